/*
 * Hosts a segment-type recycler view, obtained from an MKRecyclerView controller, inside a
 * ConstraintLayout. Callers either stretch it to all sides with constraintSides or give it the
 * controller's reported size, centered, with constraintSize. setTabTitles rebuilds the adapter's
 * items and reattaches the listener kept from setTabListener, so that listener survives a change
 * of titles.
 */
package com.branotor.branotor.genericviews.horizontalsegments;

import android.content.Context;
import android.util.Size;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;
import com.branotor.branotor.genericviews.activities.list.MKRecyclerView;
import com.branotor.branotor.genericviews.activities.tabbar.TabBarAdapter;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class SegmentedControl<V extends ViewGroup> extends ConstraintLayout
{
    protected ConstraintSet constraintSet;
    protected MKRecyclerView.Controller viewController;
    protected SegmentDelegate delegate;
    private ItemSelectRecyclerListener listener;

    public SegmentedControl(@NonNull Context context)
    {
        super(context);
        init(context);
    }

    /** Instantiation */

    protected void init(Context context)
    {
        // The controller holds the recycler view and its adapter; this class positions that view
        // and forwards calls to the controller.
        viewController = new MKRecyclerView().Constructor(context, MKRecyclerView.TYPE.SEGMENT);
        constraintSet = new ConstraintSet();

        ViewUtility.addViewWithID(viewController.getView(), this);
    }

    /** Layout */

    public void constraintSides()
    {
        ConstraintUtility.constraintSidesForView(constraintSet, viewController.getView());
        constraintSet.applyTo(this);
    }

    public void constraintSize()
    {
        int viewId = viewController.getView().getId();

        // Reads the controller's size when called; a later size change needs another call.
        constraintSet.constrainHeight(viewId, viewController.getViewSize().getHeight());
        constraintSet.constrainWidth(viewId, viewController.getViewSize().getWidth());

        constraintSet.centerVertically(viewId, ConstraintSet.PARENT_ID);
        constraintSet.centerHorizontally(viewId, ConstraintSet.PARENT_ID);

        constraintSet.applyTo(this);
    }

    /** Getters */

    public TabBarAdapter getTabBarAdapter()
    {
        // The cast holds only when the controller's adapter is a TabBarAdapter.
        return (TabBarAdapter) viewController.getAdapter();
    }

    /** Setters */

    public void setTabTitles(ArrayList<String> titles, Size size, float vMargin)
    {
        // The adapter is reset first, then the items are set, then the stored listener goes to
        // whatever adapter getAdapter now returns; before any setTabListener call that listener is
        // null.
        viewController.resetAdapter();
        viewController.setItemsSize(titles, size, vMargin);
        setTabListener(listener);
    }

    /** Listener */

    public void setTabListener(ItemSelectRecyclerListener listener)
    {
        // Kept so setTabTitles can give it to the adapter again after a reset.
        this.listener = listener;
        viewController.getAdapter().setItemSelectListener(listener);
    }

    /** Getters */

    public RecyclerView getTabs() {
        return viewController.getView();
    }

    public Size getViewSize() {
        return viewController.getViewSize();
    }

    public SegmentDelegate getDelegate() {
        return delegate;
    }

    /** Setters */

    public void setDelegate(SegmentDelegate delegate) {
        this.delegate = delegate;
    }

    public MKRecyclerView.Controller getViewController() {
        return viewController;
    }

    public interface SegmentDelegate
    {
        /**
         * Carries the titles, the item size and the vertical margin of a segment change.
         */
        void segmentItemsChanged(ArrayList<String> titles, Size size, int vMargin);
    }
}
