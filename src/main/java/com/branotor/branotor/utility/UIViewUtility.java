/*
 * Turns drawable resources into icon buttons. Each pair of methods has a factory that creates a
 * UIImageButton or UIButton and a setter that can restyle an existing button. Every setter loads
 * the drawable through Assets, tints it with the given colour, shows it on the button's image view
 * and removes that view's background. The setters differ only in which view they touch and whether
 * they set the scale type.
 */
package com.branotor.branotor.utility;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.common.Assets;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIButton;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIImageButton;

public class UIViewUtility {

    public static UIImageButton iconWithImage(int r_id, @ColorInt int color) {
        UIImageButton uiImageButton = new UIImageButton();
            UIViewUtility.setIconForButton(uiImageButton, r_id, color);
        return uiImageButton;
    }
    /**
     * Tinting happens before the drawable is assigned, so the first frame drawn already has the
     * colour. Clearing the background leaves only the icon visible.
     */
    public static void setIconForButton(UIImageButton uiImageButton, int r_id, @ColorInt int color) {
        final Drawable drawable = Assets.Image_From_ID(r_id);
        DrawableCompat.setTint(drawable, color);
        uiImageButton.getView().setImageDrawable(drawable);
        uiImageButton.getView().setBackground(null);
        // FIT_CENTER scales the icon to fit inside the view while keeping its aspect ratio.
        uiImageButton.getView().setScaleType(ImageView.ScaleType.FIT_CENTER);
    }


    public static UIButton iconButtonWithImage(int r_id, ImageView.ScaleType scaleType, @ColorInt int color) {
        UIButton customButton = new UIButton();
        UIViewUtility.setIconForButton(customButton, r_id, scaleType, color);
        return customButton;
    }
    /**
     * The same as the UIImageButton version, except that it works on UIButton's image view and the
     * caller picks the scale type.
     */
    public static void setIconForButton(UIButton customButton, int r_id, ImageView.ScaleType scaleType, @ColorInt int color) {
        final Drawable drawable = Assets.Image_From_ID(r_id);
        DrawableCompat.setTint(drawable, color);
        customButton.getImageView().setImage(drawable);
        customButton.getImageView().setBackground(null);
        customButton.getImageView().setScaleType(scaleType);
    }

    public static UIButton iconButtonWithImage(int r_id, @ColorInt int color) {
        UIButton customButton = new UIButton();
        UIViewUtility.setIconForButton(customButton, r_id, color);
        return customButton;
    }
    /**
     * Leaves the image view's scale type as it was, unlike the other overloads.
     */
    public static void setIconForButton(UIButton customButton, int r_id, @ColorInt int color) {
        final Drawable drawable = Assets.Image_From_ID(r_id);
        DrawableCompat.setTint(drawable, color);
        customButton.getImageView().setImage(drawable);
        customButton.getImageView().setBackground(null);
    }
}
