/*
 * Shows a two-row buyer summary with a flair bar beneath it. The top row holds a left label and a
 * reserve badge, the second row holds sale counts and a booking ratio, and a horizontal
 * FlairBarController view spans the width below. The constructors only create and style the views.
 * constraintLayout must then add them and build the constraintSet before setAuction can resize the
 * flair bar. setBidSummaryData fills the badge and both bottom labels, and estimatedHeight gives
 * parents the expected total height before layout.
 */
package com.branotor.branotor.activities.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.badges.FlairBar;
import com.branotor.branotor.datamanagement.badges.FlairBarController;
import com.branotor.branotor.datamanagement.badges.FlairController;
import com.branotor.branotor.genericviews.IconTextView;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.auction.BidSummaryData;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class BuyerDetailHeader extends ConstraintLayout {

    private TextView leftTopLabel;
    private TextView leftBottomLabel;
    private MKTextView rightTopLabel;
    private TextView rightBottomLabel;

    /**
     * Its view is added and constrained in constraintLayout, resized in setAuction and measured in
     * estimatedHeight.
     */
    private FlairBarController flairController;

    /**
     * Null until constraintLayout runs; setAuction reuses it to change only the flair bar height
     * and then reapplies it.
     */
    private ConstraintSet constraintSet;

    public BuyerDetailHeader(Context context) {
        super(context);
        this.init(context);
    }
    public BuyerDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    public BuyerDetailHeader(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.init(context);
    }

    /**
     * All three constructors share this setup, so a view inflated from XML gets the same child
     * views and styling as one built in code.
     */
    private void init (Context context) {

        this.leftTopLabel = new TextView(context);
        this.leftBottomLabel = new TextView(context);
        this.rightTopLabel = new MKTextView(context, 10, 18, false);
        // Keeping the badge to one line holds its text within the single labelHeight it is given
        // in constraintLayout.
        this.rightTopLabel.setLines(1);
        this.rightTopLabel.setMaxLines(1);
        this.rightBottomLabel = new TextView(context);
        TextViewCompat.setTextAppearance(this.rightTopLabel, AppTheme.XsmallBoldLabelFont());
        this.rightTopLabel.setGravity(Gravity.CENTER);
        IconTextView.Parameters params = new IconTextView.Parameters();
        params.interItemSpacing = App.constants().Horizontal_Margin();
        params.iconSize = headerIconSize();
        params.iconFramePosition = ConstraintSet.START;
        params.iconVerticalAlignment = App.constants().Horizontal_Margin();
        params.textVerticalGravity = Gravity.CENTER_VERTICAL;
        this.flairController = new FlairBarController(context, FlairController.FlairControllerType.DETAIL_BUYER, FlairBar.FLAIRBAR_TYPE.HORIZONTAL);
        // The flair bar is given rounded corners using two translucent silver colors.
        ViewUtility.addRoundCorners(this.flairController.getView(), App.constants().Corner_Radius(), App.constants().Border_Width(), AppTheme.mediumSilverColorWithAlpha(0.7f), AppTheme.darkSilverColorWithAlpha(0.7f));
    }

    /**
     * Must run after construction and before setAuction, because setAuction reads the
     * constraintSet created here.
     */
    public void constraintLayout () {

        ViewUtility.addViewWithID(this.leftBottomLabel, this);
        ViewUtility.addViewWithID(this.leftTopLabel, this);
        ViewUtility.addViewWithID(this.rightTopLabel, this);
        ViewUtility.addViewWithID(this.rightBottomLabel, this);
        ViewUtility.addViewWithID(this.flairController.getView(), this);

        this.constraintSet = new ConstraintSet();

        // All four labels share one fixed height, which estimatedHeight counts twice, once for
        // each row.
        this.constraintSet.constrainHeight(this.leftTopLabel.getId(), labelHeight());
        this.constraintSet.constrainHeight(this.rightTopLabel.getId(), labelHeight());
        this.constraintSet.constrainHeight(this.rightBottomLabel.getId(), labelHeight());
        this.constraintSet.constrainHeight(this.leftBottomLabel.getId(), labelHeight());

        // Top row: the left label is inset by the paddings from the top and start, and the badge
        // from the end; the badge takes its top from the left label.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, this.leftTopLabel, verticalPadding());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, this.leftTopLabel, horizontalPadding());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, this.rightTopLabel, horizontalPadding());

        // The second row starts verticalPadding below the first. The left bottom label ends where
        // the right bottom label starts, so the two split the row without overlapping.
        this.constraintSet.connect(this.leftBottomLabel.getId(), ConstraintSet.TOP, this.leftTopLabel.getId(), ConstraintSet.BOTTOM, verticalPadding());
        this.constraintSet.connect(this.leftBottomLabel.getId(), ConstraintSet.END, this.rightBottomLabel.getId(), ConstraintSet.START);

        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.TOP, this.rightTopLabel, this.leftTopLabel);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, this.leftBottomLabel, this.leftTopLabel);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.TOP, this.rightBottomLabel, this.leftBottomLabel);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.BOTTOM, this.rightBottomLabel, this.leftBottomLabel);
        // The right bottom label's end matches the badge's end, so both right-hand items share one
        // edge.
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, this.rightBottomLabel, this.rightTopLabel);

        // The flair bar sits verticalPadding below the second row and spans from the left label's
        // start to the badge's end. Its bottom is constrained verticalPadding from the bottom
        // edge.
        this.constraintSet.connect(this.flairController.getView().getId(), ConstraintSet.TOP, this.leftBottomLabel.getId(), ConstraintSet.BOTTOM, verticalPadding());
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, this.flairController.getView(), this.leftTopLabel);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, this.flairController.getView(), this.rightTopLabel);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, this.flairController.getView(), verticalPadding());

        constraintSet.applyTo(this);
    }

    public TextView getLeftBottomLabel() {
        return leftBottomLabel;
    }

    public TextView getRightBottomLabel() {
        return rightBottomLabel;
    }

    public TextView getLeftTopLabel() {
        return leftTopLabel;
    }

    public TextView getRightTopLabel() {
        return rightTopLabel;
    }

    public FlairBarController getFlairController() {
        return flairController;
    }

    /**
     * The flair content is always updated. Its height is re-estimated and applied only when the
     * vehicle has sale lights, so a null list leaves the previous height in place. The auction's
     * vehicle and details are read without checks, so they must be present.
     */
    public void setAuction (Auction auction) {
        this.flairController.updateWithSaleLights(auction.getVehicle().getDetails().getSaleLights(), auction.isPremiumAuction(), false);
        if (auction.getVehicle().getDetails().getSaleLights() != null) {
            int height = this.flairController.getView().estimatedSize().getHeight();
            this.constraintSet.constrainHeight(this.flairController.getView().getId(), height);
            this.constraintSet.applyTo(this);
        }
    }

    /**
     * Any exception is swallowed. If a later getter throws, the labels already updated keep their
     * new text and the remaining ones keep their old text.
     */
    public void setBidSummaryData(BidSummaryData bidSummaryData) {
        try {
            // INVISIBLE rather than GONE keeps the badge's space, so the right bottom label, whose
            // end is aligned with the badge, stays in place when there is no reserve.
            rightTopLabel.setVisibility(!bidSummaryData.getHasReserve() ? INVISIBLE : VISIBLE);
            rightTopLabel.setText(bidSummaryData.reserveText());
            rightTopLabel.setTextColor(bidSummaryData.reserveColor());
            // The rounded badge reuses the reserve color together with a translucent black-blue
            // color, so its frame changes along with the reserve state.
            ViewUtility.addRoundCorners(rightTopLabel, App.constants().Corner_Radius(), 1, bidSummaryData.reserveColor(), AppTheme.blackBlueColorWithAlpha(0.7f));
            ArrayList<StringObject.Attributes> securedBookingsAttrs = new ArrayList<>();
            // The right bottom label reads as a performance caption followed by the booking ratio,
            // joined by one space; the value uses the larger bright blue bold font.
            securedBookingsAttrs.add(new StringObject.Attributes(AppTheme.whiteBlueColorWithAlpha(1f), AppTheme.smallLabelFont(), PBEConstants.Dealer_Performance_STR()));
            securedBookingsAttrs.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1f), AppTheme.mediumBoldLabelFont(), bidSummaryData.getBookingRatio()));

            rightBottomLabel.setText(StringFormatting.attributedText(securedBookingsAttrs, " "));

            // The left bottom label alternates captions and counts: launched caption, auctions
            // launched, sold caption, auctions booked. For example, with 12 launched and 9 booked,
            // 12 and 9 each follow their caption, all separated by spaces.
            ArrayList<StringObject.Attributes> attributesOfFixedPriceSalesAndAuctionLaunches = new ArrayList<>();
            attributesOfFixedPriceSalesAndAuctionLaunches.add(new StringObject.Attributes(AppTheme.whiteBlueColorWithAlpha(1f), AppTheme.smallLabelFont(), PBEConstants.Launched_STR()));
            attributesOfFixedPriceSalesAndAuctionLaunches.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1f), AppTheme.mediumBoldLabelFont(), String.valueOf(bidSummaryData.getAuctionsLaunched())));
            attributesOfFixedPriceSalesAndAuctionLaunches.add(new StringObject.Attributes(AppTheme.whiteBlueColorWithAlpha(1f), AppTheme.smallLabelFont(), PBEConstants.Sold_STR()));
            attributesOfFixedPriceSalesAndAuctionLaunches.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1f), AppTheme.mediumBoldLabelFont(), String.valueOf(bidSummaryData.getAuctionsBooked())));

            leftBottomLabel.setText(StringFormatting.attributedText(attributesOfFixedPriceSalesAndAuctionLaunches, " "));

        } catch (Exception ignored) {}
    }

    private int verticalPadding() {
        return Constants.Dimen_8();
    }
    private int horizontalPadding() {
        return Constants.Dimen_8();
    }

    private int labelHeight () {
        return Constants.Dimen_22();
    }

    /**
     * Adds both label rows, the flair bar's own estimate and five verticalPadding gaps. With
     * labels of 50, padding of 20 and a flair estimate of 60, this gives 100 + 60 + 100 = 260.
     */
    public int estimatedHeight () {
        return labelHeight()*2 + this.flairController.getView().estimatedSize().getHeight() + verticalPadding()*5;
    }

    /**
     * A square size using Dimen_24 for both sides, read by init.
     */
    public Size headerIconSize() {
        return new Size(Constants.Dimen_24(), Constants.Dimen_24());
    }

}
