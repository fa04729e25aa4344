/*
 * Red sale light: a ColorIcon subclass with its full title, short title and description from
 * PBEConstants, tinted with AppTheme's bright red at full alpha. Together with Yellow, it forms
 * the warning mask that SaleLightController checks.
 */
package com.branotor.branotor.datamanagement.badges;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;

class Red extends ColorIcon {
    @Override
    public String Title() {
        return PBEConstants.Red_Light_Title_STR();
    }
    @Override
    public String shortTitle() {
        return PBEConstants.Red_Light_Short_Title_STR();
    }


    @Override
    public String flairDescription() {
        return PBEConstants.Red_Light_Description_STR();
    }
    @Override
    public int tintColor() {
        return AppTheme.brightRedColorWithAlpha(1.0F);
    }
}
