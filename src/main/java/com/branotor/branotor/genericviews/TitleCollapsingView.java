/*
 * A generic header that places a title view above a collapsing view inside a backing view, and
 * switches between a short and a tall height. initView, loadView and constraintLayout override
 * UIView hooks, each calling super first. initView creates the three views, loadView nests them,
 * so it needs them to exist already, and constraintLayout sets the collapsed heights. setExpanded
 * recomputes the backing and collapsing heights, reapplies both constraint sets and then tells the
 * delegate. All heights derive from minHeight, maxHeight and verticalPadding.
 */
package com.branotor.branotor.genericviews;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;

public class TitleCollapsingView<T extends UIView, C extends UIView> extends UIView {
    public UIView backview;
    /**
     * Writing this field directly skips the height update and the delegate call; setExpanded does
     * both.
     */
    public boolean mExpanded;
    public T titleView;
    public C collapsingView;
    private TitleCollapsingProtocol delegate;
    private int backHeight;
    private int collapsingHeight;

    // Init
    @Override
    public void initView() {
        super.initView();
        this.constructTitleView();
        this.constructCollapsingView();
        this.backview = new UIView();
    }

    @Override
    public void loadView() {
        super.loadView();
        this.addSubView(backview);
        backview.addSubView(titleView);
        backview.addSubView(collapsingView);
    }

    @Override
    public void constraintLayout() {
        super.constraintLayout();
        // Layout starts collapsed: the backing view takes the minimum back height and the
        // collapsing view has zero height.
        backHeight = this.minBackHeight();
        collapsingHeight = 0;
        this.constraintForView(ConstraintSet.TOP, backview);
        this.constraintForView(ConstraintSet.START, backview);
        this.constraintForView(ConstraintSet.END, backview);
        this.constraintHeightForView(backview, backHeight);
        backview.constraintForView(ConstraintSet.TOP, titleView);
        backview.constraintForView(ConstraintSet.START, titleView);
        // The title is flush with the start and inset by horizontalPadding at the end. The
        // collapsing view copies these edges through constraintSameForViews.
        backview.constraintForView(ConstraintSet.END, titleView, horizontalPadding());
        backview.constraintHeightForView(titleView, this.minBackHeight());
        // The collapsing view is pinned to the backing view's bottom with verticalPadding, so as
        // it grows it fills the space below the fixed-height title.
        backview.constraintForView(ConstraintSet.BOTTOM, collapsingView, verticalPadding());
        backview.constraintSameForViews(ConstraintSet.START, collapsingView, titleView);
        backview.constraintSameForViews(ConstraintSet.END, collapsingView, titleView);
        backview.constraintHeightForView(collapsingView, collapsingHeight);
        backview.applyConstraints();
        this.applyConstraints();
    }

    // Subview construction
    public void constructTitleView() {
        // The cast is unchecked, so a plain UIView sits in a field typed T unless this method is
        // overridden. constructCollapsingView does the same for C.
        this.setTitleView((T) new UIView());
    }

    public void constructCollapsingView() {
        this.setCollapsingView((C) new UIView());
    }

    // Expand
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        this.updateHeightConstraint();
        this.dispatchDelegateExpandedChange();
    }

    private void updateHeightConstraint() {
        // Worked example with minHeight 100, maxHeight 300 and padding 10: minBack is 80, maxBack
        // is 280 and maxCollapsing is 280-80-10=190. Expanded, the title's 80, plus the 10
        // padding, plus the 190 collapsing view fill 280.
        backHeight = (mExpanded) ? this.maxBackHeight() : this.minBackHeight();
        collapsingHeight = (mExpanded) ? this.maxCollapsingHeight() : 0;
        this.constraintHeightForView(backview, backHeight);
        backview.constraintHeightForView(collapsingView, collapsingHeight);
        backview.applyConstraints();
        this.applyConstraints();
    }

    // Heights
    public int height() {
        // This returns the outer height including padding; the backing view is 2*verticalPadding
        // shorter.
        return (mExpanded) ? this.maxHeight() : this.minHeight();
    }

    public void dispatchDelegateExpandedChange() {
        // A delegate must be set before setExpanded runs, since a null delegate throws
        // NullPointerException here.
        delegate.viewIsExpanded(this, mExpanded);
    }

    private int minBackHeight() {
        return this.minHeight() - this.verticalPadding() * 2;
    }

    private int maxBackHeight() {
        return this.maxHeight() - this.verticalPadding() * 2;
    }

    private int maxCollapsingHeight() {
        return this.maxBackHeight() - this.minBackHeight() - this.verticalPadding();
    }

    public void setCorners() {
        // A radius of half the collapsed back height rounds the short ends fully in the collapsed
        // state.
        backview.roundCorners(this.minBackHeight() / 2);
    }

    public int minHeight() {
        return Constants.Dimen_64();
    }

    public int maxHeight() {
        return Constants.Dimen_256();
    }

    public int verticalPadding() {
        return App.constants().Vertical_Margin();
    }

    public int horizontalPadding() {
        return App.constants().Vertical_Margin();
    }

    // Setters
    private void setTitleView(T titleView) {
        this.titleView = titleView;
    }

    private void setCollapsingView(C collapsingView) {
        this.collapsingView = collapsingView;
    }

    public void setDelegate(TitleCollapsingProtocol delegate) {
        this.delegate = delegate;
    }

    public interface TitleCollapsingProtocol {
        void viewIsExpanded(TitleCollapsingView view, boolean expanded);
    }
}
