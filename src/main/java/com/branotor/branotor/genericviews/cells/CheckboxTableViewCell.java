/*
 * Table cell that draws a checkbox image in its accessory view. The Views class keeps separate on
 * and enabled flags and redraws the image each time either flag changes, while the accessory tint
 * follows the enabled flag.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;

public class CheckboxTableViewCell extends TableViewCell<CheckboxTableViewCell.Views> {

    /**
     * Constructor
     *
     * @param context
     */
    public CheckboxTableViewCell(Context context) {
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
        // The views are built with this cell as their parent layout, so this must run before the
        // accessory view or the image ids are touched.
        views = new Views(context, this);
        views.getAccessoryView().setVisibility(View.VISIBLE);
        // The image ids are set after the Views constructor returns, so until then both ids hold
        // the int default of zero.
        views.onImage = Assets.Checkbox_Checked_ID();
        views.offImage = Assets.Checkbox_Unchecked_ID();
    }

    public static class Views extends TableViewCellViews {
        /**
         * Both flags start false, but nothing is drawn until setOn or setEnabled calls
         * setCheckboxImage.
         */
        private boolean on, enabled;
        int onImage, offImage;

        public Views(Context context) {
            super(context);
        }

        public Views(Context context, ConstraintLayout parentLayout) {
            super(context, parentLayout);
        }

        /**
         * Set enabled and disabled
         *
         * @param enabled
         */
        @Override
        public void setEnabled(boolean enabled) {
            // Changing the enabled flag redraws the checkbox even though it only affects the tint,
            // so the accessory is refreshed on either change.
            this.enabled = enabled;
            setCheckboxImage();
        }

        /**
         * Set checbox status
         *
         * @param on
         */
        public void setOn(boolean on) {
            this.on = on;
            setCheckboxImage();
        }

        /**
         * Is on
         */
        public boolean isOn() {
            return on;
        }

        /**
         * Is enabled
         */
        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Create the checkbox image
         */
        protected void setCheckboxImage() {
            // Visibility is forced on every redraw, so hiding the accessory elsewhere lasts only
            // until the next state change.
            this.accessoryView.setVisibility(View.VISIBLE);
            // The on flag picks onImage, otherwise offImage.
            setAccessoryType(TableObject.TABLE_ACCESSORY_TYPE.Image, this.on ? onImage : offImage);
        }

        /**
         * Color of the separator
         */
        @Override
        protected int separatorColor() {
            return AppTheme.brightSilverColorWithAlpha(1.0f);
        }

        /**
         * Color of the accessory
         */
        @Override
        protected int accessoryTintColor() {
            // The enabled flag picks the normal checkbox tint, otherwise the disabled colour.
            return this.enabled ? AppTheme.checkboxTintColor() : AppTheme.checkboxDisabledColor();
        }
    }
}
