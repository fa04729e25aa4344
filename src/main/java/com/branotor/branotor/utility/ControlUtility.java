/*
 * Creates and styles buttons in code. circleButtonWithTitle sets a styled title and rounded border
 * through StringFormatting and ViewUtility. iconButton creates an ImageButton and hands it to
 * setThemeForButton, so new buttons and ones inflated elsewhere get the same icon padding, tint,
 * scaling and corners.
 */
package com.branotor.branotor.utility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.branotor.branotor.constants.Constants;

public class ControlUtility {

    public static Button circleButtonWithTitle(Context context, String title, int fontSize, int color, int dimen) {

        Button button = new Button(context);
        // Buttons capitalise their text by default; this keeps the title as given.
        button.setAllCaps(false);
        button.setText(StringFormatting.singleTextAttributes(color, fontSize, title));
        ViewUtility.addRoundCorners(button, dimen, Constants.Dimen_1(), color);
        // Padding is zeroed after styling so the default button padding does not take space from
        // the title.
        button.setPadding(0, 0, 0, 0);
        return button;
    }

    public static void setThemeForButton(ImageButton button, int resourceId, int padding, int cornerRadius, int strokeColor, int strokeWidth) {

        button.setPadding(padding, padding, padding, padding);
        button.setImageResource(resourceId);
        // strokeColor is used only as the icon tint; just strokeWidth and cornerRadius go to
        // addRoundCorners.
        button.setImageTintList(ColorStateList.valueOf(strokeColor));
        // FIT_CENTER scales the icon to fit inside the padded area, keeping its aspect ratio.
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewUtility.addRoundCorners(button, cornerRadius, strokeWidth);
    }

    public static ImageButton iconButton(Context context, int resourceId, int padding, int cornerRadius, int strokeColor, int strokeWidth) {

        ImageButton button = new ImageButton(context);
        setThemeForButton(button, resourceId, padding, cornerRadius, strokeColor, strokeWidth);
        return (button);
    }
}
