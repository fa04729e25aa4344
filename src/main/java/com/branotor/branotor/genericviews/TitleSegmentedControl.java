/*
 * Builds a header with a title TextView above a horizontal SegmentedControl, and an image button
 * that scrolls the control's adapter to its next item. init creates the children, tints and sets
 * the scroll icon, wires the click handler and applies the layout immediately, so the view is
 * fully constrained once constructed. setScrollButtonVisibility shows the button only when the
 * adapter holds more items than the given threshold.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.Size;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.horizontalsegments.SegmentedControl;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class TitleSegmentedControl extends ConstraintLayout {

    private TextView textView;
    private SegmentedControl segmentedControl;
    private ImageButton button;
    private ConstraintSet constraintSet;

    public TitleSegmentedControl(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        constraintSet = new ConstraintSet();
        textView = new TextView(context);
        segmentedControl = new SegmentedControl(context);
        button = new ImageButton(context);

        // The icon drawable is tinted before it becomes the button's background.
        DrawableCompat.setTint(Assets.Scroll_More_Icon_Drawable(), AppTheme.whiteBlueColorWithAlpha(1));
        button.setBackground(Assets.Scroll_More_Icon_Drawable());
        button.setOnClickListener(view -> {
            // The click goes through the control's view controller to its adapter, so both must
            // exist when the button is tapped.
            this.segmentedControl.getViewController().getAdapter().scrollToNextItem();
        });

        constraintLayout();
    }

    /**
     * This already runs from init; a second call would add children that already have a parent,
     * and addView throws IllegalStateException for that.
     */
    public void constraintLayout() {
        // IDs must be set before the ConstraintSet can reference the views.
        ViewUtility.setViewID(textView);
        ViewUtility.setViewID(segmentedControl);
        ViewUtility.setViewID(button);

        addView(textView);
        addView(segmentedControl);
        addView(button);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, textView, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, textView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, textView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, segmentedControl, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, segmentedControl, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, segmentedControl, App.constants().Vertical_Margin());
        constraintSet.constrainHeight(segmentedControl.getId(), segmentHeight());
        // The title's top is pinned to the parent and its bottom sits two margins above the
        // segments, so it fills the band above them.
        constraintSet.connect(textView.getId(), ConstraintSet.BOTTOM, segmentedControl.getId(), ConstraintSet.TOP, App.constants().Vertical_Margin() * 2);

        Size size = buttonSize();
        ConstraintUtility.constraintSizeForView(constraintSet, button, size);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, button, 0);
        // The button is right-aligned with its bottom on the segments' top edge, so it sits in the
        // title's band at the right end.
        constraintSet.connect(button.getId(), ConstraintSet.BOTTOM, segmentedControl.getId(), ConstraintSet.TOP, 0);

        constraintSet.applyTo(this);
    }

    private Size buttonSize() {
        return new Size(Constants.Dimen_38(), Constants.Dimen_38());
    }

    public TextView getTextView() {
        return textView;
    }

    public SegmentedControl getSegmentedControl() {
        return segmentedControl;
    }

    public int segmentHeight() {
        return Constants.Dimen_44();
    }

    public ImageButton getButton() {
        return button;
    }

    public int itemCount() {
        return this.segmentedControl.getViewController().getAdapter().getItemCount();
    }

    /**
     * The int count is compared with a float threshold: with threshold 3.5, 4 items show the
     * button and 3 hide it. INVISIBLE keeps the button's space in the layout.
     */
    public void setScrollButtonVisibility(float threshold) {
        this.button.setVisibility((this.itemCount() > threshold) ? VISIBLE : INVISIBLE);
    }
}
