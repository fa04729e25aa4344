package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.utility.EdgeInsets;

/**
 * Puts a table view into view and shows a data controller in it through an adapter. load() builds
 * it: init, then createViews (which makes the table view), then constraintViews.
 */
public class UITableViewContentController<D extends UITableViewProtocol, A extends UITableViewAdapter<D>> {

    protected UIView view;
    protected UITableView tableView;
    private A adapter;

    /**
     * Builds into a new view of its own.
     */
    public UITableViewContentController() {
        this(new UIView());
    }

    public UITableViewContentController(UIView view) {
        this.view = view;
    }

    public void load() {
        init();
        createViews();
        constraintViews();
    }

    public void init() {
    }

    protected void createViews() {
        createTableView();
    }

    protected void createTableView() {
        setTableView(new UITableView(RecyclerView.VERTICAL));
    }

    protected void constraintViews() {
        view.constraintSidesForView(tableView, new EdgeInsets());
        view.applyConstraints();
    }

    public void setTableView(UITableView tableView) {
        this.tableView = tableView;
        view.addSubView(tableView);
    }

    /**
     * Shows dataController in the table view; needs load() first.
     */
    public void createAdapter(D dataController) {
        setAdapter((A) new UITableViewAdapter<>(dataController));
    }

    public void setAdapter(A adapter) {
        this.adapter = adapter;
        tableView.getView().setAdapter(adapter);
    }

    public A getAdapter() {
        return adapter;
    }
}
