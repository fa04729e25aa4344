/*
 * Menu controller. createSections fills the menu through createMenuObjects, which is left empty
 * for subclasses, and then applies accessories. A row tap is forwarded as a transition to the
 * registered delegate.
 */
package com.branotor.branotor.genericviews.activities.tableview.menu;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingTableViewController;

public class MenuViewController extends CollapsingTableViewController<MenuAdapter>
 implements MenuProtocol
{
    protected MenuTransitionDelegate transitionDelegate;

    protected void createSections()
    {
        createMenuObjects();
        // Accessories are set after the objects exist, because setAccessoryTypes only visits items
        // already in the adapter.
        setAccessoryTypes();
    }

    protected MenuAdapter createAdapter()
    {
        return new MenuAdapter();
    }

    public void createMenuObjects()
    {
        //SUBCLASS
    }

    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object itemObject, IndexPath indexPath)
    {
        super.recyclerViewDidSelectItemAtIndexPath(recyclerView,itemObject,indexPath);
        // With no delegate set, a row tap does nothing.
        if (transitionDelegate != null)
        {
            transitionDelegate.transitionToView(indexPath,true);
        }
    }

    public void setTransitionDelegate(MenuTransitionDelegate delegate)
    {
        transitionDelegate = delegate;
    }

    interface MenuTransitionDelegate
    {
        void transitionToView(IndexPath indexPath, boolean animated);
    }
}
