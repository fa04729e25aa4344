/*
 * Builds a fragment row with an image at the start and a text label right after it, inside the
 * fragment's ConstraintLayout. createContentView creates the two views from the inherited context.
 * setContstraints then adds them to contentView with generated IDs and connects them through the
 * inherited constraintSet, so it depends on createContentView having run first.
 */
package com.branotor.branotor.genericviews;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class ImageLabelView extends BaseFragment<ConstraintLayout> {
    private TextView label;
    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createContentView() {

        super.createContentView();

        // Both views exist only from here on; before this call the fields are null and both
        // getters return null.
        label = new TextView(context);
        imageView = new ImageView(context);
    }

    // Set constraints
    @Override
    public void setContstraints() {

        super.setContstraints();

        // Connect all subViews
        ViewUtility.addViewWithID(label, contentView);
        ViewUtility.addViewWithID(imageView, contentView);

        // setContent
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, imageView, App.constants().Horizontal_Margin());
        // Chaining the label's start to the image's end makes the label follow the image, one
        // horizontal margin past its end edge.
        constraintSet.connect(label.getId(), ConstraintSet.START, imageView.getId(), ConstraintSet.END, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintSizeForView(constraintSet, imageView, App.constants().TableView_Accessory_Size());
        constraintSet.constrainHeight(label.getId(), App.constants().Default_Row_Height());

        constraintSet.applyTo(contentView);
    }

    public ImageView getImageView() {
        return imageView;
    }
    public TextView getLabel() { return label; }

}
