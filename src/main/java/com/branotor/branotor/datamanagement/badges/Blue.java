/*
 * Blue badge variant of ColorIcon: it supplies the blue light's localized titles and description
 * from PBEConstants, and a fully opaque dark bright blue tint.
 */
package com.branotor.branotor.datamanagement.badges;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;

class Blue extends ColorIcon {
    @Override
    public String Title() {
        return PBEConstants.Blue_Light_Title_STR();
    }

    @Override
    public String shortTitle() {
        return PBEConstants.Blue_Light_Short_Title_STR();
    }

    @Override
    public String flairDescription() {
        return PBEConstants.Blue_Light_Description_STR();
    }

    @Override
    public int tintColor() {
        return AppTheme.darkBrightBlueColorWithAlpha(1);
    }
}
