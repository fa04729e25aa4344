/*
 * Fragment that shows one vertical RecyclerView inside a SwipeRefreshLayout and passes every
 * selection callback to its adapter. createContentView builds both views, setContstraints pins
 * them to the content view, and setAdapter binds the adapter and a vertical LinearLayoutManager.
 */
package com.branotor.branotor.genericviews.activities.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class RecyclerViewFragment<B extends BaseRecyclerViewAdapter> extends BaseFragment
        implements ItemSelectRecyclerListener {

    protected B adapter;
    protected RecyclerView listView;
    private SwipeRefreshLayout refreshView;
    private LinearLayoutManager layoutManager;


    @Override
    public void createContentView() {
        super.createContentView();

        this.listView = new RecyclerView(this.context);

        this.refreshView = new SwipeRefreshLayout(this.context);
        // Pull-to-refresh starts off; callers can turn it on through getRefreshView.
        this.refreshView.setEnabled(false);

        ViewUtility.addViewWithID(this.refreshView, contentView);
        // The list goes inside the refresh view, which handles the pull gesture over its scrolling
        // child.
        ViewUtility.addViewWithID(this.listView, this.refreshView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContstraints() {
        super.setContstraints();

        ConstraintUtility.constraintSidesForView(this.constraintSet, this.refreshView);
        ConstraintUtility.constraintSidesForView(this.constraintSet, this.listView);
        // Both views are constrained in the inherited set, which is then applied to the content
        // view.
        this.constraintSet.applyTo(this.contentView);
    }

    //MARK:- Helper  functions

    public void setAdapter(B adapter) {
        this.adapter = adapter;

        // createContentView must have run first, since setView calls setAdapter on the list view.
        this.adapter.setView(this.listView);
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.listView.setLayoutManager(this.layoutManager);
    }

    public SwipeRefreshLayout getRefreshView() {
        return refreshView;
    }

    public RecyclerView getListView() {
        return listView;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object data, IndexPath indexPath) {
        // All three callbacks ignore the position and select by data; the adapter changes
        // selection only when the data is in its items and differs from the current one.
        this.adapter.setSelectedItem(data);
    }

    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object data, Integer index) {
        this.adapter.setSelectedItem(data);
    }

    @Override
    public void recyclerViewDidSelectItem(RecyclerView recyclerView, Object data) {
        this.adapter.setSelectedItem(data);
    }
}
