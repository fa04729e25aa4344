/*
 * Builds a buyer's auction screen for one vehicle entirely in code. The screen has an image pager
 * with a magnify button and a badge, location and timer rows, a bid-info table, buy and bid
 * buttons, bid entry rows, an offer row and offer status views, all inside a scroll view.
 * createContentView creates and styles the views. setContstraints then adds them to backView and
 * pins them with one ConstraintSet, backConstraint. Later calls edit that set and reapply it, so
 * setContstraints must run before updateBidInfoHeight or setBidButtonConstraints. Callers pass an
 * auction buy type to place and show the controls for that type, and constructBidInfo fills the
 * table from the shared PBEVehicle instance.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.vehicle.auction.OfferStatusView;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.EditTextButtonView;
import com.branotor.branotor.genericviews.TwoColumnButtonLabelView;
import com.branotor.branotor.genericviews.TwoColumnView;
import com.branotor.branotor.genericviews.ViewLabelView;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.pagers.MKViewPager;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.model.AuctionEnums;
import com.branotor.branotor.pbeformatting.PBEStringFormatting;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ControlUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

/**
 * Every child view is kept in a field and exposed by a getter, so other code can fill in values
 * and attach handlers; this class mainly builds, styles and positions the views.
 */
public class BuyerVehicleFragment extends BaseFragment<ConstraintLayout> {

    /**
     * Only child of scrollView and parent of every other view; its position inside the scroll view
     * is used when forwarding touches to the pager.
     */
    private ConstraintLayout                backView;
    private ImageButton magnifyButton;
    private TextView locationLabel, rightTopLabel;
    private TextView rightBottomLabel;
    private TextView timerLabel;
    private MKViewPager vehicleImage;
    /**
     * Stays null until setContstraints runs; every method that calls applyTo on it must run
     * afterwards.
     */
    private ConstraintSet backConstraint;
    private TwoColumnView bidinfo;
    private Button quickBidButton;
    private EditTextButtonView enterBidRow, maxBidRow, makeOfferRow;
    private OfferStatusView statusView;
    private ViewLabelView viewOfferView;
    private TwoColumnButtonLabelView twoColumnButton;
    private BackScrollView scrollView;

