/*
 * Green sale light: a ColorIcon subclass that takes its full title, short title and description
 * from PBEConstants and tints with AppTheme's medium green at full alpha.
 */
package com.branotor.branotor.datamanagement.badges;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;

class Green extends ColorIcon {
    @Override
    public String Title() {
        return PBEConstants.Green_Light_Title_STR();
    }
    @Override
    public String shortTitle() {
        return PBEConstants.Green_Light_Short_Title_STR();
    }

    @Override
    public String flairDescription() {
        return PBEConstants.Green_Light_Description_STR();
    }
    @Override
    public int tintColor() {
        return AppTheme.mediumGreenColorWithAlpha(1.0F);
    }
}
