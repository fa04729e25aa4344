/*
 * A fragment that fills its whole layout with a TouchImageView whose picture is loaded from a
 * path. createContentView makes the image view and gives both it and the layout IDs.
 * setContstraints adds the view and pins it to all sides. setImageURL loads an image into it,
 * passing the no-image asset ID along.
 */
package com.branotor.branotor.genericviews.fragments;

import android.widget.ImageView;

import com.branotor.branotor.common.Assets;
import com.branotor.branotor.genericviews.TouchImageView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ImageUtility;
import com.branotor.branotor.utility.ViewUtility;

public class SingleImageFragment extends BaseFragment {
    
    protected TouchImageView imageView;

    @Override
    public void createContentView() {
        super.createContentView();
        imageView = new TouchImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Both IDs are needed before setContstraints can refer to these views in the constraint
        // set.
        ViewUtility.setViewID(contentView);
        ViewUtility.setViewID(imageView);
    }
    
    /**
     * imageView exists only after createContentView, so calling this any earlier fails.
     */
    public void setImageURL(String url, int size) {
        ImageUtility.loadImageWithPath(imageView, url, size, Assets.No_Image_ID());
    }

    @Override
    public void setContstraints() {
        super.setContstraints();
        contentView.addView(imageView);
        ConstraintUtility.constraintSidesForView(constraintSet, imageView);
        constraintSet.applyTo(contentView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
