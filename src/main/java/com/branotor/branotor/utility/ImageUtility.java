package com.branotor.branotor.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Image loading and caching through Picasso. A null or empty URL loads nothing: views get their
 * placeholder and callbacks get an error.
 */
public final class ImageUtility {

    private ImageUtility() {
    }

    private static RequestCreator request(String url) {
        return Picasso.get().load(StringUtility.isNotEmpty(url) ? url : null);
    }

    /**
     * Downloads the image into the cache so that a later load shows it at once.
     */
    public static void loadImageWithURL(String url) {
        if (StringUtility.isNotEmpty(url)) request(url).fetch();
    }

    public static void loadImageWithURLWithCallback(Context context, String url, Callback callback) {
        if (!StringUtility.isNotEmpty(url)) {
            callback.onError(new IllegalArgumentException("no image URL"));
            return;
        }
        request(url).fetch(callback);
    }

    /**
     * Loads into the view scaled to the height, keeping the aspect ratio; the error image shows when
     * the load fails.
     */
    public static void loadImageWithURLWithCallback(ImageView imageView, String url, int height, @DrawableRes int errorPlaceholder, Callback callback) {
        if (!StringUtility.isNotEmpty(url)) {
            imageView.setImageResource(errorPlaceholder);
            callback.onError(new IllegalArgumentException("no image URL"));
            return;
        }
        resized(request(url), height).error(errorPlaceholder).into(imageView, callback);
    }

    public static void loadImageWithPath(ImageView imageView, String url, int height, @DrawableRes int placeholder) {
        resized(request(url), height).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * The placeholder, tinted with the colour, shows while loading and when the load fails.
     */
    public static void loadImageWithPathPlaceholerTint(ImageView imageView, String url, @DrawableRes int placeholder, @ColorInt int tint) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), placeholder).mutate());
        DrawableCompat.setTint(drawable, tint);
        request(url).placeholder(drawable).error(drawable).into(imageView);
    }

    private static RequestCreator resized(RequestCreator request, int height) {
        return height > 0 ? request.resize(0, height) : request;
    }
}
