/*
 * Abstract activity that stacks three fragment views vertically in a ConstraintLayout built in
 * code. The header is pinned to the top, the footer to the bottom, and the content spans the space
 * between them. Subclasses must assign the three fragment fields in createViews, which onCreate
 * calls before reading their content views. Heights come from headerHeight and footerHeight, and
 * the shared ConstraintSet lets later calls re-apply them, with or without animation.
 */
package com.branotor.branotor.genericviews.activities.fragmentcontainer;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;

import com.branotor.branotor.callbacks.CompletionCallback;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

/**
 * H, C and F are the header, content and footer fragment types.
 */
public abstract class HeaderFooterActivity <H extends BaseFragment, C extends BaseFragment, F extends BaseFragment>
        extends BaseFragmentActivity {

    protected ConstraintLayout view;
    protected H headerFragment;
    protected C contentFragment;
    protected F footerFragment;

    private ConstraintLayout headerView;
    private ConstraintLayout contentView;
    private ConstraintLayout footerView;
    /**
     * One ConstraintSet holds the initial layout and every later height change; each applyTo
     * pushes all of its constraints to view again.
     */
    protected ConstraintSet set = new ConstraintSet();

    /**
     * Must set headerFragment, contentFragment and footerFragment, because onCreate reads their
     * content views right after this call.
     */
    protected abstract void createViews();
    /**
     * Passed to ConstraintSet.constrainHeight, so it is a pixel size or a constant such as
     * ConstraintSet.WRAP_CONTENT; 0 means MATCH_CONSTRAINT.
     */
    protected abstract int headerHeight();
    protected abstract int footerHeight();


    // region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = new ConstraintLayout(this);
        // Every view needs an id before constraints or fragment containers can refer to it.
        ViewUtility.setViewID(view);

        createViews();

        headerView = headerFragment.getContentView();
        contentView = contentFragment.getContentView();
        footerView = footerFragment.getContentView();

        ViewUtility.setViewID(headerView);
        ViewUtility.setViewID(contentView);
        ViewUtility.setViewID(footerView);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(headerView.getId(), headerFragment);
        fm.beginTransaction().add(contentView.getId(), contentFragment);
        fm.beginTransaction().add(footerView.getId(), footerFragment);
        fm.beginTransaction().commit();


        // Children must be in view before the set is applied, because applyTo only constrains
        // children it contains.
        view.addView(headerView);
        view.addView(contentView);
        view.addView(footerView);

        headerFragment.setContstraints();
        contentFragment.setContstraints();
        footerFragment.setContstraints();

        // The content gets only horizontal edges here; its top and bottom are connected to the
        // header and footer further down.
        ConstraintUtility.constraintForView(set, TOP, headerView, 0);
        ConstraintUtility.constraintForView(set, START, headerView, 0);
        ConstraintUtility.constraintForView(set, END, headerView, 0);

        ConstraintUtility.constraintForView(set, START, contentView,0);
        ConstraintUtility.constraintForView(set, END, contentView,0);

        ConstraintUtility.constraintForView(set, BOTTOM, footerView, 0);
        ConstraintUtility.constraintForView(set, START, footerView,0);
        ConstraintUtility.constraintForView(set, END, footerView,0);

        // This already applies the set once, before the content's vertical connections exist; the
        // later applyTo includes them.
        setHeightConstraints();

        set.connect(contentView.getId(), TOP, headerView.getId(), BOTTOM);
        set.connect(contentView.getId(), BOTTOM, footerView.getId(), TOP);

        set.applyTo(view);
        setContentView(view);
        // Replaces the defaultOrientation request made by super.onCreate. The base class requests
        // defaultOrientation again in onStart and onResume, which run afterwards.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

        // Lets the content container take focus when touched.
        contentView.setFocusableInTouchMode(true);

        ActivityUtility.setStatusBarMode(this, AppTheme.blackBlueColorWithAlpha(1), false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // endregion

    // region Sizing

    protected long animationDuration () {
        // Milliseconds, used both as the transition length and as the delay before the completion
        // callback.
        return 200;
    }

    protected void updateFooterHeight(boolean animated, CompletionCallback callback) {
        // Reads footerHeight() on each call, so a subclass can change what it returns and then
        // call this to resize.
        updateHeight(footerView, footerHeight(), animated, callback);
    }

    protected void updateHeaderHeight(boolean animated, CompletionCallback callback) {
        updateHeight(headerView, headerHeight(), animated, callback);
    }

    private void updateHeight(View view, int height, boolean animated, CompletionCallback callback)
    {
        // When animated, a delayed transition on the root captures the height change applied
        // below. When not animated, the height changes at once and callback is never called.
        if (animated) {
            Transition transition = new AutoTransition();
            transition.setDuration(animationDuration());
            transition.setInterpolator(new AccelerateInterpolator());
            TransitionManager.beginDelayedTransition(this.view, transition);
        }
        // Sets the height and re-applies the whole set; for example, 200 ms of animation with a
        // callback means done() runs about 200 ms later.
        set.constrainHeight(view.getId(), height);
        set.applyTo(this.view);

        if (animated && callback != null) {
            // new Handler() binds to the calling thread's Looper, so this path needs a thread with
            // a Looper, such as the main thread.
            new Handler().postDelayed(() -> {
                callback.done();
            }, animationDuration());
        }
    }

    //endregion

    // region Layout


    protected void setHeightConstraints() {
        // Applies both heights without animation or callback; onCreate relies on this, and
        // subclasses may override it.
        updateFooterHeight(false, null);
        updateHeaderHeight(false, null);
    }

    //endregion
}
