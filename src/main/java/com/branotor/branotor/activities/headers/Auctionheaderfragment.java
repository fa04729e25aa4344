/*
 * Replaces the default header with a SingleButtonView, styling its button and title and giving
 * them launch texts. The base createHeaderView is not called, so no placeholder View is created
 * first.
 */
package com.branotor.branotor.activities.headers;

import android.content.Context;
import android.graphics.Color;
import android.util.Size;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.SingleButtonView;
import com.branotor.branotor.utility.ViewUtility;

public class Auctionheaderfragment extends NavBarHeaderFragment<SingleButtonView> {

    @Override
    protected void createHeaderView (Context context) {
        SingleButtonView view = new SingleButtonView(context, new Size(Constants.Dimen_200(), Constants.Dimen_44()));
        headerView = view;
        // A corner radius of half the button height turns each end into a semicircle; for example,
        // a 60-pixel-tall button gets radius 30. The last color argument is Color.TRANSPARENT, so
        // only the bright blue color marks the outline.
        ViewUtility.addRoundCorners(headerView.getButton(), headerView.getButtonSize().getHeight() / 2, App.constants().Border_Width(), AppTheme.brightBlueColorWithAlpha(1f), Color.TRANSPARENT);
        TextViewCompat.setTextAppearance(headerView.getButton(), AppTheme.smallBoldLabelFont());
        headerView.getButton().setText(PBEConstants.Launch_Auction_STR());
        headerView.getButton().setTextColor(AppTheme.lightBlueColorWithAlpha(1f));
        TextViewCompat.setTextAppearance(headerView.getTitle(), AppTheme.XXsmallBoldLabelFont());
        headerView.getTitle().setText(PBEConstants.Launch_Info_STR());
        headerView.getTitle().setTextColor(AppTheme.lightSilverColorWithAlpha(1f));
    }
}
