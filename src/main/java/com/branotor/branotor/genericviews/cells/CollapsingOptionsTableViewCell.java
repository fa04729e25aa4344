/*
 * Table cell that wraps a collapsing group of checkboxes and sizes itself from that group's
 * estimated height. Views creates the group and registers itself as its listener. When the group
 * expands or collapses, the height is evaluated again and the change is passed on. Option presses
 * are also passed on, and both events go to an optional ComponentDelegate together with the cell's
 * index path, so the receiver knows which row changed.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.groupedviews.CollapsingCheckBoxView;
import com.branotor.branotor.genericviews.groupedviews.CollapsingProtocol;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class CollapsingOptionsTableViewCell extends TableViewCell<CollapsingOptionsTableViewCell.Views> {

    /**
     * COnstructor
     *
     * @param context
     */
    public CollapsingOptionsTableViewCell(Context context) {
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
        // The views are created with this cell as their parent layout.
        views = new Views(context, this);
        // The delegate is assigned after the Views constructor has returned, so it is still null
        // while that constructor runs.
        views.delegate = this;
    }

    /**
     * Evaluate the height
     */
    @Override
    public void evaluateHeight() {
        // The cell height comes from the checkbox group's own estimate, so the row follows the
        // group as it expands or collapses.
        setHeight(views.checkBoxes.estimatedHeight());
    }

    /**
     * Set the height of the cell
     *
     * @param height
     */
    @Override
    public void setHeight(int height) {
        // Passes the checkbox group as the view to resize together with the cell.
        super.setHeight(height, views.checkBoxes);
    }

    /**
     * Layout the cell
     *
     * @param contentLayout
     */
    @Override
    public void constructLayout(ViewGroup contentLayout) {
        // The base layout runs first. The checkbox group must then be added with an id before the
        // constraint set can refer to it, and applyTo comes last so that all constraints take
        // effect together.
        super.baseLayout(contentLayout);
        ViewUtility.addViewWithID(views.checkBoxes, this);
        ConstraintUtility.constraintSidesForView(set, views.checkBoxes);
        set.applyTo(views.getContentView());
    }

    public static class Views extends TableViewCellViews implements CollapsingProtocol.ActionListener {

        /**
         * Interface to communicate changes in component to delegate
         */
        public interface ComponentDelegate {
            /**
             * Pressed option
             *
             * @param collapsingView
             * @param checkboxView
             * @param index
             * @param indexPath
             */
            void optionIsPressed(CollapsingView collapsingView, CheckboxView checkboxView, Integer index, IndexPath indexPath);

            /**
             * View is expanded
             *
             * @param collapsingView
             * @param isExpanded
             * @param indexPath
             */
            void viewIsExpanded(CollapsingView collapsingView, boolean isExpanded, IndexPath indexPath);
        }

        // UI
        protected CollapsingCheckBoxView checkBoxes;

        // Other
        protected ComponentDelegate componentDelegate;

        /**
         * Constructor
         *
         * @param context
         */
        public Views(Context context) {
            super(context);
        }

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
         * Return check boxes
         */
        public CollapsingCheckBoxView getCheckBoxes() {
            return checkBoxes;
        }

        /**
         * Set the component delegate
         *
         * @param componentDelegate
         */
        public void setComponentDelegate(ComponentDelegate componentDelegate) {
            this.componentDelegate = componentDelegate;
        }

        /**
         * Return the component delegate
         *
         * @return
         */
        public ComponentDelegate getComponentDelegate() {
            return componentDelegate;
        }

        /**
         * Changes in the collaping view
         */
        @Override
        public void viewIsExpanded(CollapsingView collapsingView, boolean expanded) {
            // Height is refreshed on every expand or collapse, even when no component delegate is
            // set.
            evaluateHeight();

            // With no component delegate the event stops here. indexPath is the row position
            // inherited from the base views.
            if (this.componentDelegate != null) {
                this.componentDelegate.viewIsExpanded(collapsingView, expanded, indexPath);
            }
        }

        /**
         * Changed in the check boxes
         */
        @Override
        public void viewGroupDidSelectItemAtIndex(CollapsingView collapsingView, CheckboxView checkboxView, int index) {
            // Option presses are forwarded only when a component delegate exists. The int index is
            // boxed to Integer for the delegate call.
            if (this.componentDelegate != null) {
                this.componentDelegate.optionIsPressed(collapsingView, checkboxView, index, indexPath);
            }
        }

        /**
         * Create the subviews
         *
         * @param context
         */
        @Override
        protected void constructSubViews(Context context) {
            super.constructSubViews(context);
            // The group is created after the base subviews. Registering this Views object as its
            // delegate is what makes the two listener methods above get called.
            this.checkBoxes = new CollapsingCheckBoxView(context);
            this.checkBoxes.setDelegate(this);
        }

        /**
         * Bind data
         *
         * @param data
         */
        @Override
        public void bindData(Object data) {
            // Only the base binding runs, so bound data does not change the checkbox group here.
            super.bindData(data);
        }
    }
}
