/*
 * Places two square SingleButtonView children in one row, one pinned to the start edge and one to
 * the end edge, both centred vertically. Parameters.width sets each button's side length, both for
 * the child's own inner button size and for the outer constraints. Parameters.padding is the
 * margin from each edge. The constructor builds the children and then applies the layout in
 * constraintLayout.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.Size;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class LeftRightButtonView extends ConstraintLayout {

    private ConstraintSet constraintSet;
    private Parameters parameters;
    public SingleButtonView leftButton;
    public SingleButtonView rightButton;

    /**
     * Plain holder read at layout time; width and padding both go straight into ConstraintSet
     * calls as pixel values.
     */
    public static class Parameters {
        public int width;
        public int padding;
    }

    // Constructors
    public LeftRightButtonView(Context context, Parameters parameters) {

        super(context);

        initWithButtonWidth(context, parameters);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  init
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void initWithButtonWidth(Context context, Parameters parameters) {
        constraintSet = new ConstraintSet();
        // Must be non-null and stored before constraintLayout, which reads width and padding from
        // it.
        this.parameters = parameters;

        leftButton = new SingleButtonView(context, new Size(parameters.width,parameters.width));
        rightButton = new SingleButtonView(context, new Size(parameters.width, parameters.width));

        constraintLayout();
    }

    // constraintLayout
    public void constraintLayout() {

        // IDs are assigned before the views are added, because every ConstraintSet call below
        // refers to the children by getId.
        ViewUtility.setViewID(leftButton);
        ViewUtility.setViewID(rightButton);
        addView(leftButton);
        addView(rightButton);

        // add constraints to center vertical
        constraintSet.centerVertically(leftButton.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(rightButton.getId(), ConstraintSet.PARENT_ID);

        // add constraints for height and width

        constraintSet.constrainWidth(leftButton.getId(), parameters.width);
        constraintSet.constrainWidth(rightButton.getId(), parameters.width);

        // Height reuses width, so both buttons stay square; for width 120 each child is
        // constrained to 120 by 120.
        constraintSet.constrainHeight(rightButton.getId(), parameters.width);
        constraintSet.constrainHeight(leftButton.getId(), parameters.width);
        
        // setLeading Trailing
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, leftButton, parameters.padding);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, rightButton, parameters.padding);

        constraintSet.applyTo(this);
    }

    public SingleButtonView getLeftButton() {
        return leftButton;
    }

    public SingleButtonView getRightButton() {
        return rightButton;
    }


}
