/*
 * Draws a two-column row: a small bold left label and a larger right label over a SeparatorView
 * background whose middle line can be moved to the left column's edge. The constructors only
 * create the children. constraintLayout must be called to add them and apply constraints before
 * setLeftColumnWidth is used, because that method refers to the labels' IDs. The constraintSet
 * field is shared, so every later applyTo re-applies the constraints set up in constraintLayout
 * together with the new width.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class TitleDetailView extends ConstraintLayout {
    private MKTextView leftLabel;
    private MKTextView rightLabel;
    private SeparatorView backView;
    private ConstraintSet constraintSet;
    private int leftColumnWidth = 0;

    public TitleDetailView(Context context) {
        super(context);
        init(context);
    }

    public TitleDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The children are created but not added or given IDs here; that happens in constraintLayout.
     */
    private void init(Context context){
        constraintSet = new ConstraintSet();
        leftLabel = new MKTextView(context);
        rightLabel = new MKTextView(context);
        backView = new SeparatorView(context);
    }

    public void constraintLayout() {
        // backView is added first, so it is drawn beneath the two labels.
        ViewUtility.addViewWithID(backView, this);
        ViewUtility.addViewWithID(leftLabel, this);
        ViewUtility.addViewWithID(rightLabel, this);

        // The separator background stretches to all four sides of the row.
        ConstraintUtility.constraintSidesForView(constraintSet, backView);

        // -2 is ConstraintSet.WRAP_CONTENT, so each label's height follows its text.
        constraintSet.constrainHeight(rightLabel.getId(), -2);
        constraintSet.constrainHeight(leftLabel.getId(), -2);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, leftLabel, horizontalPadding());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, leftLabel, App.constants().Vertical_Margin());
        // The left label is pinned to the top and bottom with margins. Together with the right
        // label's identical pins, the row's height follows the taller text.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, leftLabel, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, rightLabel, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, rightLabel, horizontalPadding());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, rightLabel, App.constants().Vertical_Margin());
        // The right label starts at the left label's end, 2*horizontalPadding away. With this
        // class's padding of 0 the gap is 0.
        constraintSet.connect(rightLabel.getId(), ConstraintSet.START, leftLabel.getId(), ConstraintSet.END, horizontalPadding()*2);
        constraintSet.applyTo(this);
    }

    //Move the middle of view to location
    public void setLeftColumnWidth(int width) {
        leftColumnWidth = width;
        if (width > 0) {
            // Example with a 1080 screen and width 400: insetLeft=540-400=140, so the separator
            // inset becomes -140 and the left label is 400 wide when padding is 0.
            int insetLeft = Constants.Screen_Size().getWidth()/2 - width;
            backView.middleVerticalInset = -insetLeft;
            constraintSet.constrainWidth(leftLabel.getId(), width - horizontalPadding() * 2);
        }
        else {
            // With a width of zero or less the separator stays centred and the left label takes
            // half the screen minus padding.
            backView.middleVerticalInset = 0;
            constraintSet.constrainWidth(leftLabel.getId(), Constants.Screen_Size().getWidth()/2 - horizontalPadding() * 2);
        }
        constraintSet.applyTo(this);
    }

    public void setViewsStyle(AppTheme.Style style) {
        TextViewCompat.setTextAppearance(leftLabel, AppTheme.smallBoldLabelFont());
        TextViewCompat.setTextAppearance(rightLabel, AppTheme.mediumBoldLabelFont());
        if (style == AppTheme.Style.DARK) {
            leftLabel.setTextColor(AppTheme.mediumBlueColorWithAlpha(1));
            rightLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));
        }
        else {
            leftLabel.setTextColor(AppTheme.mediumSilverColorWithAlpha(1));
            rightLabel.setTextColor(AppTheme.darkBlueColorWithAlpha(1));
        }
        // The right label's text shrinks automatically between sizes 8 and 14 to fit.
        rightLabel.setAutoSizeText(8, 14, false);
    }

    /**
     * Padding hook used by all horizontal margins; it is 0 here and can be overridden by
     * subclasses.
     */
    protected int horizontalPadding() {
        return 0;
    }

    public MKTextView getLeftLabel() {
        return leftLabel;
    }

    public MKTextView getRightLabel() {
        return rightLabel;
    }

    public SeparatorView getBackView() {
        return backView;
    }
}
