/*
 * Turns the top header into a second NavigationBar used as a menu bar, with its next button hidden
 * and a tinted hamburger icon on its back button. topHeaderHeight returns Nav_Bar_Height, so both
 * the constraints and estimatedHeight reserve space for it.
 */
package com.branotor.branotor.activities.headers;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.NavigationBar;

public class HomeNavBarHeaderFragment<V extends View> extends BaseNavBarHeaderFragment<V, NavigationBar> {

    @Override
    protected void createTopHeaderView(Activity activity) {
        this.topHeaderView = new NavigationBar(activity);
        ((NavigationBar)this.topHeaderView).getNextButton().setVisibility(View.INVISIBLE);
        Drawable image = Assets.Hamburger_Drawable();
        DrawableCompat.setTint(image, AppTheme.mediumSilverColorWithAlpha(1f));
        ((NavigationBar)this.topHeaderView).getBackButton().setImageDrawable(image);
    }

    @Override
    protected int topHeaderHeight() {
        return App.constants().Nav_Bar_Height();
    }
}
