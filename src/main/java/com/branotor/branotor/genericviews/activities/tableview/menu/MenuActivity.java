/*
 * Menu screen built on the collapsing sections activity, with a RecyclerViewFragment as content.
 * It creates a MenuViewController and registers itself as that controller's transition delegate. A
 * row tap reaches transitionToView, which looks up the tapped object. For a menu item with a
 * target class, it pushes that activity with REQUEST_CODE and the item's extra. When that activity
 * returns with any result other than RESULT_OK, the menu sections are rebuilt.
 */
package com.branotor.branotor.genericviews.activities.tableview.menu;

import android.content.Intent;

import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingSectionsActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;

public class MenuActivity <H extends BaseFragment, F extends BaseFragment, M extends MenuViewController>
        extends CollapsingSectionsActivity<H, RecyclerViewFragment, F,MenuAdapter, M>
        implements MenuViewController.MenuTransitionDelegate
{
    public static final int REQUEST_CODE = 4000;

    protected void setViewControllerDelegate()
    {
        super.setViewControllerDelegate();
        // This runs after createViewController in init, so viewController is already set here.
        viewController.setTransitionDelegate(this);
    }

    protected void createViewController()
    {
        viewController = (M)new MenuViewController();
    }

    public void transitionToView(IndexPath indexPath, boolean animated)
    {
        Object menuItem = viewController.getListAdapter().getItemAtIndexPath(indexPath);
        transitionToView(menuItem, animated);
    }

    public void transitionToView(Object object, boolean animated)
    {
        // Objects that are not menu items, and menu items without a VCClass, cause no navigation.
        if (object instanceof TableObject.MenuItem)
        {
            TableObject.MenuItem menuItem = (TableObject.MenuItem)object;
            if (menuItem.VCClass != null)
            {
                // True when the target is MenuActivity or a subclass of it, that is, for
                // menu-to-menu pushes.
                boolean reverseTransitions = MenuActivity.class.isAssignableFrom(menuItem.VCClass);
                pushActivityToStackWithResultAndExtra(menuItem.VCClass, reverseTransitions, Navigation.TRANSITION_ANIMATION.LEFTRIGHT, REQUEST_CODE, menuItem.extraKey, menuItem.extraValue);
            }
        }
    }

    @Override
    protected void createViews()
    {
        contentFragment = BaseFragment.newInstance(RecyclerViewFragment.class,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);

        // Other request codes get only the superclass handling.
        switch (requestCode)
        {
            case REQUEST_CODE:
            {
                if (resultCode != RESULT_OK)
                {
                    ((MenuViewController)viewController).createSections();
                }
                return;
            }
            default:{break;}
        }
    }

    @Override
    protected int headerHeight()
    {
        return 0;
    }

    @Override
    protected int footerHeight()
    {
        return 0;
    }

}
