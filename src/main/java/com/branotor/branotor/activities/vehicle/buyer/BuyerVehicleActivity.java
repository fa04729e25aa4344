/*
 * Shows one auction vehicle to a buyer and lets them buy it outright, quick-bid, enter a bid, set
 * a maximum bid or make an offer, reading vehicle and auction from the shared PBEVehicle
 * singleton. Startup either uses what that singleton already holds or, when the intent carries a
 * positive live-inventory id, fetches it first; initialize then derives the auctionType bitmask
 * and fills the views. Once initialized, a ten-second timer reloads the bid summary and then
 * offers, and a one-second timer counts down the time label. Each purchase action passes through a
 * confirmation dialog into placeBidWithAmount or makeOffer. Timers stop in onPause and restart
 * from onStart.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleBuyerDetailHeaderFragment;
import com.branotor.branotor.activities.vehicle.OfferDetailActivity;
import com.branotor.branotor.activities.vehicle.generic.FlairDescriptionTableViewActivity;
import com.branotor.branotor.activities.vehiclelist.VehicleListViews;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.badges.FlairController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.TwoColumnView;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.SingleViewPagerActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.IconTextFragment;
import com.branotor.branotor.genericviews.fragments.SingleViewFragment;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.genericviews.viewcontrollers.customcontrollers.TouchScrollViewController;
import com.branotor.branotor.model.AuctionEnums;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.auction.AuctionBidInfo;
import com.branotor.branotor.model.auction.BidSummaryData;
import com.branotor.branotor.model.auction.UserAuctionsResponse;
import com.branotor.branotor.model.bid.PlaceBid;
import com.branotor.branotor.model.bid.PlaceBidResponse;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.BuyerOffersInfo;
import com.branotor.branotor.model.vehicle.BuyerOffersRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.model.vehicle.Offer;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.model.vehicle.VehiclePhoto;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.pbeformatting.PBEStringFormatting;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.DateUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.NumberUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * HeaderFooterActivity supplies the header, content and footer fragments. The three interfaces
 * route navigation-bar buttons, bid and offer field editing events, and the scroll-to-bottom
 * gesture back into this activity.
 */
public class BuyerVehicleActivity extends HeaderFooterActivity<VehicleBuyerDetailHeaderFragment, BuyerVehicleFragment, IconTextFragment> implements NavigationDelegate, MKEditText.TextDelegate, TouchScrollViewController.TouchDelegate {

    private BuyerVehicleActivity self = this;
    /**
     * Latest bid summary from a reload. It is null until the first successful reload, and while
     * null updateOfferInfoRow hides the offer rows and updateAuctionInfo hides the purchase
     * controls.
     */
    private BidSummaryData bidData;
    /**
     * Ten-second refresh timer. stopLoadTimer sets it to null, and the running task checks for
     * that null to cancel itself.
     */
    Timer reloadTimer;
    /**
     * Ticks once a second to decrement timeRemainingCount and redraw the timer label.
     */
    Timer countdownTimer;
    /**
     * Holds the photo URLs and the current page index, shared between the inline pager and the
     * full-screen SingleViewPagerActivity.
     */
    private SingleViewPagerActivity.Parameters pageParameters;
    private TouchScrollViewController touchScrollViewController;
    private boolean isInitialized;
    private OverlayView overlayView;
    /**
     * The user's own most recent offer as returned by reloadOffers. It is null when the server
     * returned none.
     */
    private Offer myLatestOffer;
    /**
     * Most recent counter offer from reloadOffers. Together with myLatestOffer it decides which
     * offer row is shown.
     */
    private Offer latestCounterOffer;
    /**
     * Bitmask of the BIN, OFFER and BID flags built by configureAuctionTypes. The content fragment
     * uses it to lay out buttons and choose which purchase rows are visible.
     */
    private int auctionType;
    /**
     * Set while a bid or offer field is being edited. The reload task then cancels itself, so
     * updateAuctionInfo does not overwrite the amount being typed.
     */
    private boolean stopLoading;
    /**
     * Seconds left in the auction. Each bid summary resets it, and the countdown timer lowers it
     * by one per tick.
     */
    private int timeRemainingCount;

    /**
     * Intent extra key that tells FlairDescriptionTableViewActivity which description type to
     * show.
     */
    public static String TYPE_EXTRA_KEY = "TYPE_EXTRA_KEY";

    public BuyerVehicleActivity() {
        super();
        // Created in the constructor so the URL list exists before processViewsWithVehicle appends
        // to it.
        this.pageParameters = new SingleViewPagerActivity.Parameters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The overlay shows a loading message over the content until processInitilaize hides it.
        createOverlay();

        this.isInitialized = false;

        setupWithVehicle();
    }

    private void setupWithVehicle() {
        // A default of 0 means no id was passed, so the vehicle and auction already held in
        // PBEVehicle are used directly.
        long liveInventoryID = getIntent().getLongExtra("NOTIFICATION_LIVEINVENTORY_ID_KEY", 0);
        if (liveInventoryID > 0) {
            loadVehicleWithLiveinventoryID(liveInventoryID);
            return;
        }
        initialize();
    }

