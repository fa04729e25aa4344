/*
 * Wraps a platform ImageView and lets callers set its image from a drawable, a bitmap or a
 * resource id, and change its scale type.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.branotor.branotor.common.Assets;

public class UIImageView extends UISingleView<ImageView> {

    public UIImageView() {

        init();
    }

    @Override
    public void initView() {
        super.initView();

        view = new ImageView(getSharedWindow());
    }

    public void setImage(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public void setImage(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
    
    /**
     * The id goes to Assets.assetWithTint together with this view's tint color, and the result is
     * passed to the matching setImage overload.
     */
    public void setImage(int image) {
        setImage(Assets.assetWithTint(image, getTintColor()));
    }

    public void setScaleType(ImageView.ScaleType type) {
        view.setScaleType(type);
    }
}
