/*
 * Shows a button coloured medium silver with an up-arrow image centred over it.
 * Parameters.buttonSize sets only the image's size, while the button is constrained to the view's
 * sides. The constructor passes the parameters to initWithButtonSize, which styles both views and
 * then calls constraintLayout to add them and apply one ConstraintSet.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.graphics.Color;
import android.util.Size;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class SingleImageButtonView extends ConstraintLayout {

    private ConstraintSet constraintSet;
    private SingleImageButtonView.Parameters parameters;
    private Button button;
    private ImageView imageView;

    public static class Parameters {
        public Size buttonSize;
    }

    // Constructors
    public SingleImageButtonView(Context context, SingleImageButtonView.Parameters parameters) {
        super(context);

        initWithButtonSize(context, parameters);
    }



    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  init
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void initWithButtonSize(Context context, SingleImageButtonView.Parameters parameters) {
        constraintSet = new ConstraintSet();
        // Must be non-null with a non-null buttonSize, and is stored before constraintLayout reads
        // it.
        this.parameters = parameters;

        button = new Button(context);
        imageView = new ImageView(context);

        setBackgroundColor(Color.TRANSPARENT);
        button.setBackgroundColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
        // Set as the background, the arrow drawable is stretched to the image view's bounds rather
        // than scaled by a scale type.
        imageView.setBackgroundResource(Assets.Up_Arrow_Image_ID());
        // Elevation raises the image in drawing order, keeping it above the button, which is added
        // first and may carry elevation of its own.
        imageView.setElevation(App.constants().Image_Elevation());

        constraintLayout();
    }

    // constraintLayout
    public void constraintLayout() {

        ViewUtility.setViewID(button);
        ViewUtility.setViewID(imageView);

        addView(button);
        addView(imageView);

        // constrain button to all sides
        ConstraintUtility.constraintSidesForView(constraintSet, button);

        constraintSet.centerHorizontally(imageView.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(imageView.getId(), ConstraintSet.PARENT_ID);
        // Both sides come from buttonSize; a Size of 32 by 32 gives a 32 by 32 arrow centred in
        // the view.
        constraintSet.constrainHeight(imageView.getId(), parameters.buttonSize.getHeight());
        constraintSet.constrainWidth(imageView.getId(), parameters.buttonSize.getWidth());

        constraintSet.applyTo(this);
    }

    public Button getButton() {
        return button;
    }
    public ImageView getImageView() {
        return imageView;
    }
}
