/*
 * AppTheme subclass that gives a black-blue navbar tint and background, plus static dashboard
 * header colors chosen by App.flavor().
 */
package com.branotor.branotor.common;

import com.branotor.branotor.constants.AppTheme;

public class PBEAppTheme extends AppTheme {

    @Override
    public int navbarTintColor() {
        return blackBlueColorWithAlpha(1.0f);
    }
    @Override
    public int navbarBackgroundColor() {
        return blackBlueColorWithAlpha(1.0f);
    }
    public static int dashboardHeaderTintColor() {
        // D2D_QA, DriveAway and DriveAway_QA fall to the default dark blue, unlike isD2d(), which
        // counts D2D_QA. With flavor() fixed at D2D, this returns black-blue.
        switch (App.flavor()) {
            case POWERBAND:
            case POWERBAND_DEMO:
                return blackBlueColorWithAlpha(1.0f);
            case D2D:
                return blackBlueColorWithAlpha(1.0f);
            default:
                return darkBlueColorWithAlpha(1.0f);
        }
    }

    public static int dashboardHeaderMediumColor() {
        // For D2D, the current flavor, the medium color is bright silver rather than a blue.
        switch (App.flavor()) {
            case POWERBAND:
            case POWERBAND_DEMO:
                return mediumBlueColorWithAlpha(1.0f);
            case D2D:
                return brightSilverColorWithAlpha(1.0f);
            default:
                return darkBlueColorWithAlpha(1.0f);
        }
    }
}
