/*
 * Builds a filled circle drawable in a given colour, sized from a radius.
 */
package com.branotor.branotor.utility;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class ColorUtility {

    public static Drawable circleImageWithRadius(int backgroundColor, int radius) {

        ShapeDrawable indicator = new ShapeDrawable(new OvalShape());
        // The intrinsic size is the diameter, so radius 12 gives 24 by 24 pixels; the oval still
        // stretches to whatever bounds it is drawn in.
        indicator.setIntrinsicWidth(radius * 2);
        indicator.setIntrinsicHeight(radius * 2);
        indicator.getPaint().setColor(backgroundColor);
        return indicator;
    }
}
