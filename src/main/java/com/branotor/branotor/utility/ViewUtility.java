/*
 * Static helpers for plain Android views. One group replaces a view's background with a rounded
 * GradientDrawable. Another gives views fresh generated ids as they are added to a parent. Another
 * toggles enabled state down a view tree or checks for a direct child. The last renders a view
 * into an ARGB bitmap.
 */
package com.branotor.branotor.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.branotor.branotor.constants.Constants;

public class ViewUtility {

    /**
     * Each overload replaces any existing background. Without setColor the shape has no fill, so
     * this one only clips the corner shape.
     */
    public static void addRoundCorners(View view, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        view.setBackground(gradientDrawable);
    }
    public static void addRoundCorners(View view, float radius, int strokeWidth, int strokeColor, int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(strokeWidth, strokeColor); //  Border width and color
        gradientDrawable.setColor(bgColor);
        view.setBackground(gradientDrawable);
    }
    public static void addRoundCorners(View view, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(strokeWidth, strokeColor); // Border width and color
        view.setBackground(gradientDrawable);
    }
    public static void addRoundCorners(View view, float radius, int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(bgColor);
        view.setBackground(gradientDrawable);
    }


    /**
     * generateViewId returns an id that will not clash with generated ones, so views built in code
     * can be referenced by layout rules.
     */
    public static void setViewID(View view) {
        view.setId(View.generateViewId());
    }
    public static void addViewWithID(View view, ViewGroup viewGroup) {
        if (view == null) {
            return;
        }
        // addView throws if the child already has a parent, so parented views are left untouched,
        // and so is a null view.
        boolean isAdded = view.getParent() != null;
        if (isAdded) {
            return;
        }
        int viewID = View.generateViewId();
        view.setId(viewID);
        viewGroup.addView(view);
    }
    /**
     * Unlike the overload above, this has no null or parent check, so such views reach addView
     * directly.
     */
    public static void addViewWithID(View view, ViewGroup viewGroup, int index) {
        int viewID = View.generateViewId();
        view.setId(viewID);
        viewGroup.addView(view, index);
    }

    /**
     * Recurses depth-first, so every descendant at any depth gets the same enabled state, not just
     * direct children.
     */
    public static void setUserInteractionEnabled(View view, boolean isEnabled) {
        view.setEnabled(isEnabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewUtility.setUserInteractionEnabled(((ViewGroup) view).getChildAt(i), isEnabled);
            }
        }
    }
    /**
     * Compares references against direct children only, so a grandchild gives false.
     */
    public static boolean isChildView(ViewGroup viewGroup, View view) {
        if (viewGroup instanceof ViewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) == view) {
                    return true;
                }
            }
        }
        return false;
    }


    public static Bitmap imageFromView(View view) {
        // Views not yet laid out report 0, so the screen size is used. For example, a 0x0 view on
        // a 1080x1920 screen gives a 1080x1920 ARGB_8888 bitmap of about 8.3 MB at 4 bytes per
        // pixel.
        final int width = view.getWidth() > 0 ? view.getWidth() : Constants.Screen_Size().getWidth();
        final int height = view.getHeight() > 0 ? view.getHeight(): Constants.Screen_Size().getHeight();

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
