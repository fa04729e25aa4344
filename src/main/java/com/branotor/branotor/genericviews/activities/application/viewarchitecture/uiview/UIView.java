package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.util.Size;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.BaseWindow;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

/**
 * A ConstraintLayout laid out through its own ConstraintSet. Every view is created on the shared
 * window, so MKApplication.setWindow must run first. Constructors don't build the view: a concrete
 * subclass calls init() last, once its own fields are set. Sides are ConstraintSet sides.
 */
public class UIView extends ConstraintLayout {

    private static BaseWindow window;

    protected ConstraintSet constraintSet = new ConstraintSet();

    public UIView() {
        super(window);
    }

    public static void setWindow(BaseWindow window) {
        UIView.window = window;
    }

    public static BaseWindow getSharedWindow() {
        return window;
    }

    // region Lifecycle
    /**
     * Creates the subviews, adds them, then constrains them.
     */
    public void init() {
        initView();
        loadView();
        constraintLayout();
    }

    public void initView() {
    }

    public void loadView() {
    }

    public void constraintLayout() {
    }
    // endregion

    // region Subviews and constraints
    public void addSubView(UIView view) {
        ViewUtility.addViewWithID(view, this);
    }

    public void applyConstraints() {
        constraintSet.applyTo(this);
    }

    public void constraintForView(int side, View view) {
        constraintForView(side, view, 0);
    }

    public void constraintForView(int side, View view, int margin) {
        ConstraintUtility.constraintForView(constraintSet, side, view, margin);
    }

    public void constraintHeightForView(View view, int height) {
        constraintSet.constrainHeight(view.getId(), height);
    }

    public void constraintSizeForView(View view, Size size) {
        ConstraintUtility.constraintSizeForView(constraintSet, view, size);
    }

    public void constraintSidesForView(View view, EdgeInsets insets) {
        ConstraintUtility.constraintSidesForView(constraintSet, view, insets);
    }

    public void constraintSameForViews(int side, View view, View other) {
        ConstraintUtility.constraintSameForViews(constraintSet, side, view, other);
    }

    public void constraintCenterXForView(View view) {
        constraintSet.centerHorizontally(view.getId(), ConstraintSet.PARENT_ID);
    }

    public void constraintViews(View view, int side, View other, int otherSide) {
        constraintViews(view, side, other, otherSide, 0);
    }

    public void constraintViews(View view, int side, View other, int otherSide, int margin) {
        constraintSet.connect(view.getId(), side, other.getId(), otherSide, margin);
    }
    // endregion

    // region Appearance
    public void roundCorners(int radius) {
        ViewUtility.addRoundCorners(this, radius);
    }

    /**
     * Fills the rounded background with color.
     */
    public void roundCorners(int radius, int color) {
        ViewUtility.addRoundCorners(this, radius, color);
    }

    /**
     * The theme's accent color.
     */
    public int getTintColor() {
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        return value.data;
    }
    // endregion
}
