/*
 * Generic table cell that uses ListViews, a views class that only changes the separator colour to
 * bright silver.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;

public class ListTableViewCell<V extends ListTableViewCell.ListViews> extends TableViewCell<V> {

    /**
     * Constructor
     *
     * @param context
     */
    public ListTableViewCell(Context context) {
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
        // This always builds a plain ListViews and casts it to V. A subclass that declares a
        // narrower V must assign its own views after calling this method.
        views = (V) new ListViews(context, this);
    }

    public static class ListViews extends TableViewCellViews {
        /**
         * Constructor
         *
         * @param context
         */
        public ListViews(Context context) {
            super(context);
        }

        /**
         * Constructor
         *
         * @param context
         * @param parentLayout
         */
        public ListViews(Context context, ConstraintLayout parentLayout) {
            super(context, parentLayout);
        }

        /**
         * Color of the separator
         */
        @Override
        protected int separatorColor() {
            // The separator colour is opaque bright silver.
            return AppTheme.brightSilverColorWithAlpha(1.0f);
        }
    }
}
