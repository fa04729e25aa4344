/*
 * Yellow sale light: a ColorIcon subclass with its titles and description from PBEConstants,
 * tinted with a fixed ARGB literal instead of an AppTheme color.
 */
package com.branotor.branotor.datamanagement.badges;

import com.branotor.branotor.common.PBEConstants;

class Yellow extends ColorIcon {
    @Override
    public String Title() {
        return PBEConstants.Yellow_Light_Title_STR();
    }
    @Override
    public String shortTitle() {
        return PBEConstants.Yellow_Light_Short_Title_STR();
    }

    @Override
    public String flairDescription() {
        return PBEConstants.Yellow_Light_Description_STR();
    }
    @Override
    public int tintColor() {
        return 0xFFFFFF00;
    }
}
