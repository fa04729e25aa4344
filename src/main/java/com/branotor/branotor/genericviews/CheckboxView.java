/*
 * Builds a row inside a ConstraintLayout from a back button, an image and a label, placing the
 * image at the left or right edge according to alignment, with the label taking the remaining
 * width. All three views are added and constrained once, through constraintLayout called from the
 * constructor. constraintLayout reads its outer margins from the overridable leftMargin and
 * rightMargin hooks.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.Size;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

/* This class is for including an icon with a checked and unchecked state, or
the default image for a radio button or checkbox, and a label.
The label and the image are wrapped in a button.
*/
public class CheckboxView extends ConstraintLayout {
    private TextView label;
    private ImageView imageView;
    private Button backButton;
    private ConstraintSet constraintSet;
    private Size imageSize;
    /**
     * Read only by constraintLayout during construction, so the side is fixed once the view
     * exists.
     */
    private CHECKBOXALIGNMENT alignment;

    public enum CHECKBOXALIGNMENT {
        LEFT,
        RIGHT
    }

    public CheckboxView(Context context, CHECKBOXALIGNMENT alignment, Size imageSize) {
        super(context);
        init(context, alignment, imageSize);
    }

    private void init(Context context, CHECKBOXALIGNMENT alignment, Size imageSize) {
        this.constraintSet = new ConstraintSet();
        this.backButton = new Button(context);
        this.imageView = new ImageView(context);
        this.label = new TextView(context);
        this.label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        this.alignment = alignment;
        this.imageSize = imageSize;

        constraintLayout();
    }

    /**
     * Fills a fresh ConstraintSet and applies it. The image and the label are both inset by
     * Vertical_Margin at top and bottom, and the label also gets a fixed Default_Row_Height.
     */
    public void constraintLayout() {
        ViewUtility.addViewWithID(backButton, this);
        ViewUtility.addViewWithID(imageView, this);
        ViewUtility.addViewWithID(label, this);

        ConstraintUtility.constraintSidesForView(constraintSet, backButton);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, label, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, label, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, imageView, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, imageView, App.constants().Vertical_Margin());
        ConstraintUtility.constraintSizeForView(constraintSet, imageView, imageSize);
        constraintSet.constrainHeight(label.getId(), App.constants().Default_Row_Height());

        // LEFT puts the image at the start margin, with the label running from the image's end to
        // the end margin. RIGHT mirrors this, with the label running from the start margin to the
        // image's start.
        if (alignment == CHECKBOXALIGNMENT.LEFT) {
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, imageView, leftMargin());
            constraintSet.connect(label.getId(), ConstraintSet.START, imageView.getId(), ConstraintSet.END, App.constants().Horizontal_Margin());
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, label, rightMargin());
        } else {
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, imageView, rightMargin());
            constraintSet.connect(label.getId(), ConstraintSet.END, imageView.getId(), ConstraintSet.START, App.constants().Horizontal_Margin());
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, label, leftMargin());
        }

        constraintSet.applyTo(this);
    }

    /**
     * Subclasses can override both margins. They are read while constraintLayout runs from the
     * constructor, before a subclass's own fields are initialized.
     */
    public int leftMargin() {
        return App.constants().Horizontal_Margin();
    }

    public int rightMargin() {
        return App.constants().Horizontal_Margin();
    }

    public TextView getLabel() {
        return this.label;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public Button getBackButton() {
        return this.backButton;
    }

    public String title() {
        return this.label.getText().toString();
    }
}
