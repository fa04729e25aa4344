/*
 * Lays out a form row with a right-aligned title label on the left and a fixed-width editable
 * field on the right, over a SeparatorView with a vertical middle line. init creates and styles
 * the children, then runs constraintLayout. onDraw recomputes the separator's inset from the
 * current width so the line sits midway in the gap between title and field. The protected gravity,
 * spacing and width fields are read by init and constraintLayout.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class TitleTextField extends ConstraintLayout {
    protected int titleGravity = Gravity.RIGHT |Gravity.CENTER_VERTICAL;
    protected int textGravity = Gravity.CENTER;
    protected int SPACING = App.constants().Horizontal_Margin() * 2;
    /**
     * The field defaults to half the screen width; the two-argument constructor replaces it only
     * with a positive width.
     */
    protected int fieldWidth = Constants.Screen_Size().getWidth()/2;
    private MKEditText textField;
    private TextView titleLabel;
    private SeparatorView backView;

    public TitleTextField(Context context) {
        super(context);
        init(context);
    }

    public TitleTextField(Context context, int width) {
        super(context);
        // fieldWidth is set before init because constraintLayout reads it.
        if (width > 0) fieldWidth = width;
        init(context);
    }

    protected void init(Context context) {
        titleLabel = new TextView(context);
        titleLabel.setGravity(titleGravity);
        textField = new MKEditText(context);
        textField.getEditText().setGravity(textGravity);
        backView = new SeparatorView(context);
        backView.separatorPosition = SeparatorView.SEPARATOR_POSITION.MIDDLE_VERTICAL.intValue();
        backView.color = AppTheme.brightSilverColorWithAlpha(1);
        backView.verticalPadding = 0;
        // ViewGroups skip onDraw by default; clearing willNotDraw lets onDraw run and update the
        // separator inset.
        this.setWillNotDraw(false);
        constraintLayout();
    }

    protected void constraintLayout() {
        ConstraintSet constraintSet = new ConstraintSet();
        ViewUtility.addViewWithID(backView, this);
        ViewUtility.addViewWithID(titleLabel, this);
        ViewUtility.addViewWithID(textField, this);

        ConstraintUtility.constraintSidesForView(constraintSet, backView);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, titleLabel, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, textField, textRightMargin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, titleLabel, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, titleLabel, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, textField, textVerticalMargin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, textField, textVerticalMargin());
        constraintSet.constrainWidth(textField.getId(), fieldWidth);
        // The title's end is chained to the field's start with SPACING, and the field is pinned to
        // the end with textRightMargin, so the field's left edge sits at
        // width-textRightMargin-fieldWidth.
        constraintSet.connect(titleLabel.getId(), ConstraintSet.END, textField.getId(), ConstraintSet.START, SPACING);
        constraintSet.applyTo(this);
    }

    private int textRightMargin() {
        return App.constants().Vertical_Margin();
    }

    public static int textVerticalMargin() {
        // It is static so other code can match this vertical margin without an instance.
        return App.constants().Separator_Width()*4;
    }

    public TextView getTitleLabel() {
        return titleLabel;
    }

    public MKEditText getTextField() {
        return textField;
    }

    @Override
    protected void  onDraw (Canvas canvas){
        super.onDraw(canvas);
        // The inset is the gap centre's offset from the view centre. Example with width 1080,
        // fieldWidth 540, margin 16 and SPACING 32: 540-540-16-16=-32, which is 32 left of centre.
        backView.middleVerticalInset = getWidth()/2 - fieldWidth - textRightMargin() - SPACING/2;
    }
}
