/*
 * Table cell that holds a single edit text field. The field fills the content view between its
 * sides, and when the cell's height is set, the field is resized with it.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class EditTextTableViewCell extends TableViewCell<EditTextTableViewCell.Views> {

    /**
     * Constructor
     *
     * @param context
     */
    public EditTextTableViewCell(Context context) {
        super(context);
    }

    /**
     * Init views
     *
     * @param context
     */
    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // The views are created with this cell as their parent layout, and the cell is then linked
        // as their delegate.
        views = new Views(context, this);
        views.delegate = this;
    }

    /**
     * Layout
     *
     * @param contentLayout
     */
    @Override
    public void constructLayout(ViewGroup contentLayout) {
        // The base layout runs first. The field is then added with an id, pinned on its sides and
        // applied, and this order lets the constraints find the field.
        super.baseLayout(contentLayout);
        ViewUtility.addViewWithID(views.editText, this);
        ConstraintUtility.constraintSidesForView(set, views.editText);
        set.applyTo(views.getContentView());
    }

    /**
     * Set height
     *
     * @param height
     */
    @Override
    public void setHeight(int height) {
        // Passes the edit field as the view to resize together with the cell.
        super.setHeight(height, views.editText);
    }

    public static class Views extends TableViewCellViews {

        // UI
        protected CellEditText editText;

        /**
         * Constructor
         *
         * @param context
         * @param parentLayout
         */
        public Views(Context context, ConstraintLayout parentLayout) {
            super(context, parentLayout);
        }

        /**
         * Edit text cell
         */
        public CellEditText getEditText() {
            return this.editText;
        }

        /**
         * Sub views
         * @param context
         */
        @Override
        protected void constructSubViews(Context context) {
            super.constructSubViews(context);
            // The base subviews are built first, and then the edit field is created.
            this.editText = new CellEditText(context);
        }
    }
}
