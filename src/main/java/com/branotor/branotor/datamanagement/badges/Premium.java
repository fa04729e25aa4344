/*
 * Premium flair drawn as an image badge: the star asset tinted with AppTheme's medium yellow at
 * full alpha. Its title and description come from PBEConstants, and its short title comes from the
 * inherited default.
 */
package com.branotor.branotor.datamanagement.badges;

import android.graphics.drawable.Drawable;

import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;

class Premium extends Image {
    @Override
    public String Title() {
        return PBEConstants.Premium_Auction_Title_STR();
    }

    @Override
    public String flairDescription() {
        return PBEConstants.Premium_Description_STR();
    }

    @Override
    public Drawable icon() {
        return Assets.Star_Icon();
    }

    @Override
    public int tintColor() {
        return AppTheme.mediumYellowColorWithAlpha(1.0F);
    }
}
