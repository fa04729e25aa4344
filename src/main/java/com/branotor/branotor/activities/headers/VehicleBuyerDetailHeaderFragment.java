/*
 * Uses a BuyerDetailHeader as the header view and lays it out at once. It also replaces the
 * navigation bar's next icon with a call icon and styles the top-left label in medium bold silver.
 */
package com.branotor.branotor.activities.headers;

import android.content.Context;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;

public class VehicleBuyerDetailHeaderFragment extends NavBarHeaderFragment<BuyerDetailHeader> {

    @Override
    protected void createHeaderView (Context context) {
        this.headerView = new BuyerDetailHeader(context);
        // Laying out here gives the header its constraintSet before setAuction can be called on
        // it.
        this.headerView.constraintLayout();
        this.navigationBar.getNextButton().setImageDrawable(Assets.Call_Image_Icon());
        TextViewCompat.setTextAppearance(this.headerView.getLeftTopLabel(), AppTheme.mediumBoldLabelFont());
        this.headerView.getLeftTopLabel().setTextColor(AppTheme.lightSilverColorWithAlpha(1f));

    }
}
