/*
 * Describes how a flair exposes its view and appearance, with defaults that build on each other.
 * frame comes from iconSize plus padding and border, iconFrameSize from frame, the corner radius
 * from that height, and the default icon from tintColor and the radius. Colors default to 0 and
 * text to constant strings until an implementer overrides them.
 */
package com.branotor.branotor.datamanagement.badges;

import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ColorUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.MKRect;

interface FlairObjectProtocol {
    void constructView();
    void constructViewWithFrame(MKRect viewFrame);
    void constructViewWithFrame(MKRect viewFrame, Size iconSize);
    View getView();
    Size iconSize();

    /**
     * Draws a circle in tintColor. Through iconFrameCornerRadius it calls frame(), so an
     * implementer's frame override changes the radius.
     */
    default Drawable icon() {
        return ColorUtility.circleImageWithRadius(tintColor(), iconFrameCornerRadius());
    }

    default int iconPadding() {
        return Constants.Dimen_2();
    }

    default EdgeInsets iconInsets() {
        int padding = iconPadding();
        return new EdgeInsets(padding, padding, padding, padding);
    }

    default Size iconFrameSize() {
        MKRect frame = frame();
        return new Size(frame.width, frame.height);
    }

    default int iconFrameCornerRadius() {
        return iconFrameSize().getHeight() / 2;
    }

    /**
     * As an Android ARGB color int, 0 is fully transparent.
     */
    default int color() {
        return 0;
    }

    default int borderWidth() {
        return Constants.Dimen_1();
    }

    /**
     * Pads both sides of each dimension. An 18-unit icon with 2-unit padding and a 1-unit border
     * gives 18 + 2 * 3 = 24.
     */
    default MKRect frame() {
        int dimension = iconPadding() + borderWidth();
        return new MKRect(0, 0, 2 * dimension + iconSize().getWidth(), 2 * dimension + iconSize().getHeight());
    }

    default int tintColor() {
        return 0;
    }

    default String Title() {
        return "";
    }

    default String shortTitle() {
        return "";
    }

    default String flairDescription() {
        return "";
    }

}
