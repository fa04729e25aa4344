/*
 * Hosts a collapsing table inside a header/footer activity. onCreate runs the superclass setup,
 * then init builds the view controller and lets subclasses wire delegates. It then hands the
 * controller's adapter to the content fragment and refreshes it. Header and footer heights default
 * to zero.
 */
package com.branotor.branotor.genericviews.activities.tableview.collapsing;

import android.os.Bundle;

import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.genericviews.fragments.BaseFragment;

public class CollapsingSectionsActivity <H extends BaseFragment, C extends RecyclerViewFragment, F extends BaseFragment, A extends CollapsingTableViewAdapter, VC extends CollapsingTableViewController<A>>
        extends HeaderFooterActivity<H, C, F>
{
    protected VC viewController;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate, so contentFragment must already hold a
        // RecyclerViewFragment when init runs, or the cast in init fails.
        init();
    }

    protected void init()
    {
        createViewController();
        setViewControllerDelegate();
        ((RecyclerViewFragment)contentFragment).setAdapter(viewController.getListAdapter());
        viewController.getListAdapter().notifyDataSetChanged();
    }

    protected void createViewController()
    {
        // The cast is unchecked, so subclasses that narrow VC override this method, as
        // MenuActivity does.
        viewController = (VC)new CollapsingTableViewController<>();
    }
    
    protected void setViewControllerDelegate()
    {

    }

    protected void createViews()
    {

    }

    protected int headerHeight()
    {
        return 0;
    }

    protected int footerHeight()
    {
        return 0;
    }

}
