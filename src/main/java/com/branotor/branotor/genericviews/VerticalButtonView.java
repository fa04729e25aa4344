/*
 * Stacks a fixed-size button above a centered label inside a ConstraintLayout. Every constructor
 * stores the size and runs constraintLayout immediately, so both children exist, are added and are
 * constrained before the caller gets the view. Callers then style them through getButton and
 * getLabel.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class VerticalButtonView extends ConstraintLayout {

    private Button button;
    private TextView label;
    private ConstraintSet constraintSet;
    private Size size;
    /**
     * size must not be null; its width and height become the button's fixed dimensions.
     */
    public VerticalButtonView(Context context, Size size) {
        super(context);
        initWithButtonSize(context, size);
    }

    public VerticalButtonView(Context context, Size size, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWithButtonSize(context, size);
    }

    public VerticalButtonView(Context context, Size size, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithButtonSize(context, size);
    }

    private void initWithButtonSize(Context context, Size size) {
        constraintSet = new ConstraintSet();
        button = new Button(context);
        label = new TextView(context);

        // Centers the text within the label; constraintLayout centers the label itself within the
        // parent.
        label.setGravity(Gravity.CENTER_HORIZONTAL);

        this.size = size;
        constraintLayout();
    }

    /**
     * Every constructor already runs this. Calling it again adds the same children a second time,
     * which Android rejects with an IllegalStateException because they already have a parent.
     */
    public void constraintLayout() {
        ViewUtility.setViewID(button);
        ViewUtility.setViewID(label);
        addView(button);
        addView(label);
        // The button sits Vertical_Margin below the top, centered horizontally, at exactly the
        // size given.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, button, App.constants().Vertical_Margin());
        constraintSet.centerHorizontally(button.getId(), ConstraintSet.PARENT_ID);
        constraintSet.constrainHeight(button.getId(), size.getHeight());
        constraintSet.constrainWidth(button.getId(), size.getWidth());

        // The label sits below the button, with Horizontal_Margin as the gap and a height of one
        // default row; its width is not set here.
        constraintSet.connect(label.getId(), ConstraintSet.TOP, button.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        constraintSet.centerHorizontally(label.getId(), ConstraintSet.PARENT_ID);
        constraintSet.constrainHeight(label.getId(), App.constants().Default_Row_Height());
        constraintSet.applyTo(this);
    }

    public Button getButton() {
        return button;
    }

    public TextView getLabel() {
        return label;
    }
}