    /**
     * Fetches the vehicle for the id, then the user's auctions, and stores the selling auction
     * with the matching live-inventory id before initialize runs. A null vehicle, an empty selling
     * list or either request failing pops this screen instead.
     */
    private void loadVehicleWithLiveinventoryID(long liveinventoryID) {
        spinner.show();
        PBEServerController.getAndSetVehicleWithInventoryID(liveinventoryID, null, new ServiceCallback<Vehicle>() {
            @Override
            public void onSuccess(Vehicle response) {
                if (response == null) {
                    pop();
                    return;
                }
                PBEServerController.getUserAuctionsWithCompletion(new ServiceCallback<UserAuctionsResponse>() {
                    @Override
                    public void onSuccess(UserAuctionsResponse response) {
                        spinner.hide();
                        // initialize still runs when no selling auction matches the id. In that
                        // case the auction already held in PBEVehicle stays in place.
                        if (response.getUserSellingAuctions().size() > 0) {
                            for (Auction auction : response.getUserSellingAuctions()) {
                                if (auction.getLiveInventoryId() == liveinventoryID) {
                                    PBEVehicle.getInstance().setAuction(auction);
                                    break;
                                }
                            }
                            initialize();
                        } else {
                            pop();
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                        spinner.hide();
                        pop();
                    }
                });
            }

            @Override
            public void onFailure(Error error) {
                spinner.hide();
                pop();
            }
        });
    }

    /**
     * Builds auctionType from the auction's settings. For example, a buy-it-now price of 5000 with
     * offers and bidding allowed gives BIN|OFFER|BID. A zero buy-it-now price with bidding allowed
     * gives BID. With neither, auctionType keeps its current value.
     */
    public void configureAuctionTypes() {
        try {

            // auctionType is a bitmask of the purchase options the auction allows
            if (auction().getBuyItNowPrice() > 0) {
                this.auctionType = AuctionEnums.AUCTION_BUY_TYPE.BIN.intValue();

                if (auction().isAllowsOffers()) {
                    auctionType = auctionType | AuctionEnums.AUCTION_BUY_TYPE.OFFER.intValue();
                }

                if (auction().isAllowsBidding()) {
                    auctionType = auctionType | AuctionEnums.AUCTION_BUY_TYPE.BID.intValue();
                }
            } else if (auction().isAllowsBidding()) {
                this.auctionType = auctionType | AuctionEnums.AUCTION_BUY_TYPE.BID.intValue();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Stops any running reload timer first, so restarts from onStart do not stack timers. The
     * first reload comes after one second and then every ten seconds.
     */
    private void startLoadTimer() {
        stopLoadTimer();
        this.reloadTimer = new Timer();
        this.reloadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancels this task once the timer has been cleared or field editing has begun.
                if (reloadTimer == null || stopLoading) {
                    cancel();
                    return;
                }
                // TimerTask runs on the timer's background thread, so the reload is posted to the
                // UI thread.
                runOnUiThread(() -> {
                    reloadList();
                });
            }
        }, 1000, 1000 * 10);
    }

    private void stopLoadTimer() {
        if (reloadTimer != null) {
            reloadTimer.cancel();
            reloadTimer.purge();
            reloadTimer = null;
        }
    }
    
    
    /**
     * Restarts a one-second tick. Each tick posts both the decrement and the label update to the
     * UI thread, so the label always sees the decremented count.
     */
    private void startCountdownTimer() {
        stopCountdownTimer();
        this.countdownTimer = new Timer();
        this.countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    --timeRemainingCount;
                    updateTimerLabel();
                });
            }
        }, 1000, 1000);
    }

    private void stopCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    /**
     * Draws an alarm-clock icon followed by the remaining-time text, in the colour bidData
     * chooses. Before the first reload bidData is null, and the NullPointerException is caught,
     * leaving the label unchanged.
     */
    private void updateTimerLabel() {
        try {
            // When the count reaches zero or below, the enter-bid and max-bid rows are hidden
            // while the label still redraws.
            if (this.timeRemainingCount <= 0) {
                setBiddingViewsVisibility(false);
            }

            ArrayList<StringObject.Attributes> attr = new ArrayList<>();

            int color = this.bidData.colorForTimer();

            attr.add(new StringObject.Attributes(color, AppTheme.mediumLabelFont(), this.bidData.auctionOverStatusTextRemaining(this.timeRemainingCount)));

            SpannableString attrStr = StringFormatting.iconString(" ", Assets.Alarm_Clock_ID(), color, true, new EdgeInsets(0, 0, 50, 50));

            this.contentFragment.gettimerLabel().setText(TextUtils.concat(attrStr, StringFormatting.attributedText(attr, "\n")));
        } catch (NullPointerException e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both timers stop when the screen leaves the foreground. onStart restarts them through
        // processInitilaize.
        stopLoadTimer();
        stopCountdownTimer();
    }

    /**
     * Auction types must be computed before the views, because processViewsWithVehicle passes
     * auctionType to constructBidInfo.
     */
    private void initialize() {
        configureAuctionTypes();
        processViewsWithVehicle();
    }

    private void processViewsWithVehicle() {
        try {
            // Puts the first driver's-side rear photo that has a URL first, then every other photo
            // with a URL in list order. For example, [front, rear, side] becomes [rear, front,
            // side]. Any further photos flagged as driver's-side rear are left out.
            ArrayList<VehiclePhoto> photos = PBEVehicle.getInstance().getVehicle().getVehiclePhotos();
            for (VehiclePhoto photo : photos) {
                if (photo.isDriversSideRear() && photo.getPhotoUrl() != null) {
                    pageParameters.imageURLs.add(photo.getPhotoUrl());
                    break;
                }
            }

            for (VehiclePhoto photo : photos) {
                if (!photo.isDriversSideRear() && photo.getPhotoUrl() != null) {
                    pageParameters.imageURLs.add(photo.getPhotoUrl());
                }
            }

            headerFragment.getNavigationBar().getTitleLabel().setText(PBEVehicle.getInstance().getVehicle().title());

            headerFragment.getHeaderView().getLeftTopLabel().setText(PBEVehicle.getInstance().getVehicle().auctionTypeString());

            contentFragment.getVehicleImage().initWithImageURLs(this, pageParameters.imageURLs, VehicleListViews.vehicleListImageHeight());

            SpannableString attrStr = StringFormatting.iconString(PBEVehicle.getInstance().getAuction().address(), Assets.Location_Image_ID(), AppTheme.brightSilverColorWithAlpha(1), true, new EdgeInsets(0, 0, 50, 50));

            contentFragment.getlocationLabel().setText(attrStr);

            // An extended auction shows a rounded, centred label. Otherwise that label stays
            // invisible but keeps its space.
            boolean isAuctionExtended = PBEVehicle.getInstance().getAuction().IsAuctionExtended();

            if (isAuctionExtended) {
                this.contentFragment.getRightBottomLabel().setText(PBEConstants.Extended_STR());
                ViewUtility.addRoundCorners(this.contentFragment.getRightBottomLabel(), App.constants().Corner_Radius(), 1, AppTheme.brightBlueColorWithAlpha(1));
                this.contentFragment.getRightBottomLabel().setGravity(Gravity.CENTER);
            }

            contentFragment.getRightBottomLabel().setVisibility(isAuctionExtended ? View.VISIBLE : View.INVISIBLE);

            // The bid info is built in the mode without bidding when the auction is BIN-only or
            // BIN plus offer.
            contentFragment.constructBidInfo(this, AuctionEnums.AUCTION_BUY_TYPE.isBINOnly(auctionType) || AuctionEnums.AUCTION_BUY_TYPE.isBinOffer(auctionType));

            // The left half of the two-column button shows the buy-it-now price.
            this.contentFragment.getTwoColumnButton().getLeftButtonView().getLabel().setText(PBEStringFormatting.formattedAttributedAmount(auction().getBuyItNowPrice(),
                    auction().getAuctionCurrency(), true, false));

            contentFragment.getMagnifyButton().setOnClickListener(v -> {

                // The current page is saved so the full-screen pager opens on the same photo.
                // Request PAGE_CURRENT_INDEX_CODE is handled in onActivityResult.
                this.pageParameters.currentPageIndex = ((BuyerVehicleFragment) contentFragment).getVehicleImage().getCurrentPage();

                presentSinlgeTopActivityWithResultAndExtra(SingleViewPagerActivity.class, SingleViewPagerActivity.PAGE_CURRENT_INDEX_CODE, SingleViewPagerActivity.PAGE_PARAMETERS_EXTRA_KEY, this.pageParameters);

            });

            // Watches downward drags on the content scroll view. Reaching the bottom calls
            // scrollViewDidEndScrollingToBottom, which opens the detail screen.
            this.touchScrollViewController = new TouchScrollViewController(this, TouchScrollViewController.TRACKING_DIRECTION.DOWN.intValue(), footerHeight());
            touchScrollViewController.setView(contentFragment.getScrollView());

            // This triggers processInitilaize at once. When the vehicle was loaded over the
            // network, onStart will already have run while isInitialized was false.
            setInitialized(true);

        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On a normal start processInitilaize runs twice, once from setInitialized and once here.
        // The timer restarts stop the earlier timers first.
        processInitilaize();
    }

    public void setInitialized(boolean initialized) {
        this.isInitialized = initialized;
        if (isInitialized) {
            processInitilaize();
        }
    }

    /**
     * Before initialization it only hides the buyer controls, passing type -1. After that it
     * starts both timers, lays out the buttons for auctionType, shows the auction in the header
     * and removes the loading overlay.
     */
    private void processInitilaize() {

        if (!this.isInitialized) {
            contentFragment.setBuyerVisibility(-1, false);
            return;
        }

        stopLoading = false;
        startLoadTimer();
        startCountdownTimer();
        contentFragment.updateBidInfoHeight();
        this.contentFragment.setBidButtonConstraints(this.auctionType);
        this.contentFragment.setBuyerVisibility(this.auctionType, false);

        this.contentFragment.getRightTopLabel().setVisibility(View.GONE);

        // Bidding rows stay hidden until reloadBidDataWithCompletion learns whether the auction is
        // still running.
        setBiddingViewsVisibility(false);

        updateHeaderWithAuction(PBEVehicle.getInstance().getAuction());

        this.overlayView.setVisibility(View.GONE);

        this.headerFragment.getHeaderView().getRightTopLabel().setVisibility(View.INVISIBLE);
    }

    private void updateHeaderWithAuction(Auction auction) {
        headerFragment.getHeaderView().setAuction(auction);
        updateHeaderHeight(true, null);
    }

    /**
     * Requests the current user's offers for this vehicle. On a successful response it replaces
     * both stored offers and redraws the offer row. An unsuccessful response or a failure leaves
     * the previous offers in place.
     */
    public void reloadOffers() {
        BuyerOffersRequest request = new BuyerOffersRequest();
        request.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
        request.BuyerAccountId = PBELoggedInUser.getInstance().UserId;
        PBEServerController.getBuyerOffers(request, new ServiceCallback<BuyerOffersInfo>() {
            @Override
            public void onSuccess(BuyerOffersInfo info) {
                if (info.Success) {
                    myLatestOffer = info.MyLatestOffer;
                    latestCounterOffer = info.LatestCounterOffer;
                    updateOfferInfoRow();
                }
            }

            @Override
            public void onFailure(Error error) {
                
            }
        });
    }

    @Override
    protected void createViews() {

        // Builds the header, footer and content fragments and wires every button. The fragments
        // must exist before the later lookups through headerFragment and contentFragment.
        headerFragment = BaseFragment.newInstance(VehicleBuyerDetailHeaderFragment.class, this);

        // The navigation bar's next button gets a call icon, and nextPressed dials the deal desk.
        headerFragment.getNavigationBar().getNextButton().setImageDrawable(Assets.Call_Image_Icon());
        headerFragment.setNavigationDelegate(this);

        TextViewCompat.setTextAppearance(headerFragment.getHeaderView().getLeftTopLabel(), AppTheme.mediumBoldLabelFont());
        headerFragment.getHeaderView().getLeftTopLabel().setTextColor(AppTheme.lightSilverColorWithAlpha(1));

        headerFragment.getHeaderView().getFlairController().getView().getInfoButton().setOnClickListener(v -> {

            this.presentSinlgeTopActivityWithExtra(FlairDescriptionTableViewActivity.class, TYPE_EXTRA_KEY, FlairController.FlairControllerType.DESCRIPTION_BUYER);

        });

        // The footer is an up-arrow icon with a tap-for-details title. Tapping it opens the detail
        // screen.
        IconTextFragment.Parameters footParams = new IconTextFragment.Parameters();

        footParams.iconParameters.insets = new EdgeInsets(App.constants().Vertical_Margin(), 0, App.constants().Vertical_Margin(), App.constants().Horizontal_Margin());
        footParams.iconParameters.interItemSpacing = 0;
        footParams.iconParameters.iconSize = new Size(Constants.Dimen_24(), Constants.Dimen_24());
        footParams.iconParameters.iconFramePosition = 7;
        footParams.iconParameters.iconVerticalAlignment = 5;
        footParams.iconParameters.textVerticalGravity = Gravity.CENTER;

        footerFragment = new SingleViewFragment.Builder(IconTextFragment.class).create(this, footParams);

        footerFragment.getView().getImageView().setImageDrawable(Assets.Up_Arrow_Image_Icon());

        ((IconTextFragment) footerFragment).getContentView().setBackgroundColor(AppTheme.mediumSilverColorWithAlpha(1));

        TextViewCompat.setTextAppearance(footerFragment.getView().getTitle(), AppTheme.mediumBoldLabelFont());
        footerFragment.getView().getTitle().setText(PBEConstants.Tap_Here_For_vehicle_Details());
        footerFragment.getView().getTitle().setTextColor(AppTheme.blackBlueColorWithAlpha(1));

        contentFragment = BaseFragment.newInstance(BuyerVehicleFragment.class, this);

        // With isQuickBid false and no max or enter flag, placeBidWithAmount sends a buy-it-now at
        // the auction's buy-it-now price.
        this.contentFragment.getTwoColumnButton().getLeftButtonView().getButton().setOnClickListener(v -> {
            Boolean isQuickBid = false;
            showAlertWithMessage(auction().getBuyItNowPrice(), PBEConstants.Confirm_Buy_STR(), isQuickBid);
        });

        this.contentFragment.getTwoColumnButton().getRightButtonView().getButton().setOnClickListener(v -> {

            Boolean isQuickBid = true;
            // Quick bid is the top bid plus 100, or the start bid plus 100 when there are no bids.
            // For example, a top bid of 4200 gives a confirmed bid of 4300.
            int bidAmount = auction().getTopBid() > 0 ? auction().getTopBid() : Integer.valueOf(PBEVehicle.getInstance().getVehicle().getAuctionDetails().StartBid);
            bidAmount += 100;

            showAlertWithMessage(bidAmount, PBEConstants.Confirm_Bid_STR(), isQuickBid);
        });


        this.contentFragment.getQuickBidButton().setOnClickListener(v -> {

            // With a buy-it-now price, for example 9000, this button confirms a purchase at 9000
            // with isQuickBid false. With a zero price it quick-bids the top or start bid plus
            // 100.
            Boolean isBINOnly = auction().getBuyItNowPrice() > 0 ? false : true;
            int buyAmount = !isBINOnly ? auction().getBuyItNowPrice() : auction().getTopBid() > 0 ? auction().getTopBid() : Integer.valueOf(PBEVehicle.getInstance().getVehicle().getAuctionDetails().StartBid);
            buyAmount += isBINOnly ? 100 : 0;

            showAlertWithMessage(buyAmount, !isBINOnly ? PBEConstants.Confirm_Buy_STR() : PBEConstants.Confirm_Bid_STR(), isBINOnly);
        });

        contentFragment.getViewOfferView().getButton().setOnClickListener(v -> {

            viewButtonPressed();
        });

        // Styles and wires the enter-bid, max-bid and make-offer rows in that order. The two flags
        // select which field and button each call handles.
        constructBidFieldButton(false, true);
        constructBidFieldButton(true, false);
        constructBidFieldButton(false, false);

        footerFragment.getView().setOnClickListener(v -> {
            showDetailActivity();
        });
    }

    /**
     * The detail screen needs auction info with its questions and an auction loaded. Without them
     * showDetailActivity does nothing.
     */
    private boolean hasAuctionDetails() {
        return PBEVehicle.getInstance().getAuctionInfo() != null && PBEVehicle.getInstance().getAuctionInfo().getAuctionQuestions() != null && PBEVehicle.getInstance().getAuction() != null;
    }

    @Override
    protected int headerHeight() {
        // Header height is the navigation bar plus the header view's own estimate.
        return App.constants().Nav_Bar_Height() + this.headerFragment.getHeaderView().estimatedHeight();
    }

    @Override
    protected int footerHeight() {
        return App.constants().Default_Row_Height();
    }

    /**
     * A zero live-inventory id reports success without a request. On success it stores the auction
     * info, bidData and the new countdown, updates the bid views, and then shows or hides the
     * bidding controls depending on whether the auction is over. A NullPointerException is caught
     * without invoking the callback.
     */
    private void reloadBidDataWithCompletion(SuccessCallback callback) {
        try {
            if (PBEVehicle.getInstance().getVehicle().getLiveInventoryId() == 0) {
                callback.onResponse(true);
                return;
            }
            PBEServerController.getAuctionBidSummaryWithLiveInventoryID(PBEVehicle.getInstance().getVehicle().getLiveInventoryId(), new ServiceCallback<AuctionBidInfo>() {
                @Override
                public void onSuccess(AuctionBidInfo info) {

                    // The callback runs first, so reloadOffers is already requested before the bid
                    // views update.
                    callback.onResponse(true);

                    PBEVehicle.getInstance().setAuctionInfo(info);

                    bidData = info.getBidSummaryData();

                    timeRemainingCount = info.getBidSummaryData().getTimeRemainingInSeconds();

                    updateWithBidData(info.getBidSummaryData());

                    // When the auction is over, periodic reloads stop. While it is running, the
                    // buyer controls for auctionType are shown.
                    if (info.getBidSummaryData().auctionIsOver()) {
                        stopLoadTimer();
                        setBiddingViewsVisibility(false);
                    } else {
                        setBiddingViewsVisibility(true);
                        ((BuyerVehicleFragment) contentFragment).setBuyerVisibility(auctionType, true);
                    }
                }

                @Override
                public void onFailure(Error error) {
                    callback.onResponse(false);
                }
            });
        } catch (NullPointerException e) {
        }
    }

    /**
     * Offers are reloaded after every bid-summary attempt, whether it succeeded or failed.
     */
    public void reloadList() {
        reloadBidDataWithCompletion((completed) -> {
            reloadOffers();
        });
    }

    /**
     * The top bid is copied into the auction only when it is positive, so a summary without bids
     * does not clear a known top bid.
     */
    public void updateWithBidData(BidSummaryData data) {
        if (data != null && data.getTopBid() > 0) {
            PBEVehicle.getInstance().getAuction().setTopBid(data.getTopBid());
        }

        updateHeaderViewWithBidSummarydata(data);
        updateAuctionInfo(data);
    }

    /**
     * Prefills the enter and max fields with the next allowed amounts. For example, a top bid of
     * 5000 and an own max of 5500 give 5100 and 5600. In bidding modes it also fills the top bid,
     * your bid and your max labels. It then sets the top-bidder badge and the quick-bid price.
     */
    public void updateAuctionInfo(BidSummaryData data) {

        try {

            Integer minEnterBid = enterBid() + 100;
            enterBidField().setTextWithoutValidation(NumberUtility.formattedAmount(minEnterBid));

            Integer minMaxBid = maxBid() + 100;
            maxBidField().setTextWithoutValidation(NumberUtility.formattedAmount(minMaxBid));

            if (!AuctionEnums.AUCTION_BUY_TYPE.isBINOnly(auctionType) && !AuctionEnums.AUCTION_BUY_TYPE.isBinOffer(auctionType)) {
                bidInfo().getRightLabels().get(1).getRightLabel().setText(PBEStringFormatting.formattedAttributedAmount(data.getTopBid(),
                        auction().getAuctionCurrency(), true, true));
                bidInfo().getLeftLabels().get(0).getRightLabel().setText(PBEStringFormatting.formattedAttributedAmount(StringUtility.positiveNumValue(data.getYourBid()),
                        auction().getAuctionCurrency(), true, true));
                bidInfo().getLeftLabels().get(1).getRightLabel().setText(PBEStringFormatting.formattedAttributedAmount(StringUtility.positiveNumValue(data.getYourMaxBid()),
                        auction().getAuctionCurrency(), true, true));
            }

            // This checks the stored bidData rather than the argument. Once the auction is over,
            // or before any summary is stored, all purchase and offer controls are removed from
            // the layout.
            if (bidData == null || bidData.auctionIsOver()) {
                contentFragment.getRightBottomLabel().setVisibility(View.GONE);
                contentFragment.getQuickBidButton().setVisibility(View.GONE);
                contentFragment.getEnterBidRow().setVisibility(View.GONE);
                contentFragment.getMaxBidRow().setVisibility(View.GONE);
                contentFragment.getTwoColumnButton().setVisibility(View.GONE);
                contentFragment.getStatusView().setVisibility(View.GONE);
                contentFragment.getMakeOfferRow().setVisibility(View.GONE);
                contentFragment.getViewOfferView().setVisibility(View.GONE);

            }

            this.contentFragment.getRightTopLabel().setVisibility(data.UserIsTopBid() ? View.VISIBLE : View.INVISIBLE);

            // Same top-or-start plus 100 amount that the right quick-bid button confirms.
            int binAmount = auction().getTopBid() > 0 ? auction().getTopBid() : Integer.valueOf(PBEVehicle.getInstance().getVehicle().getAuctionDetails().StartBid);
            binAmount += 100;

            contentFragment.getTwoColumnButton().getRightButtonView().getLabel().setText(PBEStringFormatting.formattedAttributedAmount(binAmount, auction().getAuctionCurrency(), true, false));

        } catch (NullPointerException e) {

        }
    }

    public void updateHeaderViewWithBidSummarydata(BidSummaryData data) {
        headerFragment.getHeaderView().setBidSummaryData(data);
    }

    @Override
    public void backPressed() {

        this.finish();

    }

    @Override
    public void nextPressed() {

        // The next button dials the deal desk number from the user's cached lookups.
        ActivityUtility.addPhoneCallAction(this, PBELoggedInUser.getInstance().CachedAppraisalLookups.getDealDeskPhoneNumber());

    }

    /**
     * Returns the summary's top bid when it is above zero, otherwise the vehicle's start bid. For
     * example, no bids and a start of 2000 give 2000, while a top bid of 2600 gives 2600. Callers
     * add 100 to get the minimum next bid.
     */
    public Integer enterBid() {

            AuctionBidInfo auctionInfo = PBEVehicle.getInstance().getAuctionInfo();
            Integer enterBid = PBEVehicle.getInstance().getVehicle().getAuctionDetails().StartBid;
            if (auctionInfo.getBidSummaryData() != null && auctionInfo.getBidSummaryData().getTopBid() > 0) {
                enterBid = auctionInfo.getBidSummaryData().getTopBid();
            } else {
                return enterBid;
            }

            if (enterBid <= 0) {
                enterBid = Integer.valueOf(PBEVehicle.getInstance().getVehicle().getAuctionDetails().StartBid);
            }

            return enterBid;

    }

    /**
     * Returns the larger of the user's own max bid, passed through positiveNumValue, and enterBid.
     * For example, an own max of 4000 against a top bid of 4500 gives 4500.
     */
    public Integer maxBid() {

        AuctionBidInfo auctionInfo = PBEVehicle.getInstance().getAuctionInfo();
        if (auctionInfo.getBidSummaryData() != null && auctionInfo.getBidSummaryData().getYourMaxBid() != null) {
            return Math.max(Integer.valueOf(StringUtility.positiveNumValue(String.valueOf(auctionInfo.getBidSummaryData().getYourMaxBid()))), enterBid());
        } else {
            return enterBid();
        }

    }

    /**
     * The flags choose the request in this order: a max bid sets MaxBidAmount; a quick or entered
     * bid sets BidAmount; otherwise it is a buy-it-now at the amount. The keyboard is dismissed
     * and the spinner shown while the request runs.
     */
    public void placeBidWithAmount(int amount, Boolean isQuickBid, Boolean isMaxBid, Boolean isEnterBid) {

        ActivityUtility.dismissKeyboard(this);

        PlaceBid placeBid = new PlaceBid();
        placeBid.IsQuickBid = isQuickBid;
        placeBid.LiveInventoryID = auction().getLiveInventoryId();
        if (isMaxBid) {
            placeBid.MaxBidAmount = amount;
        } else if (isQuickBid || isEnterBid) {
            placeBid.BidAmount = amount;
        } else {
            placeBid.BuyItNow = true;
            placeBid.BuyItNowPrice = amount;
        }

        spinner.show();

        PBEServerController.placeBid(placeBid, new ServiceCallback<PlaceBidResponse>() {
            @Override
            public void onSuccess(PlaceBidResponse response) {

                spinner.hide();
                // Success requires the first detail message to equal the success string. Otherwise
                // the server's message is shown, or the generic error when there is no detail.
                if (response == null || response.getPlaceBidDetails() == null || response.getPlaceBidDetails().isEmpty() || !(response.getPlaceBidDetails().get(0)).getMessage().equals(PBEConstants.Success_STR())) {
                    if (response != null && response.getPlaceBidDetails() != null && response.getPlaceBidDetails().size() > 0) {
                        ActivityUtility.OKAlert(BuyerVehicleActivity.this, (response.getPlaceBidDetails().get(0)).getMessage());
                    } else {
                        ActivityUtility.OKAlert(BuyerVehicleActivity.this, PBEConstants.Generic_Error_Message_STR());
                    }

                    return;
                }

                // The returned summary replaces the stored one before the views update. The alert
                // text then follows the same flag order as the request.
                PBEVehicle.getInstance().getAuctionInfo().setBidSummaryData(response.getBidSummaryData());

                updateWithBidData(response.getBidSummaryData());

                if (isQuickBid) {
                    ActivityUtility.OKAlert(BuyerVehicleActivity.this, PBEConstants.Quick_Bid_Placed_STR());
                } else if (isMaxBid || isEnterBid) {
                    ActivityUtility.OKAlert(BuyerVehicleActivity.this, PBEConstants.Bid_Placed_STR());

                } else {
                    ActivityUtility.OKAlert(BuyerVehicleActivity.this, PBEConstants.Vehicle_Booked_STR());
                }
            }

            @Override
            public void onFailure(Error error) {
                spinner.hide();
                ActivityUtility.OKAlert(BuyerVehicleActivity.this, PBEConstants.Generic_Error_Message_STR());
            }
        });
    }

    /**
     * Sends an offer for this vehicle. It includes the id of the user's latest offer when that
     * offer has a positive id and is not declined. A successful response shows a toast and reloads
     * offers; otherwise the server's message or the generic error is shown.
     */
    private void makeOffer(int amount) {

        ActivityUtility.dismissKeyboard(this);

        MakeAnOfferRequest request = new MakeAnOfferRequest();
        request.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
        request.OfferAmount = amount;

        if (myLatestOffer != null && myLatestOffer.OfferId > 0 && !myLatestOffer.isDeclined()) {
            request.OfferId = myLatestOffer.OfferId;
        }

        PBEServerController.makeAnOffer(request, new ServiceCallback<MakeAnOfferResponse>() {
            @Override
            public void onSuccess(MakeAnOfferResponse response) {
                if (response != null && response.Success) {
                    Toast.makeText(BuyerVehicleActivity.this, PBEConstants.Offer_Made_STR(), Toast.LENGTH_LONG).show();

                    reloadOffers();
                } else {
                    ActivityUtility.OKAlert(BuyerVehicleActivity.this, response != null ? response.Message : PBEConstants.Generic_Error_Message_STR());
                }

            }

            @Override
            public void onFailure(Error error) {
                ActivityUtility.OKAlert(BuyerVehicleActivity.this, PBEConstants.Generic_Error_Message_STR());
            }
        });
    }

    /**
     * Opens the offer detail screen with the buy-it-now price, the latest counter offer and
     * whether the auction is over, using request code 4000.
     */
    private void viewButtonPressed() {

        OfferDetailActivity.Info info = new OfferDetailActivity.Info();
        info.BINPrice = auction().getBuyItNowPrice();
        info.offer = latestCounterOffer;
        info.auctionOver = auction().auctionIsOver();

        pushActivityToStackWithResultAndExtra(OfferDetailActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT, 4000, "EXTRA_INFO_KEY", info);

    }

    /**
     * The max flag picks the max-bid row, otherwise the enter flag picks the enter-bid row, and
     * otherwise the make-offer row is used. Fields accept positive integers of up to nine
     * characters, and the offer field starts at "$0".
     */
    private void constructBidFieldButton(boolean isMaxBid, boolean isEnterBid) {
        MKEditText field = isMaxBid ? maxBidField() : isEnterBid ? enterBidField() : makeOfferField();
        field.clearFocus();

        if (field == makeOfferField()) {
            makeOfferField().getEditText().setText("$0");
        }

        ViewUtility.addRoundCorners(field, 4.0F, 1, AppTheme.lightBlueColorWithAlpha(1));

        TextViewCompat.setTextAppearance(field.getEditText(), AppTheme.mediumTallFont());

        field.setTextAppearance(AppTheme.mediumBoldLabelFont(), AppTheme.lightBlueColorWithAlpha(1), 0);

        field.setDelegate(this);
        field.setFormat(StringUtility.REGEX_FORMAT.INT_POSITIVE);
        field.setMaxChars(9);

        Button buyItButton = isMaxBid ? maxBidButton() : isEnterBid ? enterBidButton() : makeOfferButton();
        buyItButton.setText(isMaxBid ? PBEConstants.Max_Bid_STR() : isEnterBid ? PBEConstants.Enter_Bid_STR() : PBEConstants.Make_An_Offer_STR());
        buyItButton.setTextColor(AppTheme.lightBlueColorWithAlpha(1));

        buyItButton.setOnClickListener((v) -> {

            ActivityUtility.dismissKeyboard(this);

            // The amount is read when the button is tapped, so the dialog confirms the value the
            // field shows at that moment.
            int amount = StringUtility.positiveNumValue(field.getText());
            String message = isEnterBid || isMaxBid ? PBEConstants.Confirm_Bid_STR() : PBEConstants.Confirm_Offer_STR();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(String.format(message, PBEStringFormatting.formattedAttributedAmount(amount, auction().getAuctionCurrency(), true, false)));
            builder.setCancelable(true);

            builder.setPositiveButton(
                    Constants.Yes_STR(),
                    (dialog, id) -> {
                        // Confirmed bids go to placeBidWithAmount with isQuickBid false, and
                        // confirmed offers go to makeOffer.
                        if (isMaxBid || isEnterBid) {
                            placeBidWithAmount(amount, false, isMaxBid, isEnterBid);
                        } else {
                            makeOffer(amount);
                        }
                    });

            builder.setNegativeButton(
                    Constants.No_STR(),
                    (dialog, id) -> {
                        dialog.cancel();
                    });

            AlertDialog alert = builder.create();
            alert.show();

        });
    }

    public void setBiddingViewsVisibility(Boolean flag) {

        // INVISIBLE keeps the rows' layout space, unlike the GONE used by updateAuctionInfo once
        // the auction is over.
        int visibility = flag ? View.VISIBLE : View.INVISIBLE;
        contentFragment.getRightBottomLabel().setVisibility(visibility);
        contentFragment.getEnterBidRow().setVisibility(visibility);
        contentFragment.getMaxBidRow().setVisibility(visibility);
    }

    private MKEditText enterBidField() {
        return (MKEditText) contentFragment.getEnterBidRow().getView();
    }

    private MKEditText maxBidField() {
        return (MKEditText) contentFragment.getMaxBidRow().getView();
    }

    private Button enterBidButton() {
        return contentFragment.getEnterBidRow().getButton();
    }

    private Button maxBidButton() {
        return contentFragment.getMaxBidRow().getButton();
    }

    private MKEditText makeOfferField() {
        return (MKEditText) contentFragment.getMakeOfferRow().getView();
    }

    private Button makeOfferButton() {
        return contentFragment.getMakeOfferRow().getButton();
    }

    private TwoColumnView bidInfo() {
        return contentFragment.getBidinfo();
    }

    public Auction auction() {
        return PBEVehicle.getInstance().getAuction();
    }

    /**
     * Replaces the field's formatted text with its plain integer value, so editing starts on bare
     * digits.
     */
    private void setTextToNumber(MKEditText field) {
        field.getEditText().setText(Integer.toString(StringUtility.positiveNumValue(field.getText())));
    }

    /**
     * Pausing reloads and hiding the footer keeps the typed value and the keyboard area clear
     * while editing.
     */
    @Override
    public void textFieldDidBeginEditing(MKEditText field) {
        stopLoading = true;

        setTextToNumber(field);
        setFooterHidden(true);
    }

    @Override
    public void textFieldDidReturn(MKEditText field) {
        this.setFooterHidden(false);
    }

    /**
     * Rounds the entered amount down to a multiple of 100 and raises bids to the minimum. For
     * example, with a top bid of 5000, 5150 stays 5150→5100 and 4980 becomes the minimum 5100. The
     * offer field is only rounded, so 2345 becomes 2300. The footer comes back afterwards.
     */
    @Override
    public void textFieldDidEndEditing(MKEditText field) {
        stopLoading = false;
        int val = StringUtility.positiveNumValue(field.getText()) / 100;
        int num = val * 100;

        if (field == this.maxBidField()) {
            int minBid = maxBid() + 100;
            if (num < minBid) {
                field.setTextWithoutValidation(NumberUtility.formattedAmount(minBid));
            } else {
                field.setTextWithoutValidation(NumberUtility.formattedAmount(num));
            }
        } else if (field == this.enterBidField()) {
            int minBid = enterBid() + 100;
            if (num < minBid) {
                field.setTextWithoutValidation(NumberUtility.formattedAmount(minBid));
            } else {
                field.setTextWithoutValidation(NumberUtility.formattedAmount(num));
            }
        } else {
            field.setTextWithoutValidation(NumberUtility.formattedAmount(num));
        }
        this.setFooterHidden(false);
    }

    /**
     * Both hiding and showing play the same fade-in with a 400 ms start delay, while visibility
     * changes at once.
     */
    private void setFooterHidden(boolean hidden) {

        Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeIn.setStartOffset(400);

        ((IconTextFragment) footerFragment).getContentView().startAnimation(fadeIn);
        ((IconTextFragment) footerFragment).getContentView().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * A new offer is allowed when there are no offers either way, or when the user's latest offer
     * was declined and has offers remaining.
     */
    public boolean canMakeOffer() {
        return (myLatestOffer == null && latestCounterOffer == null) || (myLatestOffer != null && myLatestOffer.isDeclined() && myLatestOffer.OfferCountRemaining > 0);
    }

    /**
     * The status view is for a sent own offer that has no counter offer yet.
     */
    public boolean canSeeStatus() {
        return myLatestOffer != null && latestCounterOffer == null && myLatestOffer.isSent();
    }

    /**
     * The offer cell shows unless a counter offer exists and was declined.
     */
    public boolean canSeeOfferCell() {
        return (latestCounterOffer == null) || !latestCounterOffer.isDeclined();
    }

    /**
     * Starts with all three offer rows invisible and shows at most one. With offers enabled and no
     * offers it shows make-offer, with a sent own offer it shows status, and with a pending
     * counter offer it shows view-offer. Rows are removed entirely once the auction is over or
     * booked.
     */
    public void updateOfferInfoRow() {

        contentFragment.getStatusView().setVisibility(View.INVISIBLE);
        contentFragment.getViewOfferView().setVisibility(View.INVISIBLE);
        contentFragment.getMakeOfferRow().setVisibility(View.INVISIBLE);

        if (this.bidData == null) {
            return;
        }

        if (this.bidData.auctionIsOver() || this.bidData.IsBooked()) {
            contentFragment.getStatusView().setVisibility(View.GONE);
            contentFragment.getViewOfferView().setVisibility(View.GONE);
            contentFragment.getMakeOfferRow().setVisibility(View.GONE);
            return;
        }

        if ((AuctionEnums.AUCTION_BUY_TYPE.isBinOffer(auctionType) || AuctionEnums.AUCTION_BUY_TYPE.isBinOfferBid(auctionType))
                && PBEVehicle.getInstance().getAuctionInfo().getBidSummaryData() != null
                && canSeeOfferCell() && !PBEVehicle.getInstance().getAuctionInfo().getBidSummaryData().auctionIsOver()) {

            if (!canMakeOffer()) {
                if (canSeeStatus()) {
                    contentFragment.getStatusView().setVisibility(View.VISIBLE);
                } else if (this.latestCounterOffer != null) {
                    contentFragment.getViewOfferView().setVisibility(View.VISIBLE);
                }
                setOfferValues();
            } else {
                contentFragment.getMakeOfferRow().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the status view from the user's latest offer and the view-offer row from the counter
     * offer. Each one's button or status label is visible only when that offer exists.
     */
    public void setOfferValues() {
        if (myLatestOffer != null) {
            contentFragment.getStatusView().getRightToplabel().setText(NumberUtility.formattedAmount(myLatestOffer.Amount));
            contentFragment.getStatusView().getRightBottomLabel().setText(myLatestOffer.Status.toUpperCase());
            contentFragment.getStatusView().getLeftSubtitleLabel().setText(DateUtility.dateStringWithFormat(myLatestOffer.SentDate, "EEEE, MMMM dd, yyyy"));
            contentFragment.getStatusView().getLeftTitleLabel().setText(PBEConstants.My_Latest_Offer_STR());
        }

        if (latestCounterOffer != null) {
            contentFragment.getViewOfferView().getButton().setText(PBEConstants.View_Offer_STR());

            ArrayList<StringObject.Attributes> array = new ArrayList<>();
            array.add(new StringObject.Attributes(AppTheme.whiteBlueColorWithAlpha(1), AppTheme.smallTallFont(), NumberUtility.formattedAmount(latestCounterOffer.Amount)));
            array.add(new StringObject.Attributes(AppTheme.darkSilverColorWithAlpha(1), AppTheme.smallLabelFont(), DateUtility.dateStringWithFormat(latestCounterOffer.SentDate, "EEEE, MMMM dd, yyyy")));

            contentFragment.getViewOfferView().getView().setText(StringFormatting.attributedText(array, "\n"));
        }

        contentFragment.getViewOfferView().getButton().setVisibility(latestCounterOffer != null ? View.VISIBLE : View.INVISIBLE);
        contentFragment.getStatusView().getRightBottomLabel().setVisibility(myLatestOffer == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request PAGE_CURRENT_INDEX_CODE matches the magnify button. The returned page keeps the
        // inline pager in step with the full-screen one.
        if (requestCode == SingleViewPagerActivity.PAGE_CURRENT_INDEX_CODE && resultCode == RESULT_OK) {

            // Defaults to page 0 if the pager returns no index. The inline pager then shows the
            // same photo the full-screen pager ended on.
            int currentItem = data.getIntExtra(SingleViewPagerActivity.PAGE_CURRENT_INDEX_KEY, 0);

            pageParameters.currentPageIndex = currentItem;
            contentFragment.getVehicleImage().setCurrentPage(currentItem);
        }

    }

    /**
     * The message is a format string that receives the formatted amount. With neither max nor
     * enter flag set, isQuickBid decides between a quick bid and a buy-it-now.
     */
    private void showAlertWithMessage(int binAmount, String message, Boolean isQuickBid) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format(message, PBEStringFormatting.formattedAttributedAmount(binAmount, auction().getAuctionCurrency(), true, false)));
        builder.setCancelable(true);

        builder.setPositiveButton(
                Constants.Yes_STR(),
                (dialog, id) -> {
                    placeBidWithAmount(binAmount, isQuickBid, false, false);
                });

        builder.setNegativeButton(
                Constants.No_STR(),
                (dialog, id) -> {
                    dialog.cancel();
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Adds the loading overlay to the root view and constrains its sides to the view through the
     * inherited constraint set. processInitilaize hides it.
     */
    private void createOverlay() {
        overlayView = new OverlayView(this);
        overlayView.getLabel().setText(PBEConstants.Vehicle_Loading_Message_STR());

        ViewUtility.addViewWithID(overlayView, view);

        ConstraintUtility.constraintSidesForView(set, overlayView);
        set.applyTo(view);
    }

    @Override
    public void scrollViewDidEndScrollingToBottom(View scrollView) {
        // Scrolling to the bottom opens the details, the same as tapping the footer.
        showDetailActivity();
    }

    /**
     * Pushes the detail screen with an up-down transition once the auction details are loaded.
     */
    public void showDetailActivity() {
        if (!hasAuctionDetails()) return;

        pushActivityToStack(BuyerVehicleDetailActivity.class, false, Navigation.TRANSITION_ANIMATION.UPDOWN);
    }

}
