/*
 * Builds a four-label status view in code: a title with a subtitle beneath it on the left, and a
 * top and a bottom label on the right. Every constructor runs init, which creates and styles the
 * labels and then calls constraintLayout. That method gives the labels ids, adds them as children
 * and applies one ConstraintSet that sizes and positions them. The getters expose the labels so
 * that callers can fill in text after construction.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class OfferStatusView extends ConstraintLayout {
    protected TextView leftSubtitleLabel;
    protected TextView leftTitleLabel;
    protected TextView rightToplabel;
    protected MKTextView rightBottomLabel;

    /**
     * Holds the constraints built in constraintLayout; init creates it before any constraint is
     * added.
     */
    private ConstraintSet set;

    public OfferStatusView(Context context) {
        super(context);
        init(context);
    }

    public OfferStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OfferStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        set = new ConstraintSet();

        leftSubtitleLabel = new TextView(context);
        leftTitleLabel = new TextView(context);
        rightToplabel = new MKTextView(context, 12, 18, false);
        rightBottomLabel = new MKTextView(context, 12, 18, false);
        // Setting both line counts to one keeps the bottom-right label to a single line, matching
        // the single-line height it is given later.
        rightBottomLabel.setLines(1);
        rightBottomLabel.setMaxLines(1);

        leftSubtitleLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        leftSubtitleLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));

        leftTitleLabel.setGravity(Gravity.TOP);

        rightBottomLabel.setGravity(Gravity.BOTTOM);
        rightBottomLabel.setTextColor(AppTheme.mediumYellowColorWithAlpha(1.0f));

        rightToplabel.setGravity(Gravity.RIGHT | Gravity.TOP);

        constraintLayout();
    }

    public void constraintLayout() {
        // Ids must be assigned before the ConstraintSet is filled, because every constraint below
        // is keyed by view id.
        ViewUtility.setViewID(leftSubtitleLabel);
        ViewUtility.setViewID(rightToplabel);
        ViewUtility.setViewID(leftTitleLabel);
        ViewUtility.setViewID(rightBottomLabel);

        // The labels must be children of this layout before applyTo, which only affects child
        // views.
        addView(leftSubtitleLabel);
        addView(rightToplabel);
        addView(leftTitleLabel);
        addView(rightBottomLabel);

        // Integer arithmetic with the multiplication done first: a screen width of 1080 gives 2 *
        // 1080 / 3 = 720 for the left title.
        int imageViewWidth = 2 * Constants.Screen_Size().getWidth()/3;
        set.constrainWidth(leftTitleLabel.getId(), imageViewWidth);
        // Every label gets the same single-line height; only the left title also gets a fixed
        // width.
        set.constrainHeight(leftTitleLabel.getId(), App.constants().Single_Line_Label_Height());
        set.constrainHeight(leftSubtitleLabel.getId(), App.constants().Single_Line_Label_Height());
        set.constrainHeight(rightToplabel.getId(), App.constants().Single_Line_Label_Height());
        set.constrainHeight(rightBottomLabel.getId(), App.constants().Single_Line_Label_Height());

        ConstraintUtility.constraintForView(set, ConstraintSet.TOP,
                leftTitleLabel, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(set, ConstraintSet.START,
                leftTitleLabel, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START,
                leftSubtitleLabel, 0);

        ConstraintUtility.constraintForView(set, ConstraintSet.END,
                rightToplabel, App.constants().Horizontal_Margin());

        ConstraintUtility.constraintForView(set, ConstraintSet.TOP,
                rightToplabel, App.constants().Vertical_Margin());

        ConstraintUtility.constraintSameForViews(set, ConstraintSet.END, rightBottomLabel, rightToplabel);
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.END, leftSubtitleLabel, leftTitleLabel);

        // Each lower label's top is attached to the bottom of the label above it, which stacks the
        // left pair and the right pair vertically.
        set.connect(leftSubtitleLabel.getId(), ConstraintSet.TOP, leftTitleLabel.getId(), ConstraintSet.BOTTOM);
        set.connect(rightBottomLabel.getId(), ConstraintSet.TOP, rightToplabel.getId(), ConstraintSet.BOTTOM);

        // Applying once at the end commits all widths, heights and connections together;
        // constraints added to the set after this call take no effect unless it is applied again.
        set.applyTo(this);
    }

    public TextView getLeftSubtitleLabel() {
        return leftSubtitleLabel;
    }
    public TextView getRightBottomLabel() {
        return rightBottomLabel;
    }
    public TextView getRightToplabel() {
        return rightToplabel;
    }
    public TextView getLeftTitleLabel() {
        return leftTitleLabel;
    }
}
