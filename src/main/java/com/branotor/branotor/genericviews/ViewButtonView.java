/*
 * A row with a content view on the start side and a fixed-width button on the end side, generic in
 * the content view type. The constructor calls init, which asks constructView for the content view
 * before it creates the button and applies the constraints. Subclasses override constructView to
 * supply their own V. The button's height is estimatedHeight minus the vertical insets, and the
 * same value sets the rounded border drawn by setBorder.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class ViewButtonView <V extends View> extends ConstraintLayout {
    public Button button;
    public V view;
    private ConstraintSet constraintSet;

    private EdgeInsets insets;
    private int width;

    public ViewButtonView(Context context, EdgeInsets insets, int width) {
        super(context);
        init(context, insets, width);
    }

    private void init(Context context, EdgeInsets insets, int width) {
        this.width = width;
        this.insets = insets;
        constructView(context);
        button = new Button(context);
        button.setPadding(0, 0, 0, 0);
        constraintLayout();
    }

    /**
     * Runs from the constructor before any subclass fields are initialized, so an override should
     * only assign view; the base version creates a plain View.
     */
    protected void constructView(Context context) {
        view = (V) new View(context);
    }


    public void constraintLayout() {
        ViewUtility.setViewID(view);
        ViewUtility.setViewID(button);
        addView(button);
        addView(view);
        constraintSet = new ConstraintSet();
        constraintSet.constrainWidth(button.getId(), width);
        constraintSet.constrainHeight(button.getId(), estimateButtondHeight());
        // The button is pinned to the end by the right inset and centered vertically further down;
        // the view fills the remaining space and ends one right inset before the button's start.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, button, this.insets.right);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, view, this.insets.top);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, view, this.insets.left);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, view, this.insets.bottom);
        constraintSet.connect(view.getId(), ConstraintSet.END, button.getId(), ConstraintSet.START, this.insets.right);
        constraintSet.centerVertically(button.getId(), ConstraintSet.PARENT_ID);
        constraintSet.applyTo(this);
    }

    public int estimatedHeight() {
        return Constants.Dimen_36();
    }

    /**
     * For example, an estimatedHeight of 108 with top and bottom insets of 10 gives a button 88
     * high.
     */
    public int estimateButtondHeight() {
        return estimatedHeight() - insets.top - insets.bottom;
    }

    protected int buttonCornerRadius() {
        // Half the button height gives fully rounded ends, a radius of 44 in the example above.
        return estimateButtondHeight() / 2;
    }

    protected void setBorder() {
        ViewUtility.addRoundCorners(button, buttonCornerRadius(), App.constants().Border_Width(), AppTheme.brightBlueColorWithAlpha(1), Color.TRANSPARENT);
    }

    public Button getButton() {
        return button;
    }

    public V getView() {
        return view;
    }

    /**
     * Only the stored insets change: constraints that were already applied keep the old margins,
     * while later height and border calculations use the new values.
     */
    public void setInsets(EdgeInsets insets) {
        this.insets = insets;
    }
}
