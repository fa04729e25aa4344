/*
 * Declares the horizontal-grid cell and its views holder as plain subclasses of the table-view
 * cell types; each constructor only forwards to its superclass.
 */
package com.branotor.branotor.genericviews.activities.gridview.horizontal;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;

public class HorizontalGridCell extends TableViewCell {



    public HorizontalGridCell(Context context) {
        super(context);
    }

    public static class Views extends TableViewCellViews{
        public Views(Context context) {
            super(context);
        }

        public Views(Context context, ConstraintLayout view) {
            super(context, view);
        }
    }
}
