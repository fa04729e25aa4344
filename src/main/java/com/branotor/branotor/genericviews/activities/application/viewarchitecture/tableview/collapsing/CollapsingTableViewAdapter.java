/*
 * Binds the collapsing data controller to the generic table adapter, which the collapsing content
 * controller creates and then notifies about row changes.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.collapsing;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewAdapter;

public class CollapsingTableViewAdapter extends UITableViewAdapter<CollapsingTableViewDataController> {
    public CollapsingTableViewAdapter(CollapsingTableViewDataController dataController) {
        super(dataController);
    }
}
