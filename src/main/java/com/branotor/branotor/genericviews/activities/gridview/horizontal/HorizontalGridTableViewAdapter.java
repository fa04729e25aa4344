/*
 * Horizontal-grid adapter that adds nothing to the table-view adapter.
 */
package com.branotor.branotor.genericviews.activities.gridview.horizontal;

import com.branotor.branotor.genericviews.activities.tableview.TableViewAdapter;

public class HorizontalGridTableViewAdapter extends TableViewAdapter {
}
