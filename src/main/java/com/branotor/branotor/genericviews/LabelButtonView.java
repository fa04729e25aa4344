/*
 * Stacks a fixed-size button and a horizontally centred, wrap-height text label vertically inside
 * one ConstraintLayout, with the label either below or above the button. The constructor stores
 * orientation, size and padding. constraintLayout then adds both children with IDs and applies one
 * ConstraintSet built from those values. The label's centred gravity is set only after the layout
 * is applied.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class LabelButtonView extends ConstraintLayout {

    /**
     * BOTTOM places the label under the button; TOP, and any other value including null, takes the
     * else branch and places the label above.
     */
    public enum BUTTON_LABEL_ORIENTATION {
        TOP,
        BOTTOM
    }

    private ConstraintSet constraintSet;
    private BUTTON_LABEL_ORIENTATION orientation;
    private Button button;
    private TextView label;
    private Size buttonSize;
    /**
     * Vertical gap between the button and the label, used as the margin of the connection that
     * joins them.
     */
    int padding;

    // Constructors
    public LabelButtonView(Context context, BUTTON_LABEL_ORIENTATION orientation, Size buttonSize, int padding) {

        super(context);

        init(context, orientation, buttonSize, padding);
    }

    private void init(Context context, BUTTON_LABEL_ORIENTATION orientation, Size buttonSize, int padding) {
        // The set and all fields are assigned before constraintLayout runs, because it reads
        // orientation, buttonSize and padding.
        constraintSet = new ConstraintSet();
        button = new Button(context);
        label = new TextView(context);
        this.orientation = orientation;
        this.buttonSize = buttonSize;
        this.padding = padding;

        constraintLayout();

        label.setGravity(Gravity.CENTER_HORIZONTAL);


    }

    // constraintLayout
    public void constraintLayout() {

        ViewUtility.addViewWithID(button, this);
        ViewUtility.addViewWithID(label, this);

        // First constrain size of subviews
        ConstraintUtility.constraintSizeForView(constraintSet, button, buttonSize);
        constraintSet.centerHorizontally(button.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerHorizontally(label.getId(),ConstraintSet.PARENT_ID);
        constraintSet.constrainHeight(label.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);

        // constarain button edges
        if (orientation == BUTTON_LABEL_ORIENTATION.BOTTOM) {
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, button, 0);
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, label, 0);
            // The label hangs from the button's bottom edge, so its position follows the button
            // height; with the button top at margin 0, a 48-pixel button and padding 8 put the
            // label top at 56.
            constraintSet.connect(label.getId(), ConstraintSet.TOP, button.getId(), ConstraintSet.BOTTOM, padding);
        } else {
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, label, 0);
            // In this branch the button sits against the bottom with a Dimen_4 margin, the label
            // is pinned at the top, and padding separates them.
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, button, Constants.Dimen_4());
            constraintSet.connect(button.getId(), ConstraintSet.TOP, label.getId(), ConstraintSet.BOTTOM, padding);
        }

        constraintSet.applyTo(this);

    }


    public TextView getLabel() {
        return label;
    }

    public Button getButton() { return button; }

}
