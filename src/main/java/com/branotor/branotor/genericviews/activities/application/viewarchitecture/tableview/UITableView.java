/*
 * Builds a RecyclerView with a non-reversed LinearLayoutManager inside a UISingleView, which then
 * adds the RecyclerView and pins it to every side.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UISingleView;

/**
 * A RecyclerView laid out in a line; orientation is RecyclerView.HORIZONTAL (0) or VERTICAL (1).
 */
public class UITableView extends UISingleView<RecyclerView> {

    private final int orientation;

    public UITableView(int orientation) {
        this.orientation = orientation;
        // This call must follow the assignment, because init runs initView, which reads
        // orientation; before it, the unset final field would read 0, which is HORIZONTAL.
        init();
    }

    @Override
    public void initView() {
        super.initView();
        view = new RecyclerView(getSharedWindow());
        view.setLayoutManager(new LinearLayoutManager(getSharedWindow(), orientation, false));
    }
}
