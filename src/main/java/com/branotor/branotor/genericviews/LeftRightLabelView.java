/*
 * Shows a two-line text label of fixed width on the left and a two-line, right-aligned MKTextView
 * after it. The constructor stores the left width, and init stores the insets and configures both
 * labels. constraintLayout then pins the left label to the top, bottom and start insets. It runs
 * the right label from the left label's end to the end inset and matches its top and bottom to the
 * left label.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class LeftRightLabelView extends ConstraintLayout {
    private ConstraintSet constraintSet;
    private MKTextView rightLabel;
    private TextView leftLabel;
    private int leftWidth;
    private EdgeInsets insets;

    public LeftRightLabelView(Context context, EdgeInsets insets, int leftWidth) {
        super(context);

        // Set before init because constraintLayout, reached from init, reads leftWidth.
        this.leftWidth = leftWidth;

        init(context, insets);

    }

    private void init(Context context, EdgeInsets insets) {

        // insets must be non-null, since constraintLayout reads all four of its sides.
        this.insets = insets;

        constraintSet = new ConstraintSet();
        leftLabel = new TextView(context);
        leftLabel.setLines(2);
        leftLabel.setMaxLines(2);
        leftLabel.setGravity(Gravity.CENTER_VERTICAL);

        rightLabel = new MKTextView(context,10, 18, false);
        rightLabel.setLines(2);
        rightLabel.setMaxLines(2);

        rightLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        // No extra space and a 0.4 spacing multiplier pack the two lines at 0.4 times their normal
        // spacing.
        rightLabel.setLineSpacing(0,0.4f);
        constraintLayout();

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  Items
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // constraintLayout
    public void constraintLayout() {

        ViewUtility.setViewID(leftLabel);
        ViewUtility.setViewID(rightLabel);
        addView(rightLabel);
        addView(leftLabel);

        constraintSet.constrainWidth(leftLabel.getId(), leftWidth);

        // add constraints for top and bottom
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, leftLabel, insets.top);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, leftLabel, insets.bottom);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, leftLabel, insets.left);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, rightLabel, insets.right);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.TOP, rightLabel, leftLabel);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.BOTTOM, rightLabel, leftLabel);

        // The right label therefore begins exactly where the fixed-width left label ends,
        // leftWidth plus insets.left from the start edge.
        constraintSet.connect(rightLabel.getId(), ConstraintSet.START, leftLabel.getId(), ConstraintSet.END, 0);

        constraintSet.applyTo(this);
    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public MKTextView getRightLabel() {
        return rightLabel;
    }

}
