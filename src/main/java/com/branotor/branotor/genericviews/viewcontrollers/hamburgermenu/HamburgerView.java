/*
 * Full-size overlay with a half-transparent black background that holds a list fragment's view and
 * a back view. Both are pinned to the top, start and bottom, and one shared ConstraintSet sets
 * their widths. setExpanded animates both widths between 0 and maxListWidth with an
 * AutoTransition, then calls the completion callback after a delay that depends on the direction.
 */
package com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu;

import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.callbacks.CompletionCallback;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

/**
 * This view is directly added to the view controller's layout heirachy.  Since it is added using
 * a constraint layout, it will fill whatever contanier it is added too.
 */

public class HamburgerView extends ConstraintLayout {

    /**
     * Carries the same pins and width as the list, so it slides in and out with it.
     */
    protected View backView;
    /**
     * Shared by setConstraints and setExpanded, so width changes keep the side constraints already
     * in the set.
     */
    protected ConstraintSet set = new ConstraintSet();
    protected RecyclerViewFragment listFragment;
    protected View listView;
    /**
     * Two thirds of the screen width in integer math, worked out when the view is built: 1080
     * gives 720.
     */
    public int maxListWidth = Constants.Screen_Size().getWidth() * 2 / 3;

    public HamburgerView(BaseFragmentActivity activity) {
        super(activity);
        backView = new View(activity);
        // The fragment's content view is placed into this layout directly; the controller later
        // adds the fragment itself under this view's id.
        listFragment = BaseFragment.newInstance(RecyclerViewFragment.class, activity);
        listView = listFragment.getContentView();
        ViewUtility.addViewWithID(backView, this);
        ViewUtility.addViewWithID(listView, this);
        // The dimming covers the whole overlay whenever it is visible, even while the list width
        // is 0.
        HamburgerView.this.setBackgroundColor(AppTheme.blackColorWithAlpha(0.5f));
        setConstraints();
    }

    /**
     * No END constraint is set, so each child's width comes only from constrainWidth in
     * setExpanded.
     */
    public void setConstraints() {
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, listView, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START, listView, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, listView, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, backView, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START, backView, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, backView, 0);
        set.applyTo(this);
    }

    /**
     * The animation always lasts 200 ms. The callback fires after 200 ms when expanding and after
     * 400 ms when collapsing. The no-argument Handler needs the calling thread's Looper, so call
     * this on the UI thread, and pass a non-null callback.
     */
    public void setExpanded(boolean expand, CompletionCallback completionCallback) {
        Transition transition = new AutoTransition();
        long duration = animationDurationWithDelay(false);
        transition.setDuration(duration);
        transition.setInterpolator(new AccelerateInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        set.constrainWidth(listView.getId(), expand ? maxListWidth : 0);
        set.constrainWidth(backView.getId(), expand ? maxListWidth : 0);
        set.applyTo(this);

        new Handler().postDelayed(() -> completionCallback.done(), animationDurationWithDelay(!expand));
    }

    public RecyclerViewFragment getListFragment() {
        return listFragment;
    }

    public View getBackView() {
        return backView;
    }

    /**
     * Subclasses can override this to change the animation time and the collapse delay.
     */
    protected long animationDurationWithDelay(boolean delayed) {
        return delayed ?  400 : 200;
    }

}