    // Methods
    private Rect vehicleFrame(){
        // Bounds of the pager in backView coordinates, read from its last layout. Before the first
        // layout the rect is empty, and an empty Rect's contains returns false, so no touch is
        // forwarded.
        return new Rect(vehicleImage.getLeft(),vehicleImage.getTop(), vehicleImage.getRight(), vehicleImage.getBottom());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    public void createContentView(){

        // The context used below is not declared here and comes from the base class.
        super.createContentView();

        backView = new ConstraintLayout(context);
        scrollView = new BackScrollView(context);
        // Fill-viewport stretches backView to the scroll view's height when the content is shorter
        // than the screen.
        scrollView.setFillViewport(true);
        vehicleImage = new MKViewPager(context);
        magnifyButton = ControlUtility.iconButton(context, Assets.Magnify_Icon_ID(), Constants.Dimen_4(), PBEConstants.Small_Button_Icon_Size().getWidth()/2, AppTheme.whiteBlueColorWithAlpha(1.0f), AppTheme.blackBlueColorWithAlpha(0.6f));
        rightTopLabel = new TextView(context);
        locationLabel = new TextView(context);
        rightBottomLabel = new TextView(context);
        timerLabel = new TextView(context);
        bidinfo = new TwoColumnView(context);
        quickBidButton = new Button(context);
        // Width is half the screen minus two horizontal margins; for example a 1080 px screen with
        // a 16 px margin gives 540 - 32 = 508. The height is the view's own estimate.
        twoColumnButton = new TwoColumnButtonLabelView(context, new Size((Constants.Screen_Size().getWidth()/2-(App.constants().Horizontal_Margin()*2)), TwoColumnButtonLabelView.estimatedSize().getHeight()));
        // Each entry row gets insets with only the last edge set to twice the horizontal margin,
        // and a button width of quickbidButtonWidth (Dimen_120).
        enterBidRow = new EditTextButtonView(context, new EdgeInsets(0,0,0,App.constants().Horizontal_Margin()*2), quickbidButtonWidth());
        maxBidRow = new EditTextButtonView(context, new EdgeInsets(0,0,0,App.constants().Horizontal_Margin()*2), quickbidButtonWidth());
        makeOfferRow = new EditTextButtonView(context, new EdgeInsets(0,0,0,App.constants().Horizontal_Margin()*2), quickbidButtonWidth());
        statusView = new OfferStatusView(context);
        viewOfferView = new ViewLabelView(context, new EdgeInsets(0,0,0,App.constants().Horizontal_Margin()*2), quickbidButtonWidth());
        enterBidRow.getView().setCursorColor(AppTheme.brightBlueColorWithAlpha(1.0f));
        maxBidRow.getView().setCursorColor(AppTheme.brightBlueColorWithAlpha(1.0f));
        makeOfferRow.getView().setCursorColor(AppTheme.brightBlueColorWithAlpha(1.0f));
        // Builds the keyboard "next" chain enter bid → max bid → make offer; setNextTextField
        // takes an MKEditText, hence the cast.
        enterBidRow.getView().setNextTextField((MKEditText) maxBidRow.getView());
        maxBidRow.getView().setNextTextField((MKEditText) makeOfferRow.getView());
        backView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        locationLabel.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        timerLabel.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        bidinfo.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        twoColumnButton.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        statusView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        viewOfferView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        ViewUtility.addRoundCorners(rightTopLabel, App.constants().Corner_Radius(), App.constants().Border_Width(), AppTheme.brightSilverColorWithAlpha(1.0f), AppTheme.blackBlueColorWithAlpha(0.5f));
        rightTopLabel.setText(PBEConstants.Top_Bidder_STR());
        rightTopLabel.setTextColor(AppTheme.brightGreenColorWithAlpha(1.0f));
        rightTopLabel.setGravity(Gravity.CENTER);
        // The top-bidder badge is styled and labelled here but stays hidden until a caller shows
        // it through getRightTopLabel.
        rightTopLabel.setVisibility(View.INVISIBLE);

        // These helpers style the inner labels and buttons of views created above, so they must
        // run after all of those views exist.
        constructTimeLocationLabels();
        constructButtons();
        constructOfferViews();

    }

    public void setContstraints(){

        super.setContstraints();
        // The constraints below refer to views by getId(), so each view must be added to its
        // parent before its constraints are applied.
        ViewUtility.addViewWithID(scrollView, contentView);
        ViewUtility.addViewWithID(backView, scrollView);
        ViewUtility.addViewWithID(vehicleImage, backView);
        ViewUtility.addViewWithID(magnifyButton, backView);
        ViewUtility.addViewWithID(rightTopLabel, backView);
        ViewUtility.addViewWithID(locationLabel, backView);
        ViewUtility.addViewWithID(timerLabel, backView);
        ViewUtility.addViewWithID(bidinfo, backView);
        ViewUtility.addViewWithID(rightBottomLabel, backView);
        ViewUtility.addViewWithID(quickBidButton, backView);
        ViewUtility.addViewWithID(twoColumnButton, backView);
        ViewUtility.addViewWithID(enterBidRow, backView);
        ViewUtility.addViewWithID(maxBidRow, backView);
        ViewUtility.addViewWithID(makeOfferRow, backView);
        ViewUtility.addViewWithID(statusView, backView);
        ViewUtility.addViewWithID(viewOfferView, backView);
        // A fresh set, not cloned from backView, so it holds only the constraints written here and
        // by the later update methods.
        backConstraint = new ConstraintSet();
        // constraintSet is the base class's set for contentView; it pins the scroll view to all
        // sides, and backView lives inside the scroll view.
        ConstraintUtility.constraintSidesForView(constraintSet, scrollView);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, vehicleImage, 0);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, vehicleImage, 0);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.TOP, vehicleImage, 0);
        // The pager spans the full width through start and end at 0, with a fixed height from
        // vehicleImageHeight.
        backConstraint.constrainHeight(vehicleImage.getId(), vehicleImageHeight());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, magnifyButton, Constants.Dimen_4());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.TOP, magnifyButton, Constants.Dimen_4());
        ConstraintUtility.constraintSizeForView(backConstraint, magnifyButton, PBEConstants.Small_Button_Icon_Size());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, rightTopLabel, Constants.Dimen_4());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.TOP, rightTopLabel, Constants.Dimen_4());
        // The badge height is Dimen_32 minus the Dimen_4 top offset it sits at.
        backConstraint.constrainHeight(rightTopLabel.getId(), Constants.Dimen_32()-Constants.Dimen_4());
        backConstraint.constrainWidth(rightTopLabel.getId(), Constants.Dimen_72());
        backConstraint.applyTo(backView);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, locationLabel, 0);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, locationLabel, 0);
        // Vertical chain: image, then one vertical margin, then location, then timer directly
        // below with no gap, then one margin, then bidinfo.
        backConstraint.connect(locationLabel.getId(), ConstraintSet.TOP, vehicleImage.getId(), ConstraintSet.BOTTOM, App.constants().Vertical_Margin());
        backConstraint.constrainHeight(locationLabel.getId(), Constants.Dimen_36());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, timerLabel, 0);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, timerLabel, 0);
        backConstraint.constrainHeight(timerLabel.getId(), App.constants().Default_Row_Height());
        backConstraint.connect(timerLabel.getId(), ConstraintSet.TOP, locationLabel.getId(), ConstraintSet.BOTTOM);
        backConstraint.constrainWidth(rightBottomLabel.getId(), Constants.Dimen_100());
        // The end margin puts the 100-wide label's centre at three quarters of the screen width.
        // With a 1080 px width the margin is 270 - 50 = 220, so the label spans 760 to 860 and its
        // centre is 810.
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, rightBottomLabel, (Constants.Screen_Size().getWidth()/4)-(Constants.Dimen_100()/2));
        backConstraint.constrainHeight(rightBottomLabel.getId(), Constants.Dimen_22());
        // The label sits on top of the timer row, centred on its height, rather than in a row of
        // its own.
        backConstraint.centerVertically(rightBottomLabel.getId(), timerLabel.getId());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, bidinfo, 0);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, bidinfo, 0);
        // bidinfo gets no height here; updateBidInfoHeight sets it once the table's rows exist.
        backConstraint.connect(bidinfo.getId(), ConstraintSet.TOP, timerLabel.getId(), ConstraintSet.BOTTOM, App.constants().Vertical_Margin());
        // quickBidButton and twoColumnButton both hang just below bidinfo in the same slot;
        // setBuyerVisibility decides which of them shows for a buy type.
        backConstraint.centerHorizontally(quickBidButton.getId(), ConstraintSet.PARENT_ID);
        quickBidButton.setGravity(Gravity.CENTER_HORIZONTAL);
        backConstraint.connect(quickBidButton.getId(), ConstraintSet.TOP, bidinfo.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        backConstraint.constrainHeight(quickBidButton.getId(), PBEConstants.Medium_Button_Height());
        backConstraint.constrainWidth(quickBidButton.getId(), PBEConstants.Medium_Button_Width());
        backConstraint.constrainHeight(twoColumnButton.getId(), twoColumnButtonHeight());
        backConstraint.connect(twoColumnButton.getId(), ConstraintSet.TOP, bidinfo.getId(), ConstraintSet.BOTTOM, App.constants().Vertical_Margin()*2);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, twoColumnButton, 0);
        // enterBidRow gets no top constraint here; setBidButtonConstraints adds it once the buy
        // type is known.
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, enterBidRow, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, enterBidRow, 0);
        backConstraint.constrainHeight(enterBidRow.getId(), enterBidRow.estimatedHeight());
        // maxBidRow is chained to enterBidRow, so it moves whenever enterBidRow's top offset
        // changes.
        backConstraint.connect(maxBidRow.getId(), ConstraintSet.TOP, enterBidRow.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, maxBidRow, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, maxBidRow, 0);
        backConstraint.constrainHeight(maxBidRow.getId(), maxBidRow.estimatedHeight());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, makeOfferRow, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, makeOfferRow, 0);
        backConstraint.constrainHeight(makeOfferRow.getId(), makeOfferRow.estimatedHeight());
        // makeOfferRow, statusView and viewOfferView also get their tops later, from
        // setBidButtonConstraints.
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.BOTTOM, makeOfferRow, Constants.Dimen_10());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, statusView, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, statusView, 0);
        backConstraint.constrainHeight(statusView.getId(), buyerRowHeight());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.BOTTOM, statusView, Constants.Dimen_10());
        // viewOfferView gets the same start, end, height, bottom and (later) top as statusView, so
        // the two occupy the same area.
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.START, viewOfferView, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.END, viewOfferView, 0);
        backConstraint.constrainHeight(viewOfferView.getId(), buyerRowHeight());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.BOTTOM, viewOfferView, Constants.Dimen_10());
        // The child set goes on backView before the base set goes on contentView, which holds the
        // scroll view.
        backConstraint.applyTo(backView);
        constraintSet.applyTo(contentView);

    }

    /**
     * Call after constructBidInfo. The estimated height depends on how many rows it created, and
     * any rows placed below bidinfo move with it.
     */
    public void updateBidInfoHeight(){

        // Reapplies the whole set, so any top offsets written earlier by setBidButtonConstraints
        // are kept.
        backConstraint.constrainHeight(bidinfo.getId(), bidinfo.estimatedHeight());
        backConstraint.applyTo(backView);

    }

    /**
     * Vertical space taken by the button area under bidinfo for a buy type. Bin-bid or
     * bin-offer-bid types use the taller two-column button plus two horizontal margins; for
     * example a 48 row and 16 margin give 112 + 32 = 144. All other types use one vertical margin
     * plus the medium button height.
     */
    public int bidButtonRowHeight(int auctionBuyType){

        int finalHeight = 0;
        if(AuctionEnums.AUCTION_BUY_TYPE.isBinBid(auctionBuyType) || AuctionEnums.AUCTION_BUY_TYPE.isBinOfferBid(auctionBuyType)){
            finalHeight += twoColumnButtonHeight();
            finalHeight += App.constants().Horizontal_Margin()*2;
        }else{
            finalHeight += App.constants().Vertical_Margin();
            finalHeight +=PBEConstants.Medium_Button_Height();
        }
        return finalHeight;

    }

    /**
     * Space from bidinfo's bottom to the end of the bid entry rows. Bin-offer has only the button
     * area. Other types add both entry rows: a 144 button area and two 60 px rows give 264.
     */
    public int offerRowHeight(int auctionBuyType){

        int finalHeight = 0;
        if(AuctionEnums.AUCTION_BUY_TYPE.isBinOffer(auctionBuyType)){
            finalHeight += bidButtonRowHeight(auctionBuyType);
        }else{
            finalHeight += bidButtonRowHeight(auctionBuyType)+enterBidRow.estimatedHeight()+maxBidRow.estimatedHeight();
        }
        return finalHeight;

    }

    /**
     * Every top offset is measured from bidinfo's bottom rather than chained to the view above.
     * Trace for a bid-only type with margin 8, button 40, horizontal margin 16 and rows of 60: the
     * button area is 48 and enterBidRow starts at 64. The offer area is 48 + 120 = 168, so
     * makeOfferRow starts at 160, and the status and view-offer rows start at 168 + 48 = 216.
     */
    public void setBidButtonConstraints(int auctionBuyType){

        backConstraint.connect(enterBidRow.getId(), ConstraintSet.TOP, bidinfo.getId(),ConstraintSet.BOTTOM, bidButtonRowHeight(auctionBuyType)+App.constants().Horizontal_Margin());
        backConstraint.connect(makeOfferRow.getId(), ConstraintSet.TOP, bidinfo.getId(),ConstraintSet.BOTTOM, offerRowHeight(auctionBuyType)-App.constants().Vertical_Margin());
        backConstraint.connect(statusView.getId(), ConstraintSet.TOP, bidinfo.getId(), ConstraintSet.BOTTOM, offerRowHeight(auctionBuyType)+App.constants().Horizontal_Margin()*3);
        backConstraint.connect(viewOfferView.getId(), ConstraintSet.TOP, bidinfo.getId(), ConstraintSet.BOTTOM, offerRowHeight(auctionBuyType)+App.constants().Horizontal_Margin()*3);

        backConstraint.applyTo(backView);

    }

    /**
     * Starts by hiding the four buy and bid controls so that a previous type's controls don't stay
     * visible. makeOfferRow, statusView and viewOfferView are not touched here.
     */
    public void setBuyerVisibility(int auctionBuyType, Boolean showView){

        quickBidButton.setVisibility(View.GONE);
        twoColumnButton.setVisibility(View.GONE);
        enterBidRow.setVisibility(View.GONE);
        maxBidRow.setVisibility(View.GONE);

        // When showView is false nothing is re-shown. showView is a boxed Boolean, unboxed only
        // when the type check passes, and a null value throws at that point.
        if(AuctionEnums.AUCTION_BUY_TYPE.isBINOnly(auctionBuyType) && showView){
            quickBidButton.setVisibility(View.VISIBLE);
        }
        // These checks are independent ifs, not else-ifs, so a type that matches more than one
        // predicate gets the union of their controls.
        if((AuctionEnums.AUCTION_BUY_TYPE.isBinBid(auctionBuyType) || AuctionEnums.AUCTION_BUY_TYPE.isBinOfferBid(auctionBuyType)) && showView){
            twoColumnButton.setVisibility(View.VISIBLE);
            enterBidRow.setVisibility(View.VISIBLE);
            maxBidRow.setVisibility(View.VISIBLE);
        }
        if(AuctionEnums.AUCTION_BUY_TYPE.isBIDOnly(auctionBuyType) && showView){
            quickBidButton.setVisibility(View.VISIBLE);
            enterBidRow.setVisibility(View.VISIBLE);
            maxBidRow.setVisibility(View.VISIBLE);
        }
        if(AuctionEnums.AUCTION_BUY_TYPE.isBinOffer(auctionBuyType) && showView){
            quickBidButton.setVisibility(View.VISIBLE);
        }

    }

    //View Construction



    private void constructButtons(){

        // Styles both halves of the two-column control. The left button reads Buy It Now and the
        // right one Quick Bid, with corners of half the medium button height and a 1 px bright
        // blue border.
        TextViewCompat.setTextAppearance(twoColumnButton.getRightButtonView().getLabel(), AppTheme.mediumTallBoldFont());
        twoColumnButton.getRightButtonView().getLabel().setTextColor(AppTheme.lightSilverColorWithAlpha(1.0f));
        TextViewCompat.setTextAppearance(twoColumnButton.getLeftButtonView().getButton(), AppTheme.mediumBoldLabelFont());
        ViewUtility.addRoundCorners(twoColumnButton.getLeftButtonView().getButton(), PBEConstants.Medium_Button_Height()/2, 1, AppTheme.brightBlueColorWithAlpha(1.0f));
        twoColumnButton.getLeftButtonView().getButton().setTextColor(AppTheme.lightBlueColorWithAlpha(1.0f));
        twoColumnButton.getLeftButtonView().getButton().setText(PBEConstants.Buy_It_Now_STR());
        TextViewCompat.setTextAppearance(twoColumnButton.getLeftButtonView().getLabel(), AppTheme.mediumTallBoldFont());
        twoColumnButton.getLeftButtonView().getLabel().setTextColor(AppTheme.lightSilverColorWithAlpha(1.0f));
        TextViewCompat.setTextAppearance(twoColumnButton.getRightButtonView().getButton(), AppTheme.mediumBoldLabelFont());
        ViewUtility.addRoundCorners(twoColumnButton.getRightButtonView().getButton(), PBEConstants.Medium_Button_Height()/2, 1, AppTheme.brightBlueColorWithAlpha(1.0f));
        twoColumnButton.getRightButtonView().getButton().setTextColor(AppTheme.lightBlueColorWithAlpha(1.0f));
        twoColumnButton.getRightButtonView().getButton().setText(PBEConstants.Quick_Bid_STR());
        // Only quickBidButton's style is set here; its text comes from constructBidInfo, which
        // picks Buy It Now or Quick Bid 100.
        TextViewCompat.setTextAppearance(quickBidButton, AppTheme.mediumBoldLabelFont());
        ViewUtility.addRoundCorners(quickBidButton, PBEConstants.Medium_Button_Height()/2, 1, AppTheme.brightBlueColorWithAlpha(1.0f));
        quickBidButton.setTextColor(AppTheme.lightBlueColorWithAlpha(1.0f));

    }

    private void constructOfferViews(){

        // Styles the four labels of the status view. The right bottom label gets a yellow outline
        // on a transparent fill and centred text.
        statusView.getLeftTitleLabel().setTextAppearance(context, AppTheme.mediumBoldLabelFont());
        statusView.getLeftTitleLabel().setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));

        statusView.getLeftSubtitleLabel().setTextAppearance(context, AppTheme.smallLabelFont());
        statusView.getLeftSubtitleLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));

        statusView.getRightToplabel().setTextAppearance(context, AppTheme.largeBoldLabelFont());
        statusView.getRightToplabel().setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));
        statusView.getRightBottomLabel().setTextAppearance(context, AppTheme.smallTallFont());
        statusView.getRightBottomLabel().setTextColor(AppTheme.mediumYellowColorWithAlpha(1.0f));
        ViewUtility.addRoundCorners(statusView.getRightBottomLabel(), App.constants().Corner_Radius(), 1, AppTheme.mediumYellowColorWithAlpha(1.0f), Color.TRANSPARENT);
        statusView.getRightBottomLabel().setGravity(Gravity.CENTER);

        viewOfferView.getView().setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));
        viewOfferView.getButton().setTextColor(AppTheme.lightBlueColorWithAlpha(1.0f));

        // The status badge and the view-offer button start hidden; callers reveal them through the
        // getters.
        statusView.getRightBottomLabel().setVisibility(View.INVISIBLE);
        viewOfferView.getButton().setVisibility(View.INVISIBLE);

    }

    /**
     * Rebuilds the bid table with one row for buy-it-now or two rows otherwise, writes its titles
     * and known amounts, and sets the matching quickBidButton caption. It reads prices and
     * currency from the PBEVehicle instance, so that data must already be loaded. Call
     * updateBidInfoHeight afterwards to resize the table.
     */
    public void constructBidInfo(Context context, boolean buyItNow){

        if(buyItNow){
            // In the one-row case only the left pair is filled; the right pair of row 0 gets
            // styling but no text.
            bidinfo.setViewsWithCount(context,1);
            bidinfo.getLeftLabels().get(0).getLeftLabel().setText(PBEConstants.Buy_It_Now_STR());
            bidinfo.getLeftLabels().get(0).getRightLabel().setText(PBEStringFormatting.formattedAttributedAmount(PBEVehicle.getInstance().getAuction().getBuyItNowPrice(), PBEVehicle.getInstance().getAuction().getAuctionCurrency(), true, true));
            quickBidButton.setText(PBEConstants.Buy_It_Now_STR());
        }else{
            bidinfo.setViewsWithCount(context,2);
            bidinfo.getLeftLabels().get(0).getLeftLabel().setText(PBEConstants.Your_Bid_STR());
            bidinfo.getLeftLabels().get(1).getLeftLabel().setText(PBEConstants.Your_Max_Bid_STR());
            bidinfo.getRightLabels().get(0).getLeftLabel().setText(PBEConstants.Starting_Bid_STR());
            bidinfo.getRightLabels().get(1).getLeftLabel().setText(PBEConstants.Top_Bid_STR());
            quickBidButton.setText(PBEConstants.Quick_Bid_100_STR());
            // StartBid is parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException. Of the four values, only the starting bid is filled here; the
            // your-bid, max-bid and top-bid values are left empty.
            bidinfo.getRightLabels().get(0).getRightLabel().setText(PBEStringFormatting.formattedAttributedAmount(Integer.valueOf(PBEVehicle.getInstance().getVehicle().getAuctionDetails().StartBid).intValue(), PBEVehicle.getInstance().getAuction().getAuctionCurrency(), true, true));

        }

        // Indexes the right-label list with the left list's size, relying on setViewsWithCount
        // giving both lists the same length.
        for(int i =0; i < bidinfo.getLeftLabels().size(); i++){
            TextViewCompat.setTextAppearance(bidinfo.getLeftLabels().get(i).getLeftLabel(), AppTheme.XsmallBoldLabelFont());
            TextViewCompat.setTextAppearance(bidinfo.getLeftLabels().get(i).getRightLabel(), AppTheme.mediumTallFont());
            TextViewCompat.setTextAppearance(bidinfo.getRightLabels().get(i).getLeftLabel(), AppTheme.XsmallBoldLabelFont());
            TextViewCompat.setTextAppearance(bidinfo.getRightLabels().get(i).getRightLabel(), AppTheme.mediumTallFont());
            bidinfo.getLeftLabels().get(i).getLeftLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
            bidinfo.getLeftLabels().get(i).getRightLabel().setTextColor(AppTheme.lightSilverColorWithAlpha(1.0f));
            bidinfo.getRightLabels().get(i).getLeftLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
            bidinfo.getRightLabels().get(i).getRightLabel().setTextColor(AppTheme.lightSilverColorWithAlpha(1.0f));
        }

    }

    private void constructTimeLocationLabels(){

        // Both rows get only a left padding of Dimen_8, which lines their text up with the table.
        locationLabel.setPadding(Constants.Dimen_8(), 0, 0, 0);
        timerLabel.setPadding(Constants.Dimen_8(), 0, 0, 0);

        TextViewCompat.setTextAppearance(locationLabel, AppTheme.XsmallLabelFont());
        TextViewCompat.setTextAppearance(timerLabel, AppTheme.smallBoldLabelFont());
        timerLabel.setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
        locationLabel.setTextColor(AppTheme.brightSilverColorWithAlpha(1.0f));
        rightBottomLabel.setTextColor(AppTheme.brightBlueColorWithAlpha(1.0f));
        // The timer-row side label starts hidden, like the top badge.
        rightBottomLabel.setVisibility(View.INVISIBLE);

    }

    public TextView getRightBottomLabel() {
        return rightBottomLabel;
    }

    public TextView getlocationLabel() {
        return locationLabel;
    }

    public TextView gettimerLabel() {
        return timerLabel;
    }

    public MKViewPager getVehicleImage() {
        return vehicleImage;
    }

    public TwoColumnView getBidinfo() {
        return bidinfo;
    }

    public Button getQuickBidButton() {
        return quickBidButton;
    }

    public EditTextButtonView getEnterBidRow() {
        return enterBidRow;
    }

    public EditTextButtonView getMaxBidRow() {
        return maxBidRow;
    }

    public TwoColumnButtonLabelView getTwoColumnButton() {
        return twoColumnButton;
    }

    public EditTextButtonView getMakeOfferRow() {
        return makeOfferRow;
    }

    public OfferStatusView getStatusView() {
        return statusView;
    }

    public ViewLabelView getViewOfferView() {
        return viewOfferView;
    }

    public ImageButton getMagnifyButton() {
        return magnifyButton;
    }

    public TextView getRightTopLabel() {
        return rightTopLabel;
    }

    /**
     * Two default row heights plus one horizontal margin; with a 48 row and a 16 margin this is
     * 112.
     */
    public int twoColumnButtonHeight() {
        return App.constants().Default_Row_Height()*2+App.constants().Horizontal_Margin();
    }

    public BackScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Fixed height shared by the status row and the view-offer row.
     */
    private int buyerRowHeight(){

        return Constants.Dimen_100();

    }

    private int quickbidButtonWidth(){

        return Constants.Dimen_120();

    }

    /**
     * Static, so other code can read the image height without an instance.
     */
    public static int vehicleImageHeight(){

        return Constants.Dimen_192();

    }

    // Forwards touches over the vehicle image to the pager while never intercepting them itself
    class BackScrollView extends ScrollView {

        /**
         * Created in createContentView with the fragment's context; it is an inner class because
         * it needs backView, vehicleImage and vehicleFrame.
         */
        public BackScrollView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // The event is copied so that shifting its coordinates does not alter the event the
            // scroll view itself goes on handling.
            MotionEvent local = MotionEvent.obtain(ev);
            // Converts from scroll-view coordinates to backView coordinates by adding the scroll
            // offset and subtracting backView's position. For example, a touch at y 300 with 200
            // px scrolled and backView at top 0 becomes y 500.
            local.offsetLocation(getScrollX() - backView.getLeft(), getScrollY() - backView.getTop());
            // vehicleFrame is also in backView coordinates, so the hit test compares like with
            // like.
            if(vehicleFrame().contains((int)local.getX(), (int)local.getY())) {
                // Shifts the copy again into the pager's own coordinates before dispatching it,
                // since dispatchTouchEvent expects view-local positions.
                local.offsetLocation(-vehicleImage.getLeft(), -vehicleImage.getTop());
                vehicleImage.dispatchTouchEvent(local);
            }
            // The copy from obtain is returned to the pool here; the original event belongs to the
            // caller and is left alone.
            local.recycle();
            return false;
        }
    }

}
