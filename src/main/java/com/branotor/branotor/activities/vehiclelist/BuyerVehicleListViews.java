/*
 * Builds and fills one auction row of a buyer's vehicle list, on top of the row views inherited
 * from VehicleListViews. constructSubViews creates an extra info label, a quick bid button, two
 * right-hand labels, a separator and a vertical flair bar, then styles them with theme fonts,
 * colours, padding and rounded borders. bindData copies one Auction's texts, colours, photo and
 * sale lights into these and the inherited labels, then decides which views show. bindData uses
 * the views that constructSubViews creates, so construction has to run first. The fields are
 * protected so BuyerVehicleRecyclerViewHolder can attach click handlers to them.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.badges.FlairBar;
import com.branotor.branotor.datamanagement.badges.FlairBarController;
import com.branotor.branotor.datamanagement.badges.FlairController;
import com.branotor.branotor.genericviews.SeparatorView;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.utility.ViewUtility;

public class BuyerVehicleListViews extends VehicleListViews<Auction> {

    protected ConstraintLayout backView;
    protected MKTextView leftInfoLabel;
    protected Button quickBidButton;
    protected TextView rightInfoLabel;
    protected TextView rightBottomInfoLabel;

    protected SeparatorView separator;
    protected FlairBarController flairBarController;

    public BuyerVehicleListViews(@NonNull Context context, @NonNull ConstraintLayout contentView) {
        super(context, contentView);
    }

    @Override
    protected void constructSubViews(@NonNull Context context) {
        super.constructSubViews(context);

        backView = new ConstraintLayout(context);

        // setLines and setMaxLines together fix this label at exactly one line, so the row height
        // does not change with the length of the bid text.
        leftInfoLabel = new MKTextView(context, 10, 22, false);
        leftInfoLabel.setLines(1);
        leftInfoLabel.setMaxLines(1);


        quickBidButton = new Button(context);
        rightInfoLabel = new TextView(context);
        rightBottomInfoLabel = new TextView(context);

        separator = new SeparatorView(context);
        // The separator draws as a vertical line in the middle and is inset by Dimen_16 at top and
        // bottom.
        separator.separatorPosition = SeparatorView.SEPARATOR_POSITION.MIDDLE_VERTICAL.intValue();
        separator.color = AppTheme.brightSilverColorWithAlpha(1.0f);
        separator.verticalPadding = Constants.Dimen_16();

        // The flair bar is only configured here; its badges are filled for each auction in
        // bindData.
        flairBarController = new FlairBarController(context, FlairController.FlairControllerType.LIST_BUYER, FlairBar.FLAIRBAR_TYPE.VERTICAL);
        // vehicleDetailsRightLabel is an inherited field that is styled here like the other new
        // labels.
        TextViewCompat.setTextAppearance(vehicleDetailsRightLabel, AppTheme.smallBoldLabelFont());
        TextViewCompat.setTextAppearance(rightBottomInfoLabel, AppTheme.smallBoldLabelFont());
        TextViewCompat.setTextAppearance(rightInfoLabel, AppTheme.mediumBoldLabelFont());
        TextViewCompat.setTextAppearance(quickBidButton, AppTheme.mediumBoldLabelFont());

        backView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));

        quickBidButton.setTextColor(AppTheme.lightBlueColorWithAlpha(1.0f));
        rightBottomInfoLabel.setTextColor(AppTheme.brightBlueColorWithAlpha(1.0f));

        leftInfoLabel.setPadding(App.constants().Dimen_8(), 0, 0, 0);
        quickBidButton.setPadding(0, 0, 0, 0);
        rightInfoLabel.setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
        rightInfoLabel.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        rightInfoLabel.setMaxLines(1);

        rightBottomInfoLabel.setGravity(Gravity.CENTER);
        quickBidButton.setGravity(Gravity.CENTER);
        // The corner radius is half of Dimen_32, so a button that tall gets fully rounded ends;
        // the bottom label uses the app's standard corner radius instead.
        ViewUtility.addRoundCorners(quickBidButton, Constants.Dimen_32() / 2, 1, AppTheme.brightBlueColorWithAlpha(1.0f));
        ViewUtility.addRoundCorners(rightBottomInfoLabel, App.constants().Corner_Radius(), 1, AppTheme.brightBlueColorWithAlpha(1.0f));
    }


    @Override
    public void bindData(@NonNull Auction data) {
        super.bindData(data);


        // Read once, because it only decides whether the quick bid button shows.
        boolean auctionExpired = data.isExpired();

        // Kept in a local because it is both leftLabel's text and the test for its visibility
        // below: a null value hides the label.
        SpannableStringBuilder bidInfo = data.attributedYourBidInfoDetail();

        vehicleDetailsLabel.setText(data.attributedDetails());


        leftLabel.setText(bidInfo);
        vehicleDetailsRightLabel.setText(data.reserveText());
        vehicleDetailsRightLabel.setTextColor(data.reserveColor());

        // The label follows the buy-it-now price: a price of 0 shows View Details and 15000 shows
        // Buy It Now. The view holder uses the same test to choose the tap action, so the two must
        // stay in step.
        quickBidButton.setText(data.getBuyItNowPrice() > 0 ? PBEConstants.Buy_It_Now_STR() : PBEConstants.View_Details_STR());
        leftInfoLabel.setText(data.attributedBidInfo());

        rightInfoLabel.setText(data.timeLeftstring());

        // A non-extended auction gets empty text; the visibility check at the end also requires
        // ACTIVE status.
        rightBottomInfoLabel.setText(data.IsAuctionExtended() ? PBEConstants.Extended_STR() : "");
        setImageURL(data.getPhotoUrl());



        flairBarController.updateWithSaleLights(data.getVehicle().getDetails().getSaleLights(),data.isPremiumAuction(),false);
        // The radius is half the bar's estimated width, so a bar estimated 40 wide gets radius 20;
        // the int casts drop any fraction. The fill is the dark blue theme colour at 40% alpha.
        ViewUtility.addRoundCorners(flairBarController.getView(), (int)(flairBarController.getView().estimatedSize().getWidth()/2), (int)App.constants().Border_Width(), AppTheme.brightSilverColorWithAlpha(1.0f),AppTheme.blackBlueColorWithAlpha(0.4f));



        // Visibility is decided after all texts are set. rightLabel is hidden in every buyer row,
        // and INVISIBLE, unlike GONE, keeps each hidden view's space in the layout.
        rightLabel.setVisibility(View.INVISIBLE);
        leftLabel.setVisibility((bidInfo == null)?View.INVISIBLE:View.VISIBLE);
        quickBidButton.setVisibility(auctionExpired ? View.INVISIBLE : View.VISIBLE);
        vehicleDetailsRightLabel.setVisibility(data.getHasReserve() ? View.VISIBLE : View.INVISIBLE);
        // The badge shows only when the status is ACTIVE and the auction is extended; an extended
        // auction with any other status keeps it hidden.
        rightBottomInfoLabel.setVisibility((data.status().intValue() == Auction.AUCTION_STATUS.ACTIVE.intValue() && data.IsAuctionExtended()) ? View.VISIBLE : View.INVISIBLE);

    }
}
