/*
 * Places two VerticalButtonView children side by side, each half the screen wide, with a vertical
 * divider between them and a horizontal rule beneath, both drawn straight onto the canvas. Both
 * buttons get the same Size: either the one passed in or the medium-button default from
 * estimatedSize. init builds and constrains the children at once. Divider positions come from the
 * screen width and estimatedHeight, not from the measured size of the view.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Size;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class TwoColumnButtonLabelView extends ConstraintLayout {
    private VerticalButtonView leftButtonView;
    private VerticalButtonView rightButtonView;
    private ConstraintLayout backView;
    private ConstraintSet constraintSet;
    private Size size;

    public TwoColumnButtonLabelView(Context context) {
        super(context);
        // size must be set before init, which passes it to both buttons.
        size = estimatedSize();
        init(context);
    }

    public TwoColumnButtonLabelView(Context context, Size size) {
        super(context);
        this.size = size;
        init(context);
    }

    private void init(Context context) {
        leftButtonView = new VerticalButtonView(context, size);
        rightButtonView = new VerticalButtonView(context, size);
        backView = new ConstraintLayout(context);
        constraintSet = new ConstraintSet();
        constraintLayout();
    }

    public void constraintLayout() {
        ViewUtility.setViewID(leftButtonView);
        ViewUtility.setViewID(rightButtonView);
        ViewUtility.setViewID(backView);
        this.addView(leftButtonView);
        this.addView(rightButtonView);
        // backView is added last, so it draws after the buttons.
        this.addView(backView);

        ConstraintUtility.constraintSidesForView(constraintSet, backView);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, leftButtonView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, leftButtonView, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, leftButtonView, 0);
        // The left button's end is linked to the right button's start, while both are pinned to
        // the parent edges. Their fixed half-screen widths decide the actual split.
        constraintSet.connect(leftButtonView.getId(), ConstraintSet.END, rightButtonView.getId(), ConstraintSet.START);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, rightButtonView, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, rightButtonView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, rightButtonView, 0);
        constraintSet.constrainWidth(leftButtonView.getId(), Constants.Screen_Size().getWidth()/2);
        constraintSet.constrainWidth(rightButtonView.getId(), Constants.Screen_Size().getWidth()/2);
        constraintSet.applyTo(this);
    }

    @Override
    protected void onDraw (Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is built on every draw.
        Paint paint = new Paint();
        paint.setColor(AppTheme.brightSilverColorWithAlpha(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(App.constants().Separator_Width());
        paint.setAntiAlias(true);
        int w = Constants.Screen_Size().getWidth();
        int vPadding = App.constants().Vertical_Margin()*2;
        int hPadding = App.constants().Horizontal_Margin()*2;
        // Example with screen width 1080, row height 50 and margin 8: estimatedHeight is 116 and
        // vPadding is 16. The divider runs from (540,16) to (540,100), and the rule lies at y=116
        // inset by hPadding on each side.
        canvas.drawLine(w/2, vPadding, w/2, estimatedHeight() - vPadding, paint);
        canvas.drawLine(hPadding, estimatedHeight(), w - hPadding, estimatedHeight(), paint);
    }

    public int estimatedHeight() {
        // Two default rows plus two vertical margins; the horizontal rule is drawn at this height.
        return App.constants().Default_Row_Height() * 2 + App.constants().Vertical_Margin() * 2;
    }

    public VerticalButtonView getLeftButtonView() {
        return leftButtonView;
    }

    public VerticalButtonView getRightButtonView() {
        return rightButtonView;
    }

    public static Size estimatedSize() {
        return new Size(PBEConstants.Medium_Button_Width(), PBEConstants.Medium_Button_Height());
    }
}
