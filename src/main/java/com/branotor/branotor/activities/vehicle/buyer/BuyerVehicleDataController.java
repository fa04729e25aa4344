/*
 * Drives the buyer side of a vehicle auction screen: it works out which ways to buy the auction
 * allows, builds the matching controller variant, wires up the bid stepper and buy-it-now button,
 * and sends bids or offers after a confirmation dialog. State is shared across methods: the
 * auction, its bid info and the buyer's offer info are replaced by server callbacks and then read
 * by the height, title and stepper methods. Callers use construct, then set the delegate activity,
 * stepper and button before any press. Two timers keep things current: one reloads bid data every
 * 20 seconds and one ticks the countdown label every second. Both post their work to the delegate
 * activity's UI thread.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.branotor.branotor.activities.Views.PBECenterButtonStepperView;
import com.branotor.branotor.activities.Views.PBELabelButtonView;
import com.branotor.branotor.activities.vehicle.OfferDetailActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.CenterStepperView;
import com.branotor.branotor.genericviews.LabelButtonView;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.SingleViewPagerActivity;
import com.branotor.branotor.model.AuctionEnums;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.auction.AuctionBidInfo;
import com.branotor.branotor.model.auction.BidSummaryData;
import com.branotor.branotor.model.bid.PlaceBid;
import com.branotor.branotor.model.bid.PlaceBidResponse;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.BuyerOffersInfo;
import com.branotor.branotor.model.vehicle.BuyerOffersRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.model.vehicle.VehiclePhoto;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.pbeformatting.PBEStringFormatting;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.NumberUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BuyerVehicleDataController implements ControllerProtocol , CenterStepperView.CenterStepperProtocol{

    /**
     * Screen that receives UI updates and hosts dialogs and the spinner. The timers and
     * placeBidWithAmount dereference it, so it must be set before they run.
     */
    protected BuyerVehicleBiddingActivity delegateActivity;
    /**
     * Holds the image URL list that loadImages fills when the controller is constructed.
     */
    public SingleViewPagerActivity.Parameters pageParameters = new SingleViewPagerActivity.Parameters();
    protected PBECenterButtonStepperView stepper;
    protected PBELabelButtonView BINButton;
    protected Vehicle vehicle;
    protected Auction auction;
    /**
     * Buyer's offer state from reloadOffers. It stays null until the first successful fetch, and
     * every reader checks for that.
     */
    protected BuyerOffersInfo offerInfo;

    /**
     * Builds the variant from the bitmask made by configureAuctionTypes. Example: a buy-it-now
     * price of 5000 with offers allowed and bidding off gives BIN|OFFER, so a BINOFFER is built.
     * Any combination not listed, including no modes at all or bidding with offers but no
     * buy-it-now price, keeps the plain base controller. The vehicle, auction and info are
     * assigned before loadImages, which reads the vehicle's photos.
     */
    public static BuyerVehicleDataController construct( Vehicle vehicle , Auction auction , AuctionBidInfo info ) {
        BuyerVehicleDataController controller;
        int type = configureAuctionTypes(auction);
        controller = new BuyerVehicleDataController();
        boolean BID = AuctionEnums.AUCTION_BUY_TYPE.BID.isOption(type);
        boolean BIN = AuctionEnums.AUCTION_BUY_TYPE.BIN.isOption(type);
        boolean OFFER = AuctionEnums.AUCTION_BUY_TYPE.OFFER.isOption(type);
        if (BID && ( !BIN && !OFFER )){
            controller = new BID();
        }
        else if (BIN && (!BID && !OFFER)) {
            controller = new BIN();
        }
        else if (BIN && (!BID && OFFER))
        {
            controller = new BINOFFER();
        }
        else if (BIN && (BID && !OFFER))
        {
            controller = new BIDBIN();
        }
        controller.vehicle = vehicle;
        controller.auction = auction;
        controller.auctionInfo = info;
        controller.loadImages();
        return controller;
    }

    /**
     * Same as the three-argument form, but takes the vehicle, auction and bid info from the
     * PBEVehicle singleton.
     */
    public static BuyerVehicleDataController construct() {
        return BuyerVehicleDataController.construct(PBEVehicle.getInstance().getVehicle(), PBEVehicle.getInstance().getAuction(), PBEVehicle.getInstance().getAuctionInfo());
    }

    /**
     * A null auction yields 0, which matches no variant. Offers only count when there is a
     * positive buy-it-now price, so an auction with a zero price that allows offers and bidding is
     * treated as bid-only.
     */
    private static int configureAuctionTypes(Auction auction) {
        if ( auction == null ) {
            return 0;
        }

        int types = 0;
        if ( auction.BuyItNowPrice > 0) {
            types = AuctionEnums.AUCTION_BUY_TYPE.BIN.intValue();
            if ( auction.isAllowsOffers() ) {
                types = types | AuctionEnums.AUCTION_BUY_TYPE.OFFER.intValue();
            }
            if ( auction.isAllowsBidding() ) {
                types = types | AuctionEnums.AUCTION_BUY_TYPE.BID.intValue();
            }

        } else {
            if ( auction.isAllowsBidding() ) {
                types = types | AuctionEnums.AUCTION_BUY_TYPE.BID.intValue();
            }
        }

        return types;
    }


    /**
     * Orders the image list so the first driver's-side-rear photo with a URL comes first. Every
     * other photo with a URL follows in its original order, and photos without a URL are skipped.
     */
    private void loadImages() {
        ArrayList<VehiclePhoto> photos = this.vehicle.getVehiclePhotos();
        for (VehiclePhoto photo : photos)
        {
            // The break keeps extra driver's-side-rear photos out of the list. Only the first one
            // that has a URL is added.
            if (photo.isDriversSideRear())
            {
                if ( photo.getPhotoUrl() != null) {
                    this.pageParameters.imageURLs.add(photo.getPhotoUrl());
                    break;
                }
            }
        }

        // This second pass adds all photos that are not driver's-side-rear, so the rear photo
        // added above is never listed twice.
        for (VehiclePhoto photo : photos)
        {
            if (!photo.isDriversSideRear())
            {
                if ( photo.getPhotoUrl() != null) {
                    this.pageParameters.imageURLs.add(photo.getPhotoUrl());
                }
            }
        }
    }

    public ArrayList<String> getImages()
    {
        return this.pageParameters.imageURLs;
    }
    /**
     * Fills slot 1 of binAmountAttrs with the formatted buy-it-now amount and joins the title and
     * amount with a space. Needs BINButton to be set.
     */
    public void setTitleForBINButton() {
        ArrayList<StringObject.Attributes> attrs = this.binAmountAttrs();
        attrs.get(1).text = NumberUtility.formattedAmount(this.binAmount());
        this.BINButton.getButton().setText(StringFormatting.attributedText(attrs, " "));
    }

    /**
     * Makes this controller the stepper's delegate, so value changes come back through
     * stepperValueChanged. Tapping the stepper view opens the bid confirmation.
     */
    public void setStepper(PBECenterButtonStepperView stepper) {
        this.stepper = stepper;
        this.stepper.setDelegate(this);
        stepper.getView().setOnClickListener(v -> BIDButtonPressed());
    }
    public PBECenterButtonStepperView getStepper() { return this.stepper; }
    /**
     * The title is set before the click listener, so the button shows its amount as soon as it is
     * attached.
     */
    public void setBINButton(PBELabelButtonView BINButton)
    {
        this.BINButton = BINButton;
        this.setTitleForBINButton();
        this.BINButton.getButton().setOnClickListener(v -> this.BINButtonPressed());
    }
    public LabelButtonView getBINButton() { return this.BINButton; }

    public void setDelegateActivity(BuyerVehicleBiddingActivity delegateActivity)
    {
        this.delegateActivity = delegateActivity;
    }

    /**
     * Latest bid summary holder. reloadBidDataWithCompletion replaces it, and placeBidWithAmount
     * updates its summary after a successful bid.
     */
    private AuctionBidInfo auctionInfo;
    protected static final int BID_ROW_HEIGHT = Constants.Dimen_44();
    protected static final int BIN_ROW_HEIGHT = Constants.Dimen_64();

    /**
     * Rows of the bidding section. The static block indexes each constant by its int value in map
     * once all constants exist.
     */
    public enum BID_ROW {
        BID(0),
        BIN(1),
        COUNT(2);

        private int value;
        private static HashMap<Integer, BID_ROW> map = new HashMap<Integer, BID_ROW>();

        BID_ROW(int value) {
            this.value = value;
        }

        static {
            for (BID_ROW row : BID_ROW.values()) {
                map.put(row.value, row);
            }
        }

        public int intValue() {
            return this.value;
        }
    }

    /**
     * The BID and BIN rows collapse to 0 under the auction-over rules in the height helpers. Any
     * other row, such as COUNT, gets the 44 dimension.
     */
    public int heightForRow(BID_ROW row) {
        switch (row) {
            case BID: {
                return this.heightForBIDROWBIDAuction();
            }
            case BIN: {
                return this.heightForBIDROWBINAuction();
            }
            default:
                return Constants.Dimen_44();
        }
    }

    /**
     * The post-decrement lowers the counter by one on every call. The text therefore moves forward
     * only as often as it is asked for, until the next reload resets the counter from the server's
     * remaining seconds.
     */
    public String  timeRemaining()
    {
        if ( this.auctionInfo != null && this.auctionInfo.getBidSummaryData() != null)
            return this.auctionInfo.getBidSummaryData().auctionOverStatusTextRemaining(this.timeRemainingCount--);
        else
            return "";
    }

    /**
     * Both timers are nulled when stopped, and a null timer is how the reload task knows it has
     * been cancelled.
     */
    private Timer reloadTimer;
    private Timer countdownTimer;
    /**
     * Seconds left, taken from the last bid summary and counted down by timeRemaining.
     */
    private int timeRemainingCount;

    /**
     * Restarts reloading: any old timer is stopped, one reload runs right away, then another after
     * 1 second and every 20 seconds after that. The task runs on a timer thread, so reloadData is
     * posted to the UI thread.
     */
    public void startLoadTimer(){
        stopLoadTimer();
        reloadTimer = new Timer();
        reloadData();
       reloadTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // If stopLoadTimer has already cleared the field, a task still
                                    // in flight cancels itself instead of reloading.
                                    if (reloadTimer == null)
                                    {
                                        this.cancel();
                                        return;
                                    }
                                    delegateActivity.runOnUiThread(() -> reloadData());
                                }
                            },
               1000,
               loadTimerInterval());

    }

    public void stopLoadTimer(){
        if ( reloadTimer != null) {
            reloadTimer.cancel();
            reloadTimer.purge();
            reloadTimer = null;
        }
    }

    /**
     * Stopping first means repeated calls never leave two countdown timers running.
     */
    public void startCountdownTimer(){
        stopCountdownTimer();

        countdownTimer = new Timer();
        countdownTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        delegateActivity.runOnUiThread(() -> dispatchDelegateUpdateTimerLabel());
                    }
                },
                1000, // first run after one second
                1000); // then every second
    }

    public void stopCountdownTimer(){
        if ( countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    /**
     * Guards against a missing delegate, since the countdown may fire after the delegate has been
     * cleared.
     */
    private void dispatchDelegateUpdateTimerLabel()
    {
        if ( this.delegateActivity != null )
        {
            this.delegateActivity.updateTimerLabel();
        }
    }

    /**
     * True only when the bid info, its questions and the auction are all present.
     */
    public boolean hasAuctionDetails()
    {
        return this.auctionInfo != null && this.auctionInfo.getAuctionQuestions() != null && this.auction != null;
    }

    /**
     * A missing bid summary counts as an ended auction. auctionInfo itself must be non-null here.
     */
    private boolean auctionIsOver() { return this.auctionInfo.getBidSummaryData() == null || this.auctionInfo.getBidSummaryData().auctionIsOver(); }
    /**
     * Lets the bid row stay visible after the auction ends while the buyer has a counter offer to
     * view.
     */
    private boolean auctionhasIfBidOffer() { return offerInfo != null && offerInfo.canSeeCounterOffer(); }

    /**
     * A quick bid goes in at quickBidAmount, a max bid at the stepper value, and a buy-it-now at
     * the auction's price.
     */
    protected void placeQuickBid() {
        placeBidWithAmount(quickBidAmount(), PlaceBid.TYPE.QUICK);
    }

    protected void placeBid() {
        placeBidWithAmount(maxBidAmount(), PlaceBid.TYPE.MAX);
    }

    protected void placeBin() {
        placeBidWithAmount(binAmount(), PlaceBid.TYPE.BIN);
    }
    public String infoPriceTitle() { return BIDInfoPriceTitle(); }
    protected  String BIDInfoPriceTitle() { return PBEConstants.Starting_Bid_STR() + ":"; }
    protected String BINInfoPriceTitle() { return PBEConstants.Buy_It_Now_Price_STR() + ":"; }

    public String BINLabelTitle() { return "";}
    public String BINButtonTitle() { return PBEConstants.Buy_It_Now_STR(); }
    public void BINButtonPressed() { showBINConfirmaitonAlert(); }

    /**
     * The message fills the dialog title's format placeholder with the formatted BINAmount in the
     * auction currency. Only Yes runs the action, which subclasses redirect to a quick bid.
     */
    private void showBINConfirmaitonAlert() {
        new AlertDialog.Builder(delegateActivity)
                .setMessage(String.format(BINConfirmaitonAlertTitle() , PBEStringFormatting.formattedAttributedAmount(BINAmount(), auction.getAuctionCurrency(), true, false)))
                .setCancelable(true)
                .setPositiveButton(Constants.Yes_STR(),
                        (dialog, id) -> {
                            BINConfirmaitonAlertAction();
                        })
                .setNegativeButton(Constants.No_STR(),
                        (dialog, id) -> dialog.cancel())
                .show();
    }

    public void BIDButtonPressed() { showBIDConfirmaitonAlert(); }
    /**
     * Like the buy-it-now dialog, but it uses BIDAmount and the BID title and action, which
     * BINOFFER turns into an offer confirmation.
     */
    private void showBIDConfirmaitonAlert() {
        new AlertDialog.Builder(delegateActivity)
                .setMessage(String.format(BIDConfirmaitonAlertTitle() , PBEStringFormatting.formattedAttributedAmount(BIDAmount(), auction.getAuctionCurrency(), true, false)))
                .setCancelable(true)
                .setPositiveButton(Constants.Yes_STR(),
                        (dialog, id) -> {
                            BIDConfirmaitonAlertAction();
                        })
                .setNegativeButton(Constants.No_STR(),
                        (dialog, id) -> dialog.cancel())
                .show();
    }

    public String BINConfirmaitonAlertTitle() { return PBEConstants.Confirm_Buy_STR(); }
    public String BIDConfirmaitonAlertTitle() { return PBEConstants.Confirm_Bid_STR(); }
    public void BINConfirmaitonAlertAction() { placeBin(); }
    public void BIDConfirmaitonAlertAction() { placeBid(); }

    /**
     * Reads the stepper, so setStepper must have been called.
     */
    public int BIDAmount() { return  this.stepper.getValue(); }
    public int BINAmount() { return binAmount(); }

    /**
     * By default a finished reload only refreshes the screen without animation. The BID and
     * BINOFFER variants first reload offers instead.
     */
    public void processReloadBidDataCompletion() { if (this.delegateActivity != null) { this.delegateActivity.reloadDataAnimated(false); } }

    /**
     * Two parts: the button title, and an empty amount slot that setTitleForBINButton fills in.
     */
    protected ArrayList<StringObject.Attributes> binAmountAttrs() {
        ArrayList<StringObject.Attributes> attrs = new ArrayList<>();
        attrs.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1.f), AppTheme.XsmallLabelFont() , BINButtonTitle()));
        attrs.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1.f),AppTheme.smallTallFont(),""));
        return attrs;
    }

    protected ArrayList<StringObject.Attributes> bidAmountAttrs() {
        ArrayList<StringObject.Attributes> attrs = new ArrayList<>();
        attrs.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1.f), AppTheme.XsmallLabelFont() , BIDButtonTitle()));
        attrs.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1.f),AppTheme.smallTallFont(),""));
        return attrs;
    }

    @Override
    public void stepperValueChanged(CenterStepperView view, int value ) {
        this.stepper.setAttributedAmountTitleWithAttrs(this.bidAmountAttrs());
    }

    /**
     * Raises the stepper to the next valid bid but never lowers it. Example: with a top bid of
     * 2500 the minimum is 2600, so a stepper at 2000 moves to 2600 and a stepper at 3000 stays.
     * With no top bid the vehicle's start bid is the minimum.
     */
    public void updateStepperWithBidSummaryData (BidSummaryData bidData) {
        this.stepper.setVisibility(View.VISIBLE);
        int value = (bidData.getTopBid()) > 0 ? (bidData.getTopBid() + 100) : this.vehicle.getAuctionDetails().StartBid;
        if ( this.stepper.getValue() < value)
        {
            this.stepper.setValue(value);
        }
    }

    /**
     * Once the auction is over, the BID row collapses unless a counter offer can still be viewed.
     * The BIN row collapses whenever the auction is over.
     */
    protected int heightForBIDROWBIDAuction() { return ( this.auctionIsOver() && !this.auctionhasIfBidOffer() )  ? 0 : this.heightForBIDROWBID(); }

    protected int heightForBIDROWBINAuction() {
        return this.auctionIsOver() ? 0 : this.heightForBIDROWBIN();
    }

    /**
     * The current top bid plus 100, or the start bid when there is no top bid. Example: a top bid
     * of 2500 gives 2600.
     */
    protected int quickBidAmount() {
        return (this.auction.getTopBid()) > 0 ? (this.auction.getTopBid() + 100) : this.vehicle.getAuctionDetails().StartBid;
    }
    protected int maxBidAmount() { return this.stepper.getValue(); }
    protected int binAmount() { return this.auction.BuyItNowPrice; }

    /**
     * Reloading is paused while the bid is in flight and restarted on both outcomes, so a
     * scheduled reload cannot overwrite the result while it is pending.
     */
    private void placeBidWithAmount(int amount, PlaceBid.TYPE type) {
        ActivityUtility.dismissKeyboard(delegateActivity);
        PlaceBid.TYPE bidType = type;
        PlaceBid bid = new PlaceBid();
        bid.LiveInventoryID = this.auction.getLiveInventoryId();
        bid.updateWithAmount(amount , bidType);
        this.stopLoadTimer();
        this.delegateActivity.getSpinner().show();
        PBEServerController.placeBid( bid, new ServiceCallback<PlaceBidResponse>() {
            @Override
            public void onSuccess(PlaceBidResponse response) {
                BidSummaryData bidSummaryData = null;
                String message = "";
                delegateActivity.getSpinner().hide();
                startLoadTimer();
                if (response != null) {
                    bidSummaryData = response.getBidSummaryData();
                    ArrayList<PlaceBidResponse.PlaceBidResponseDetail> placeBidDetails = response.getPlaceBidDetails();
                    // A reply counts as a successful bid only if it has at least one detail and
                    // reports success. In that case the first detail's message is shown.
                    boolean hasBid = (placeBidDetails != null && placeBidDetails.size() > 0);
                    boolean successfulBid = hasBid && response.IsSuccess();
                    message = hasBid ? placeBidDetails.get(0).getMessage() : "";
                    // Local state is updated only for a successful bid that returned a summary.
                    // Any other reply shows the generic error instead of the server's message.
                    if (successfulBid && ( bidSummaryData != null ) )
                    {
                        auctionInfo.setBidSummaryData(bidSummaryData);
                        auction.setTopBid(bidSummaryData.getTopBid());
                    }
                    else
                    {
                        message = PBEConstants.Generic_Error_Message_STR();
                    }
                }
                // A null response reaches the delegate with a null summary and an empty message.
                delegateActivity.updateWithBidSummaryData(bidSummaryData, message, "");
            }

            @Override
            public void onFailure(Error error) {
                delegateActivity.getSpinner().hide();
                startLoadTimer();
                delegateActivity.updateWithBidSummaryData(null,
                        PBEConstants.Generic_Error_Message_STR(), null);

            }
        });
    }

    private int loadTimerInterval() { return 20000; }
    
    public void reloadData() {
        this.reloadBidDataWithCompletion(new SuccessCallback() {
            @Override
            public void onResponse(boolean success) {
                processReloadBidDataCompletion();
            }
        });
    }

    /**
     * Fetches this buyer's offers for the vehicle's live inventory id. The screen is refreshed
     * whether the call succeeds or fails, but offerInfo and the stepper change only when data
     * comes back.
     */
    public void reloadOffers() {
        BuyerOffersRequest request = new BuyerOffersRequest();
        request.LiveInventoryId = this.vehicle.getLiveInventoryId();
        request.BuyerAccountId = PBELoggedInUser.getInstance().UserId;
        PBEServerController.getBuyerOffers(request, new ServiceCallback<BuyerOffersInfo>() {
            @Override
            public void onSuccess(BuyerOffersInfo offersInfo) {
                if (offersInfo != null ) {
                    offerInfo = offersInfo;
                    updateStepper();
                }
                if ( delegateActivity != null ) { delegateActivity.reloadDataAnimated(false); }
            }
            @Override
            public void onFailure(Error error) {
                if ( delegateActivity != null ) { delegateActivity.reloadDataAnimated(false); }
            }
        });
    }

    /**
     * Opens the latest counter offer as the buyer, with the buy-it-now price and ended state.
     * offerInfo must be non-null, which the callers check.
     */
    public void viewOffer() {
        OfferDetailActivity.Info info = new OfferDetailActivity.Info();
        info.offer = offerInfo.LatestCounterOffer;
        info.isSeller = false;
        info.BINPrice = auction.BuyItNowPrice;
        info.auctionOver = auction.auctionIsOver();
        this.delegateActivity.pushActivityToStackWithExtra(OfferDetailActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT, "EXTRA_INFO_KEY", info);
    }

    /**
     * A live inventory id of 0 skips the network and reports success at once. A reply without a
     * summary leaves the stored info untouched but still completes as successful.
     */
    private void reloadBidDataWithCompletion( SuccessCallback completion) {
        if ( this.vehicle.getLiveInventoryId() == 0 ) {
            completion.onResponse(true);
            return;
        }
            PBEServerController.getAuctionBidSummaryWithLiveInventoryID( this.vehicle.getLiveInventoryId(), new ServiceCallback<AuctionBidInfo>() {
                @Override
                public void onSuccess(AuctionBidInfo info) {
                    if (info != null) {
                        if (info.getBidSummaryData() != null)
                        {
                            auctionInfo = info;
                            auction.setTopBid(info.getBidSummaryData().getTopBid());
                            // Resets the countdown to the server's remaining seconds so
                            // timeRemaining stays close to server time.
                            timeRemainingCount = info.getBidSummaryData().getTimeRemainingInSeconds();
                            updateWithBidSummaryData(auctionInfo.getBidSummaryData(), null , null);
                        }
                    }
                    completion.onResponse(true);
                }
                @Override
                public void onFailure(Error error) {
                    completion.onResponse(false);
                }
            });


    }

    /**
     * Does nothing for a null summary. Otherwise the delegate and stepper are updated and
     * reloading stops once the stored summary says the auction is over.
     */
    private void updateWithBidSummaryData(BidSummaryData bidSummaryData, String message , String title) {
        if (bidSummaryData != null ) {
            this.delegateActivity.updateWithBidSummaryData(bidSummaryData, message, title);
            this.updateStepperWithBidSummaryData(bidSummaryData);
            if (auctionInfo.getBidSummaryData().auctionIsOver()) {
                this.stopLoadTimer();
            }
        }
    }

    /**
     * Callbacks the controller expects from its screen: refreshes, the countdown tick and bid
     * summary results with a message and title.
     */
    interface DataDelegate
    {
        void reloadDataAnimated(boolean animated);

        void updateTimerLabel();
        void updateWithBidSummaryData(BidSummaryData summaryData, String message, String title);
    }

    /**
     * Price to show for the auction and whether it should be updated as bids arrive.
     */
    public static class PBEPriceData extends PBEModel {
        public int price;
        public boolean updatePrice;
        public String title;
    }

    /**
     * Buy-it-now only: the price title and price data use the fixed buy-it-now price.
     */
    static class BIN extends BuyerVehicleDataController
    {
        @Override
        public String infoPriceTitle() { return BINInfoPriceTitle(); }

        @Override
        public PBEPriceData priceData() {
            PBEPriceData data = super.priceData();
            data.price = auction.getBuyItNowPrice();
            data.updatePrice = false;
            return data;
        }
    }

    /**
     * Bid-only auction: the BIN button becomes a quick bid of +100, and the stepper turns into a
     * counter-offer viewer when one can be seen.
     */
    static class BID extends BuyerVehicleDataController
    {
        @Override
        public void setStepper(PBECenterButtonStepperView stepper) {
            // The stepper is attached before updateStepper because updateStepper writes to it.
            super.setStepper(stepper);
            this.updateStepper();
        }

        @Override
        public void updateStepper() {
            // With a visible counter offer, the stepper shows its amount (0 if it has none) and
            // hides its buttons. Without one it is left as it was.
            if (offerInfo != null && offerInfo.canSeeCounterOffer() ) {
                int price = 0;
                if ((offerInfo.LatestCounterOffer != null) && (offerInfo.LatestCounterOffer.Amount > 0)) {
                    price = offerInfo.LatestCounterOffer.Amount;
                }

                stepper.setVisibility(View.VISIBLE);
                stepper.setValue(price);
                stepper.setButtonsHidden(true);
            }

        }

        @Override
        public String BIDButtonTitle()
        {
            return (offerInfo != null && offerInfo.canSeeCounterOffer())? PBEConstants.View_Offer_STR() : super.BIDButtonTitle();
        }

        @Override
        public int heightForBIDROWBID() { return BID_ROW_HEIGHT; }
        @Override
        public int heightForBIDROWBIN() { return BIN_ROW_HEIGHT;}

        public String BINLabelTitle() { return PBEConstants.Tap_To_Enter_Bid_STR();}
        public String BINButtonTitle() { return PBEConstants.Quick_Bid_100_STR(); }
        public String BINConfirmaitonAlertTitle() { return PBEConstants.Confirm_Bid_STR();}
        public void BINConfirmaitonAlertAction() {placeQuickBid();  }

        /**
         * Unlike the base version, it shows only the quick-bid title with no amount, using the
         * style and color of the first attribute.
         */
        public void setTitleForBINButton()
        {
            StringObject.Attributes attr = this.binAmountAttrs().get(0);
            this.BINButton.getButton().setTextAppearance(attr.style);
            this.BINButton.getButton().setText(BINButtonTitle());
            this.BINButton.getButton().setTextColor(attr.color);
        }

        /**
         * The confirmation shows the quick bid amount, for example 2600 for a top bid of 2500,
         * instead of a buy-it-now price.
         */
        public int BINAmount() {return quickBidAmount();}

        @Override
        public PBEPriceData priceData() {
            PBEPriceData data = super.priceData();
            data.price = vehicle.getAuctionDetails().StartBid;
            data.updatePrice = true;
            return data;
        }

        /**
         * With a counter offer visible, tapping opens it directly instead of asking to confirm a
         * bid.
         */
        public void BIDButtonPressed() {
            if ( offerInfo != null && offerInfo.canSeeCounterOffer() ) {
                viewOffer();
            } else {
                super.BIDButtonPressed();
            }
        }

        /**
         * Every finished bid-data reload is followed by an offers reload, which refreshes the
         * screen itself.
         */
        @Override
        public void processReloadBidDataCompletion() { this.reloadOffers(); }

        private void superProcessReloadBidDataCompletion() {
            super.processReloadBidDataCompletion();
        }


    }

    /**
     * Buy-it-now auction that takes offers: the stepper sets the offer amount and the BID action
     * sends an offer instead of a bid.
     */
    static class BINOFFER extends BuyerVehicleDataController
    {
        @Override
        public void setStepper(PBECenterButtonStepperView stepper) {
            super.setStepper(stepper);
            this.updateStepper();
        }

        /**
         * Waits until offers are loaded. The stepper starts at the latest counter offer, or at the
         * buy-it-now price when there is none, for example 4200 or the full price. Its buttons are
         * hidden while a counter offer can be viewed.
         */
        @Override
        public void updateStepper() {
                if (offerInfo == null) {
                    return;
                }
                int price = 0;
                if ((offerInfo.LatestCounterOffer != null) && (offerInfo.LatestCounterOffer.Amount > 0)) {
                    price = offerInfo.LatestCounterOffer.Amount;
                }

                stepper.setVisibility(View.VISIBLE);
                stepper.setValue(price >0?price:auction.BuyItNowPrice);
                stepper.setButtonsHidden(offerInfo.canSeeCounterOffer());
           
        }

        @Override
        public void updateStepperWithBidSummaryData(BidSummaryData bidData) { }

        @Override
        protected int heightForBIDROWBIDAuction() {
            // Hidden until offerInfo has been loaded by reloadOffers.
            return (offerInfo != null && offerInfo.canMakeOffer()) ? super.heightForBIDROWBIDAuction() : 0;
        }

        @Override
        public int heightForBIDROWBID() { return BID_ROW_HEIGHT; }

        public String BIDButtonTitle() { return (this.offerInfo != null && this.offerInfo.canSeeCounterOffer()) ? PBEConstants.View_Offer_STR() : PBEConstants.Make_An_Offer_STR(); }
        public String infoPriceTitle() { return BINInfoPriceTitle(); }

        public String BIDConfirmaitonAlertTitle() { return PBEConstants.Confirm_Offer_STR(); }
        public void BIDConfirmaitonAlertAction() { this.makeOffer(); }

        public void BIDButtonPressed() {
            if ( offerInfo != null && offerInfo.canSeeCounterOffer() ) {
                this.viewOffer();
            } else {
                super.BIDButtonPressed();
            }
        }

        @Override
        public void processReloadBidDataCompletion() { this.reloadOffers(); }

        private void superProcessReloadBidDataCompletion() { super.processReloadBidDataCompletion(); }

        /**
         * Sends the stepper value as the offer. The id of the buyer's latest offer is passed only
         * when that offer exists, has a positive id and was not declined, otherwise no id is set.
         */
        private void makeOffer() {
            MakeAnOfferRequest request = new MakeAnOfferRequest();
            request.LiveInventoryId = vehicle.getLiveInventoryId();
            request.OfferAmount = this.stepper.getValue();
            if ( (offerInfo != null) && (offerInfo.MyLatestOffer != null) && (offerInfo.MyLatestOffer.OfferId > 0) && !offerInfo.MyLatestOffer.isDeclined() ) {
                request.OfferId = offerInfo.MyLatestOffer.OfferId;
            }

            PBEServerController.makeAnOffer(request, new ServiceCallback<MakeAnOfferResponse>() {
                @Override
                public void onSuccess(MakeAnOfferResponse response) {
                    if ( response != null ) {
                        // A successful offer refreshes the screen through the base completion and
                        // shows a toast. A failed one shows the server's message, or nothing if it
                        // has none.
                        if ( response.Success ) {
                            superProcessReloadBidDataCompletion();
                            Toast.makeText(delegateActivity, PBEConstants.Offer_Made_STR(), Toast.LENGTH_LONG).show();
                        } else if ( response.Message != null ) {
                            ActivityUtility.OKAlert(delegateActivity, response.Message);
                        }
                    }
                }
                @Override
                public void onFailure(Error error) {
                    ActivityUtility.OKAlert(delegateActivity, PBEConstants.Generic_Error_Message_STR());
                }
            });
        }

        @Override
        public PBEPriceData priceData() {
           PBEPriceData data = super.priceData();
            data.price = auction.BuyItNowPrice;
            data.updatePrice = false;
            return data;
        }

    }

    /**
     * Bidding with buy-it-now: the base bid and buy-it-now flows are kept, with the bid row height
     * and start-bid price data added.
     */
    static class BIDBIN extends BuyerVehicleDataController {

        @Override
        public int heightForBIDROWBID() { return BID_ROW_HEIGHT; }

        @Override
        public PBEPriceData priceData() {
            PBEPriceData data = super.priceData();
            data.price = vehicle.getAuctionDetails().StartBid;
            data.updatePrice = true;
            return data;
        }
    }

}
