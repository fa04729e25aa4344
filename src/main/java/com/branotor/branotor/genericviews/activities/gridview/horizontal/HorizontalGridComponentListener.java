/*
 * Marks horizontal-grid listeners; it adds nothing to the table-view selection listener.
 */
package com.branotor.branotor.genericviews.activities.gridview.horizontal;

import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

public interface HorizontalGridComponentListener extends TableViewSelectComponentListener {
}
