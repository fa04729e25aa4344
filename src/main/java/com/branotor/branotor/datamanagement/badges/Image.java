/*
 * Flair whose view is a rounded, tinted ImageView.
 */
package com.branotor.branotor.datamanagement.badges;

import com.branotor.branotor.utility.MKRect;

class Image extends FlairObject {
    @Override
    public void constructViewWithFrame(MKRect viewFrame) {
        // Runs before the super call because setImageView calls frame(), which overwrites
        // viewFrame; the super call then restores the frame passed in.
        setImageView();
        super.constructViewWithFrame(viewFrame);
    }
}
