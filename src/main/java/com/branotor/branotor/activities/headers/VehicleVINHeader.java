/*
 * Supplies a nav-bar header whose content is an EditTextButtonView coloured from the app theme,
 * together with its two heights, as overrides of HomeNavBarHeaderFragment.
 */
package com.branotor.branotor.activities.headers;

import android.content.Context;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.EditTextButtonView;
import com.branotor.branotor.utility.EdgeInsets;

public class VehicleVINHeader extends HomeNavBarHeaderFragment<EditTextButtonView> {

    @Override
    protected void createHeaderView(Context context) {

        // Assigns the inherited headerView field; the view and its button are then recoloured
        // separately.
        headerView = new EditTextButtonView(context,new EdgeInsets(),Constants.Dimen_80());
        headerView.getView().setBackgroundColor(AppTheme.whiteBlueColorWithAlpha(1.0f));
        headerView.getButton().setTextColor(AppTheme.lightBlueColorWithAlpha(1.0f));
        headerView.getButton().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
    }

    @Override
    protected int headerViewHeight() {
        // A fixed row height, while topHeaderHeight reuses the app-wide nav bar height.
        return Constants.Dimen_44();
    }

    @Override
    protected int topHeaderHeight() {
        return App.constants().Nav_Bar_Height();
    }
}
