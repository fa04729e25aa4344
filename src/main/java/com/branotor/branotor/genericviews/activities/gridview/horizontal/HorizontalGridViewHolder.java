/*
 * Horizontal-grid view holder that only forwards its item view to the table-view holder.
 */
package com.branotor.branotor.genericviews.activities.gridview.horizontal;

import android.view.View;

import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;

public class HorizontalGridViewHolder extends TableViewHolder{
    public HorizontalGridViewHolder(View view) {
        super(view);
    }
}
