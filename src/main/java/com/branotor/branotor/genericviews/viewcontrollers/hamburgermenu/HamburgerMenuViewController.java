/*
 * Owns the hamburger overlay view and its list adapter for one activity at a time.
 * setPresentingActivity detaches the view and list fragment from the previous activity and builds
 * a fresh HamburgerView. It then adds the view to the new parent, hosts the list fragment, applies
 * side constraints, binds the shared adapter and calls the createItems hook. transitionToView
 * turns a selected menu item into an activity launch. The selection callbacks and createItems are
 * empty here, left for subclasses.
 */
package com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.List;

public class HamburgerMenuViewController implements TableViewSelectComponentListener {

    /**
     * Request code passed with every activity launched from the menu.
     */
    public static final int REQUEST_CODE = 8000;

    /**
     * Rebuilt for each presenting activity; null until setPresentingActivity has run.
     */
    protected HamburgerView view;
    protected ViewGroup activityView;
    public HamburgerView getView() {
        return view;
    }

    protected BaseFragmentActivity activity;
    /**
     * One adapter kept across activities, with this controller registered once in the constructor
     * as its selection listener.
     */
    protected IconTableViewAdapter adapter = new IconTableViewAdapter();

    public HamburgerMenuViewController() {
        adapter.setItemSelectListener(this);
    }

    /**
     * Gives the new view an id, because the fragment transaction that hosts the list reads
     * view.getId().
     */
    protected void setActivity(BaseFragmentActivity activity, ViewGroup activityView) {
        this.activity = activity;
        this.activityView = activityView;
        this.view = new HamburgerView(activity);
        ViewUtility.setViewID(this.view);
    }

    /**
     * Does nothing on the first call, when no activity is set yet. The list fragment is removed
     * only if the old activity's fragment manager still holds it.
     */
    private void removeViewFromCurrentActivity() {
        if (activity != null) {
            activityView.removeView(view);
            FragmentManager fm = activity.getSupportFragmentManager();
            List<Fragment> fragmentList = fm.getFragments();
            if (fragmentList.contains(view.getListFragment())) {
                fm.beginTransaction().remove(view.getListFragment()).commit();
            }
        }
    }

    public void setPresentingActivity(BaseFragmentActivity activity, ConstraintLayout parentView, ConstraintSet constraintSet) {
        removeViewFromCurrentActivity();
        setActivity(activity, parentView);
        //Constraint on side of screen
        parentView.addView(view);
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(view.getId(), view.getListFragment());
        fm.beginTransaction().commit();
        fm.executePendingTransactions();
        // Constrains the overlay to the parent's sides and applies the set, so the menu fills the
        // parent layout.
        ConstraintUtility.constraintSidesForView(constraintSet, view);
        constraintSet.applyTo(parentView);
        view.getListFragment().setAdapter(adapter);
        createItems();
    }

    /**
     * Hook for subclasses to fill the adapter; it is called after the adapter is bound to the
     * list.
     */
    protected void createItems() {

    }

    /***********************************************************************************************
     *  State
     ***********************************************************************************************/
    public void setMenuHidden(boolean hidden) {

    }

    /**
     * The item is resolved from the adapter, and the LEFTRIGHT animation is always used.
     */
    public void transitionToView(IndexPath indexPath, boolean drawerStyle) {
        Object item = adapter.getItemAtIndexPath(indexPath);
        transitionToView(item, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
    }

    /**
     * Nothing happens without an activity, for objects that are not MenuItem, or when VCClass is
     * null. sameViewController is true when the target class is the current activity's class or a
     * subclass of it. For example, it is true when a MainActivity opens MainActivity.
     */
    public void transitionToView(Object object, Navigation.TRANSITION_ANIMATION animation) {
        if (activity == null) {
            return;
        }
        if (object instanceof TableObject.MenuItem) {
            TableObject.MenuItem item = (TableObject.MenuItem) object;
            if (item.VCClass != null) {
                boolean sameViewController;
                sameViewController = activity.getClass().isAssignableFrom(item.VCClass);
                activity.pushActivityToStackWithResultAndExtra(item.VCClass, sameViewController, animation, REQUEST_CODE, item.extraKey, item.extraValue);
            }
        }
    }

    /**
     * Empty listener callbacks; subclasses override them to react to taps, for instance by calling
     * transitionToView.
     */
    @Override
    public void sectionComponentPressed(View headerView, Integer index) {

    }

    @Override
    public void recyclerViewDidSelectItem(RecyclerView collectionView, Object object) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView collectionView, Object object, Integer index) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView collectionView, Object object, IndexPath indexPath) {

    }
}
