/*
 * Runs the buyer's bidding screen for one vehicle, made of a navigation header, scrollable bidding
 * content and a one-row footer. onCreate puts up a loading overlay. It then either takes the
 * vehicle as already available or, when a live inventory ID extra is present, fetches it. The
 * result reaches setHasVehicle, which rebuilds a BuyerVehicleDataController bound to the content
 * views and marks the screen initialized. Load and countdown timers start only once both the
 * initialized flag and a controller exist, and onStop stops them. The controller then drives the
 * screen through the DataDelegate methods.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleBuyerDetailHeaderFragment;
import com.branotor.branotor.activities.vehicle.generic.FlairDescriptionTableViewActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.badges.FlairController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.SingleViewPagerActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.SingleViewFragment;
import com.branotor.branotor.genericviews.viewcontrollers.customcontrollers.TouchScrollViewController;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.auction.BidSummaryData;
import com.branotor.branotor.model.auction.UserAuctionsResponse;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

public class BuyerVehicleBiddingActivity extends HeaderFooterActivity<VehicleBuyerDetailHeaderFragment, BuyerVehicleBiddingFragment, VehicleBuyerFooterFragment> implements BuyerVehicleDataController.DataDelegate,  NavigationDelegate, TouchScrollViewController.TouchDelegate {

    /**
     * Intent extra key under which the buyer flair type is passed to
     * FlairDescriptionTableViewActivity.
     */
    public static final String TYPE_EXTRA_KEY = "TYPE_EXTRA_KEY";

    /**
     * Null until resetUI first runs and replaced on every successful vehicle load, which is why
     * onStop and processInitilaize check it for null.
     */
    private BuyerVehicleDataController dataController;
    /**
     * Covers the whole screen with a loading message until resetUI hides it.
     */
    private OverlayView overlayView;
    /**
     * Reset to false in onCreate and set true only through setInitialized, after a vehicle load
     * result has arrived.
     */
    private boolean isInitialized;
    private boolean hasVehicle = false;

    @Override
    protected void createViews() {
        headerFragment = BaseFragment.newInstance(VehicleBuyerDetailHeaderFragment.class, this);
        // The navigation bar's next button shows a call icon, and nextPressed dials the deal desk.
        headerFragment.getNavigationBar().getNextButton().setImageTintList(ColorStateList.valueOf(AppTheme.lightSilverColorWithAlpha(1)));
        headerFragment.getNavigationBar().getNextButton().setImageDrawable(Assets.Call_Image_Icon());
        headerFragment.setNavigationDelegate(this);
        TextViewCompat.setTextAppearance(headerFragment.getHeaderView().getLeftTopLabel(), AppTheme.mediumBoldLabelFont());
        headerFragment.getHeaderView().getLeftTopLabel().setTextColor(AppTheme.lightSilverColorWithAlpha(1));
        // Setting a click listener replaces any earlier one, so the listener on the next line is
        // the one that runs; both open the flair description screen with the buyer type.
        headerFragment.getHeaderView().getFlairController().getView().getInfoButton().setOnClickListener(view -> presentFlairScreen());
        headerFragment.getHeaderView().getFlairController().getView().getInfoButton().setOnClickListener(view -> presentSinlgeTopActivityWithExtra(FlairDescriptionTableViewActivity.class, TYPE_EXTRA_KEY, FlairController.FlairControllerType.DESCRIPTION_BUYER));
        footerFragment = new SingleViewFragment.Builder(VehicleBuyerFooterFragment.class).create(this, VehicleBuyerFooterFragment.parameters());
        // Tapping the footer goes to the detail screen, which presentDetailScreen allows only once
        // auction details exist.
        footerFragment.getView().setOnClickListener(view -> presentDetailScreen());
        contentFragment = BaseFragment.newInstance(BuyerVehicleBiddingFragment.class, this);
        // Watches downward drags on the content scroll view and reports reaching the bottom
        // through scrollViewDidEndScrollingToBottom; the footer height is handed to it as well.
        touchScrollViewController = new TouchScrollViewController(this, TouchScrollViewController.TRACKING_DIRECTION.DOWN.intValue(), footerHeight());
        touchScrollViewController.setView(contentFragment.getScrollView());
    }

    private TouchScrollViewController touchScrollViewController;
    /**
     * Called from setHasVehicle whether or not the load succeeded.
     */
    private void initialize() { setInitialized(true); }
    /**
     * Needs both the initialized flag and a controller. Whichever arrives last, onStart or the
     * load result, starts the timers. For example, if onStart runs while a notification load is
     * still pending, it returns early, and the later setHasVehicle(true) starts them.
     */
    private void processInitilaize() {
        if (!isInitialized || dataController == null) {
            return;
        }
        dataController.startLoadTimer();
        dataController.startCountdownTimer();

        // Sets the content's visibility state for start, alongside the timers.
        contentFragment.setOnStartVisibility();

    }

    @Override
    protected void onStart() {
        super.onStart();

        processInitilaize();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the timers while the screen is not visible; the next onStart restarts them through
        // processInitilaize.
        if (dataController != null) {
            dataController.stopLoadTimer();
            dataController.stopCountdownTimer();
        }
    }

    @Override
    protected int headerHeight() {
        // Navigation bar height plus the header view's own estimate.
        return App.constants().Nav_Bar_Height() + headerFragment.getHeaderView().estimatedHeight();
    }

    @Override
    protected int footerHeight() {
        // One default row; the same value is passed to the touch scroll controller.
        return App.constants().Default_Row_Height();
    }

    @Override
    public void updateTimerLabel() {
        // Called by the data controller each tick, reading the remaining time back from it.
        contentFragment.updateTimerLabel(dataController.timeRemaining());
    }

    @Override
    public void updateWithBidSummaryData(BidSummaryData bidSummary, String errorMessage, String status) {
        // An error with a bid summary shows an alert when a status is present and a toast when it
        // is not. An error without a summary always shows an alert. A null bidSummary leaves the
        // views below as they are.
        if (StringUtility.isNotEmpty(errorMessage)){
            if(bidSummary!=null) {
                if (StringUtility.isNotEmpty(status)) {
                    ActivityUtility.OKAlert(this, errorMessage, status);
                }
                else {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
            else{
                ActivityUtility.OKAlert(this, errorMessage,status);
            }
        }
        // The header and content are refreshed even after an error, with the same possibly null
        // summary.
        updateHeaderViewWithBidSummaryData(bidSummary);
        contentFragment.updateWithBiddata(bidSummary);
    }

    @Override
    public void reloadDataAnimated(boolean animated) {
        // The stepper takes the BID row height and the buy-it-now button takes the BIN row height,
        // both computed by the controller.
        contentFragment.updateStepperHeight(dataController.heightForRow(BuyerVehicleDataController.BID_ROW.BID));
        contentFragment.updateButtonHeight(dataController.heightForRow(BuyerVehicleDataController.BID_ROW.BIN));
    }

    //region NavigationDelegate

    @Override
    public void backPressed() {
        finish();
    }

    @Override
    public void nextPressed() {
        // Dials the deal desk number held in the logged-in user's cached appraisal lookups.
        ActivityUtility.addPhoneCallAction(this, PBELoggedInUser.getInstance().CachedAppraisalLookups.getDealDeskPhoneNumber());
    }

    //endregion

    //region TouchScrollViewController

    @Override
    public void scrollViewDidEndScrollingToBottom(View view) {
        // Reaching the bottom of the content acts like a footer tap.
        presentDetailScreen();
    }

    //endregion

    private void updateHeaderViewWithBidSummaryData(BidSummaryData bidSummary) {
        headerFragment.getHeaderView().setBidSummaryData(bidSummary);
    }

    public void presentDetailScreen() {
        // Without auction details the detail screen is not opened, so early taps or scrolls do
        // nothing.
        if (!dataController.hasAuctionDetails()) {
            return;
        }
        pushActivityToStack(BuyerVehicleDetailActivity.class, false, Navigation.TRANSITION_ANIMATION.UPDOWN);
    }

    public void presentFlairScreen(){
        presentSinlgeTopActivityWithExtra(FlairDescriptionTableViewActivity.class, TYPE_EXTRA_KEY, FlairController.FlairControllerType.DESCRIPTION_BUYER);
    }

    private void createOverlay() {
        // The overlay is pinned to all four sides of the root view through the shared constraint
        // set.
        overlayView = new OverlayView(this);
        overlayView.getLabel().setText(PBEConstants.Vehicle_Loading_Message_STR());
        ViewUtility.addViewWithID(overlayView, view);
        ConstraintUtility.constraintSidesForView(set, overlayView);
        set.applyTo(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createOverlay();
        // Keeps the timers from starting until setHasVehicle reports a load outcome.
        isInitialized = false;

        // A missing extra gives 0, which means the vehicle is already available and
        // setHasVehicle(true) runs at once without a network call.
        long liveinventoryID = getIntent().getLongExtra("NOTIFICATION_LIVEINVENTORY_ID_KEY", 0);
        if (liveinventoryID > 0) {
            loadVehicleWithLiveinventoryID(liveinventoryID, status -> setHasVehicle(status));
        }
        else {
            setHasVehicle(true);
        }
    }

    public void setInitialized(boolean initialized) {
        isInitialized = initialized;

        if (initialized) {
            processInitilaize();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a positive ID triggers a reload; an intent without one leaves the current screen
        // unchanged.
        long liveinventoryID = intent.getLongExtra("NOTIFICATION_LIVEINVENTORY_ID_KEY", 0);
        if (liveinventoryID > 0) {
            loadVehicleWithLiveinventoryID(liveinventoryID, status -> setHasVehicle(status));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the image pager: keep the page that was last shown
        if (requestCode == SingleViewPagerActivity.PAGE_CURRENT_INDEX_CODE && resultCode == RESULT_OK) {
            // Falls back to page 0 if the pager returned no index.
            int pageIndex = data.getIntExtra(SingleViewPagerActivity.PAGE_CURRENT_INDEX_KEY, 0);
            // Stored in the controller's page parameters so the next magnify opens the pager at
            // this page.
            dataController.pageParameters.currentPageIndex = pageIndex;
            contentFragment.getVehicleImage().setCurrentPage(pageIndex);
        }
    }

    /**
     * A true status with content present rebuilds the UI. A false status leaves the previous UI
     * and the overlay as they were, yet still marks the screen initialized.
     */
    private void setHasVehicle(boolean status) {
        hasVehicle = status;
        if (status && contentFragment != null) {
            resetUI();
        }
        initialize();
    }

    /**
     * Stops the old controller's timers before replacing it, so they no longer call back into this
     * activity alongside the new controller.
     */
    private void resetUI() {
        if (dataController != null) {
            dataController.stopLoadTimer();
            dataController.stopCountdownTimer();
        }
        // Gives the new controller this activity as delegate and the stepper and buy-it-now button
        // it drives.
        dataController = BuyerVehicleDataController.construct();
        dataController.setDelegateActivity(this);
        dataController.setStepper(contentFragment.getStepperView());
        dataController.setBINButton(contentFragment.getSingleButtonView());
        // Rebinds the touch tracking to the content scroll view.
        touchScrollViewController.setView(contentFragment.getScrollView());
        contentFragment.setVehicleImages(dataController.getImages());
        // resetUI is reached only after setHasVehicle stored true, so the overlay is always hidden
        // here.
        overlayView.setVisibility(hasVehicle?View.GONE:View.VISIBLE);

        // Location, prices, currency and button title come from the controller's auction; the
        // title and auction type labels come from its vehicle.
        contentFragment.setLocation(dataController.auction.address());
        contentFragment.setPriceData(dataController.priceData());
        contentFragment.setCurrency(dataController.auction.getAuctionCurrency());
        contentFragment.setSingleButtonLabelText(dataController.BINLabelTitle());
        headerFragment.getNavigationBar().getTitleLabel().setText(dataController.vehicle.title());
        headerFragment.getHeaderView().getLeftTopLabel().setText(dataController.vehicle.auctionTypeString());
        // The image pager gets the controller's image URLs and the height the controller computes
        // for the vehicle image.
        contentFragment.getVehicleImage().initWithImageURLs(this, dataController.pageParameters.imageURLs, dataController.vehicleImageHeight());
        contentFragment.getMagnifyButton().setOnClickListener((view) -> {
            // Saves the visible page before opening the full-screen pager; onActivityResult reads
            // the page shown there back on return.
            dataController.pageParameters.currentPageIndex = contentFragment.getVehicleImage().getCurrentPage();
            presentSinlgeTopActivityWithResultAndExtra(SingleViewPagerActivity.class, SingleViewPagerActivity.PAGE_CURRENT_INDEX_CODE, SingleViewPagerActivity.PAGE_PARAMETERS_EXTRA_KEY, dataController.pageParameters);
        });
    }

    /**
     * Two chained requests: first the vehicle for this live inventory ID, then the user's
     * auctions. The selling auction with the same ID is stored on PBEVehicle before the callback
     * reports true. A null vehicle, no matching selling auction or either request failing reports false.
     */
    private void loadVehicleWithLiveinventoryID(long liveinventoryID, SuccessCallback callback) {
        // Every path below hides the spinner before reporting to the callback.
        spinner.show();

        PBEServerController.getAndSetVehicleWithInventoryID(liveinventoryID, null, new ServiceCallback<Vehicle>() {
            @Override
            public void onSuccess(Vehicle vehicle) {
                if (vehicle == null) {
                    spinner.hide();
                    callback.onResponse(false);
                    return;
                }
                PBEServerController.getUserAuctionsWithCompletion(new ServiceCallback<UserAuctionsResponse>() {
                    @Override
                    public void onSuccess(UserAuctionsResponse responses) {

                        spinner.hide();
                        // A null response or an empty selling auctions list reports false, as does
                        // a list with no matching ID.
                        if (responses != null && responses.getUserSellingAuctions().size() > 0) {
                            for (Auction auction : responses.getUserSellingAuctions()) {
                                // The first matching auction wins; return stops the callback from
                                // firing more than once.
                                if (auction.getLiveInventoryId() == liveinventoryID) {
                                    PBEVehicle.getInstance().setAuction(auction);
                                    callback.onResponse(true);
                                    return;
                                }
                            }
                            callback.onResponse(false);
                        } else {
                            callback.onResponse(false);
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                        spinner.hide();
                        callback.onResponse(false);
                    }
                });
            }

            @Override
            public void onFailure(Error error) {
                spinner.hide();
                callback.onResponse(false);
            }
        });

    }
}
