/*
 * Lays out a fixed-size button pinned to the top and centred horizontally, with an auto-sizing
 * title constrained to every side inside a Vertical_Margin inset. The constructor stores the size
 * before init, because constraintLayout reads it. init builds both views and applies one
 * ConstraintSet.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.Size;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class SingleButtonView extends ConstraintLayout {

    private ConstraintSet constraintSet;
    private Button button;
    private MKTextView title;
    private Size buttonSize;

    // Constructors
    public SingleButtonView(Context context, Size buttonSize) {

        super(context);
        this.buttonSize = buttonSize;
        init(context);
    }

    private void init(Context context) {
        constraintSet = new ConstraintSet();
        button = new Button(context);
        title = new MKTextView(context, 10, 14, false);

        constraintLayout();

    }

    // constraintLayout
    public void constraintLayout() {

        // IDs are set before addView and before any constraint call, since those calls refer to
        // the children by getId.
        ViewUtility.setViewID(button);
        ViewUtility.setViewID(title);
        addView(button);
        // Added after the button, so the title is drawn on top of it where the two overlap.
        addView(title);

        // constrain labal to all edes
        int padding = App.constants().Vertical_Margin();
        EdgeInsets insets = new EdgeInsets(padding, padding, padding, padding);
        ConstraintUtility.constraintSidesForView(constraintSet, title, insets);

        // First constrain size of subviews

        constraintSet.constrainWidth(button.getId(), buttonSize.getWidth());
        constraintSet.centerHorizontally(button.getId(), ConstraintSet.PARENT_ID);
        // Width and height come straight from buttonSize, so a Size of 80 by 40 gives an 80 by 40
        // button whatever the view's own size.
        constraintSet.constrainHeight(button.getId(), buttonSize.getHeight());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, button, 0);

        constraintSet.applyTo(this);

    }


    public Button getButton() {
        return button;
    }

    public TextView getTitle() {
        return title;

    }

    public Size getButtonSize() {
        return buttonSize;
    }
}
