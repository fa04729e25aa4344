/*
 * Table view controller whose content controller is the collapsing kind, built around this
 * controller's view when createContentController runs.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.collapsing;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewController;

public class CollapsingTableViewController extends UITableViewController<CollapsingTableViewContentController> {
    @Override
    protected void createContentController() {
        setContentController(new CollapsingTableViewContentController(view));
    }
}
