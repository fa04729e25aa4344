/*
 * Icon-style flair whose view builders choose the image view, or a titled icon view for SUBTITLE
 * layout, before handing off to FlairObject's shared construction.
 */
package com.branotor.branotor.datamanagement.badges;

import android.util.Size;

import com.branotor.branotor.utility.MKRect;

class ColorIcon extends FlairObject {
    public void constructView() {
        setImageView();
        super.constructView();
    }

    public void constructViewWithFrame(MKRect frame) {
        if (layoutType == FLAIR_LAYOUT_TYPE.SUBTITLE) {
            setIconTitleView();
        } else {
            setImageView();
        }
        super.constructViewWithFrame(frame);
    }

    /**
     * Unlike the frame-only variant, SUBTITLE here builds an icon view sized to size.
     */
    public void constructViewWithFrame(MKRect frame, Size size) {
        if (layoutType == FLAIR_LAYOUT_TYPE.SUBTITLE) {
            setIconViewWithSize(size);
        } else {
            setImageView();
        }
        super.constructViewWithFrame(frame, size);
    }
}
