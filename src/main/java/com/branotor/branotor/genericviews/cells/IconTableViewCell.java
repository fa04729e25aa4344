/*
 * Table cell that shows an icon at the start, a title label beside it, an accessory at the end and
 * a separator along the bottom. All placement happens in one constraint set, applied once at the
 * end of constructLayout. The label insets are derived from the app margins and the accessory
 * size. Icon sizing is forwarded to the views' delegate, which initViews sets to this cell.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class IconTableViewCell extends TableViewCell<IconTableViewCell.Views> {

    /**
     * Constructor
     * @param context
     */
    public IconTableViewCell(Context context) {
        super(context);
    }

    /**
     * Init views
     * @param context
     */
    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        views = new Views(context, this);
        views.delegate = this;
    }

    /**
     * Layout
     * @param contentLayout
     */
    @Override
    public void constructLayout(ViewGroup contentLayout) {
        super.baseLayout(contentLayout);
        super.addViewsWithIDs();
        // The icon is added after the base views so that every view has an id before the
        // constraints below refer to it.
        ViewUtility.addViewWithID(views.iconImage, this);
        // The separator gets a fixed height and, through the next lines, spans the full width
        // along the bottom.
        set.constrainHeight(views.getSeparator().getId(), App.constants().TableView_Separator_Height());
        // The accessory is centred in the content view.
        set.centerVertically(views.getAccessoryView().getId(), ConstraintSet.PARENT_ID);
        set.constrainHeight(views.getTitleLabel().getId(), ConstraintSet.WRAP_CONTENT);
        ConstraintUtility.constraintSizeForView(set, views.getAccessoryView(), views.getAccessorySize());
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.getSeparator(), 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.getSeparator(), 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.getSeparator(), 0);
        // The icon's start and top both use the horizontal margin.
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.iconImage, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.getAccessoryView(), App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, views.iconImage, App.constants().Horizontal_Margin());
        // The icon's bottom inset comes from labelInsets, which is rebuilt on each call.
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.iconImage, labelInsets().bottom);
        // The title starts one horizontal margin after the icon's end.
        set.connect(views.getTitleLabel().getId(), ConstraintSet.START, views.iconImage.getId(), ConstraintSet.END, App.constants().Horizontal_Margin());
        // The title's right inset reserves room for the accessory. For example, a margin of 16 and
        // an accessory width of 24 give 16 * 2 + 24 = 56.
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.getTitleLabel(), labelInsets().right);
        // The title's top and bottom match the icon's, so the label spans the icon's height.
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.TOP, views.getTitleLabel(), views.iconImage);
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.BOTTOM, views.getTitleLabel(), views.iconImage);
        set.applyTo(views.getContentView());
    }

    /**
     * Return the label insets
     */
    protected EdgeInsets labelInsets() {
        // A new EdgeInsets is created on each call from the constants and the current accessory
        // size. Its last argument is twice the horizontal margin plus the accessory width.
        return new EdgeInsets(App.constants().Vertical_Margin(), App.constants().Horizontal_Margin(), views.getAccessorySize().getHeight(), App.constants().Horizontal_Margin() * 2 + views.getAccessorySize().getWidth());
    }

    public static class Views extends TableViewCellViews {

        // UI
        protected ImageView iconImage;

        /**
         * Constructor
         * @param context
         */
        public Views(Context context) {
            super(context);
        }

        /**
         * Constructor
         * @param context
         * @param parentLayout
         */
        public Views(Context context, ConstraintLayout parentLayout) {
            super(context, parentLayout);
        }

        /**
         * Create images
         * @param context
         */
        @Override
        protected void constructSubViews(Context context) {
            super.constructSubViews(context);
            this.iconImage = new ImageView(context);
        }

        /**
         * Return the icon
         * @return
         */
        public ImageView getIconImage() {
            return this.iconImage;
        }

        /**
         * Set the icon size
         * @param size
         */
        public void setIconSize(Size size, EdgeInsets insets, int height) {
            // Sizing is handed to the delegate. If the delegate is null, the call is ignored.
            if (this.delegate != null) {
                this.delegate.setSizeForView(size, this.iconImage, insets, height);
            }
        }

        /**
         * Set the icon size
         * @param size
         */
        public void setIconSize(Size size, EdgeInsets insets) {
            // Same as above, without the height argument.
            if (this.delegate != null) {
                this.delegate.setSizeForView(size, this.iconImage, insets);
            }
        }
    }
}
