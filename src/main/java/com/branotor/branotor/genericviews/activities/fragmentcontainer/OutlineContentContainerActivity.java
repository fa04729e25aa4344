/*
 * Abstract activity that lays out header, content and footer fragments plus a side outline panel
 * with its own footer, all in a ConstraintLayout built in code. Plain backing views and a
 * transparent overlay over the content are added alongside them. onCreate runs the subclass's
 * create methods in a fixed order, reads each fragment's view, and applies one ConstraintSet built
 * from overridable sizes and margins. The outline footer defaults to an EmptyFragment. setExpanded
 * later animates the outline between minOutlineWidth and maxOutlineWidth with that same set.
 */
package com.branotor.branotor.genericviews.activities.fragmentcontainer;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.graphics.Color;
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
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

/**
 * H, C, F, O and U are the header, content, footer, outline and outline-footer fragment types.
 */
public abstract class OutlineContentContainerActivity <H extends BaseFragment, C extends BaseFragment, F extends BaseFragment, O extends BaseFragment, U extends BaseFragment>
        extends BaseFragmentActivity {

    protected ConstraintLayout view;

    protected H headerFragment;
    protected C contentFragment;
    protected F footerFragment;
    protected O outlineFragment;
    protected U outlineFooterFragment;
    /**
     * A plain view placed behind the outline, matching its collapsed width and running from the
     * content's top to the parent's bottom.
     */
    protected View backOutlineView;
    /**
     * A full-width plain view along the bottom, tall enough to cover the footer and its margin.
     */
    protected View backFooterView;
    /**
     * A transparent view given the content's constraints and drawn above it.
     */
    protected View contentOverlayView;
    protected ConstraintLayout outlineView;
    /**
     * Shared by onCreate and setExpanded; each applyTo re-applies every constraint it holds.
     */
    protected ConstraintSet set = new ConstraintSet();

    // region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = new ConstraintLayout(this);
        ViewUtility.setViewID(view);

        // These views exist before createViews runs, so subclass create methods can already use
        // them.
        backFooterView = new View(this);
        backOutlineView = new View(this);
        contentOverlayView = new View(this);
        contentOverlayView.setBackgroundColor(Color.TRANSPARENT);

        createViews();

        // Kept in a field because setExpanded resizes it later; the other containers are locals.
        outlineView = outlineFragment.getContentView();

        ConstraintLayout headerView = headerFragment.getContentView();
        ConstraintLayout contentView = contentFragment.getContentView();
        ConstraintLayout footerView = footerFragment.getContentView();
        ConstraintLayout outlineFooterView = outlineFooterFragment.getContentView();

        ViewUtility.setViewID(headerView);
        ViewUtility.setViewID(contentView);
        ViewUtility.setViewID(footerView);
        ViewUtility.setViewID(outlineFooterView);
        ViewUtility.setViewID(contentOverlayView);
        ViewUtility.setViewID(backOutlineView);
        ViewUtility.setViewID(outlineView);
        ViewUtility.setViewID(backFooterView);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(headerView.getId(), headerFragment);
        fm.beginTransaction().add(contentView.getId(), contentFragment);
        fm.beginTransaction().add(footerView.getId(), footerFragment);
        fm.beginTransaction().add(outlineView.getId(), outlineFragment);
        fm.beginTransaction().add(outlineFooterView.getId(), outlineFooterFragment);
        fm.beginTransaction().commit();


        // Add order sets drawing order: later children draw over earlier ones, so the overlay
        // covers the content and the footer, outline and outline footer draw on top.
        view.addView(headerView);
        view.addView(contentView);
        view.addView(contentOverlayView);
        view.addView(backOutlineView);
        view.addView(backFooterView);
        view.addView(footerView);
        view.addView(outlineView);
        view.addView(outlineFooterView);


        headerFragment.setContstraints();
        contentFragment.setContstraints();
        footerFragment.setContstraints();
        outlineFragment.setContstraints();
        outlineFooterFragment.setContstraints();

        // Widths are read once here. footerWidth is the screen width minus minOutlineWidth, for
        // example 1080 − 240 = 840 px, leaving space for the outline.
        set.constrainWidth(headerView.getId(), headerWidth());
        set.constrainWidth(footerView.getId(), footerWidth());
        set.constrainWidth(outlineView.getId(), minOutlineWidth());
        set.constrainWidth(backOutlineView.getId(), minOutlineWidth());

        set.constrainHeight(headerView.getId(), headerHeight());
        set.constrainHeight(footerView.getId(), footerHeight());
        set.constrainHeight(outlineFooterView.getId(), footerHeight());
        // The backing view is taller than the footer by the footer margin; for example, a footer
        // height of 120 and a margin of 16 give 136, reaching from the parent bottom to the
        // footer's top.
        set.constrainHeight(backFooterView.getId(), footerHeight() + footerVerticalMargin());

        // The header is centred horizontally and offset from the top by headerVerticalMargin.
        set.centerHorizontally(headerView.getId(), ConstraintSet.PARENT_ID);
        ConstraintUtility.constraintForView(set, TOP, headerView, headerVerticalMargin());


        ConstraintUtility.constraintForView(set, START, outlineView, 0);
        // The content starts minOutlineWidth from the parent start, so it sits beside the
        // collapsed outline. This margin never changes, so an expanded outline draws over the
        // content.
        ConstraintUtility.constraintForView(set, START, contentView, minOutlineWidth());
        ConstraintUtility.constraintForView(set, END, contentView,0);

        // The footer is raised from the parent bottom by footerVerticalMargin and aligned to the
        // end edge.
        ConstraintUtility.constraintForView(set, BOTTOM, footerView, footerVerticalMargin());
        ConstraintUtility.constraintForView(set, END, footerView,0);

        ConstraintUtility.constraintForView(set, START, backFooterView,0);
        ConstraintUtility.constraintForView(set, END, backFooterView,0);
        ConstraintUtility.constraintForView(set, BOTTOM, backFooterView,0);

        ConstraintUtility.constraintForView(set, START, backOutlineView,0);
        ConstraintUtility.constraintForView(set, BOTTOM, backOutlineView,0);

        // The content spans from the header's bottom to the footer's top, and the outline copies
        // the content's top and bottom.
        set.connect(contentView.getId(), TOP, headerView.getId(), BOTTOM);
        set.connect(contentView.getId(), BOTTOM, footerView.getId(), TOP);

        ConstraintUtility.constraintSameForViews(set, TOP, outlineView, contentView);
        ConstraintUtility.constraintSameForViews(set, BOTTOM, outlineView, contentView);

        ConstraintUtility.constraintSameForViews(set, START, outlineFooterView, outlineView);
        ConstraintUtility.constraintSameForViews(set, END, outlineFooterView, outlineView);

        // The outline footer shares the outline's horizontal edges and the footer's bottom.
        ConstraintUtility.constraintSameForViews(set, BOTTOM, outlineFooterView, footerView);
        ConstraintUtility.constraintSameForViews(set, TOP, backOutlineView, contentView);

        ConstraintUtility.constraintSameForViews(set, contentOverlayView, contentView);

        set.applyTo(view);
        setContentView(view);

        contentView.setFocusableInTouchMode(true);

        ActivityUtility.setStatusBarMode(this, AppTheme.blackBlueColorWithAlpha(1), false);
    }

    protected void createOutlineFooterView() {
        // The cast to U is unchecked, so a subclass whose U is another fragment type should
        // override this.
        outlineFooterFragment = (U) BaseFragment.newInstance(EmptyFragment.class, this);
    }

    //endregion

    // region Sizing

    protected int maxOutlineWidth() {
        // The expanded outline width defaults to the full screen width.
        return Constants.Screen_Size().getWidth();
    }

    protected int minOutlineWidth() {
        // The collapsed outline width defaults to 0, which ConstraintSet.constrainWidth treats as
        // MATCH_CONSTRAINT.
        return 0;
    }

    protected int headerWidth() {
        return Constants.Screen_Size().getWidth();
    }

    protected int footerWidth() {
        return Constants.Screen_Size().getWidth() - minOutlineWidth();
    }

    //endregion

    // region Layout

    public void setExpanded(boolean isExpanded, CompletionCallback callback) {
        // Starts a delayed auto transition on the root so the width change animates over
        // animationDuration milliseconds. Unlike the height helpers in HeaderFooterActivity,
        // callback.done() always runs, after the same delay, on the calling thread's Looper.
        Transition transition = new AutoTransition();
        transition.setDuration(animationDuration());
        transition.setInterpolator(new AccelerateInterpolator());
        TransitionManager.beginDelayedTransition(view, transition);

        // Only the outline's width changes; the content keeps its start margin.
        set.constrainWidth(outlineView.getId(), isExpanded ? maxOutlineWidth() : minOutlineWidth());
        set.applyTo(view);

        new Handler().postDelayed(() -> {
            callback.done();
        }, animationDuration());
    }

    //endregion

    // region Creatable

    protected abstract void createHeaderView();
    protected abstract void createFooterView();
    protected abstract void createOutlineView();
    protected abstract void createContentView();

    // endregion

    // region Subclassable

    protected int headerHeight() {
        return 0;
    }

    protected int footerHeight() {
        return 0;
    }

    /**
     * Extra top offset for the header, in pixels.
     */
    protected int headerVerticalMargin() {return 0; }

    /**
     * Footer lift from the bottom, in pixels; it also adds to the backing footer view's height.
     */
    protected int footerVerticalMargin() {return 0; }

    protected long animationDuration () {
        // Milliseconds, used by setExpanded for both the transition and the callback delay.
        return 400;
    }

    // endregion

    private void createViews() {
        // Creates the header, footer, content and outline, then the outline footer. onCreate needs
        // all five fragment fields set afterwards.
        createHeaderView();
        createFooterView();
        createContentView();
        createOutlineView();
        createOutlineFooterView();
    }
}
