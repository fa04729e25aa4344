package com.branotor.branotor.activities.vehiclelist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.activities.vehicle.buyer.BuyerVehicleBiddingActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.auction.UserAuctionsResponse;
import com.branotor.branotor.model.bid.PlaceBid;
import com.branotor.branotor.model.bid.PlaceBidResponse;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.pbeformatting.PBEStringFormatting;

import java.util.ArrayList;

import static com.branotor.branotor.common.PBEConstants.Buy_A_Vehicle;
import static com.branotor.branotor.common.PBEConstants.Confirm_Bid_STR;
import static com.branotor.branotor.common.PBEConstants.Confirm_Buy_STR;
import static com.branotor.branotor.constants.Constants.No_STR;
import static com.branotor.branotor.constants.Constants.Yes_STR;

/**
 * Activity to handle Buyer Vehicle List
 * Use {@link Dealer} for Dealer Version
 * Use {@link Consumer} for Consumer Version
 */
public abstract class BuyerVehicleListActivity
        extends VehicleListActivity<Auction, BuyerVehicleListAdapter> {

    /**
     * Enum for Buyer List Type
     * Consumer or Dealer
     */
    public enum BUYER_LIST_TYPE {
        DEALER,
        CONSUMER
    }

    /**
     * Method to Initiaize Vehicle Activity with {@link BUYER_LIST_TYPE}
     * Decide Consumer or Dealer List
     * @param type Buyer List Type : {@link BUYER_LIST_TYPE}
     * @return Buyer Activity Class based on Buyer List Type
     */
    public static Class initWithType(BUYER_LIST_TYPE type) {
        // Any type other than CONSUMER, including DEALER, yields the Dealer class; a null type
        // throws NullPointerException at the switch.
        switch (type) {
            case CONSUMER:
                return Consumer.class;
            default:
                return Dealer.class;
        }
    }

    /**
     * Overriden Method from {@link android.app.Activity}
     * To manage Left and Right header buttons
     * @param savedInstanceState saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // INVISIBLE hides the right button but keeps its space in the header layout.
        headerFragment.getRightButton().setVisibility(View.INVISIBLE);
        // Only D2d builds turn the left header button into a hamburger menu tied to this activity.
        if (App.isD2d()) {
            Drawable iconDrawable = Assets.Hamburger_Drawable();
            DrawableCompat.setTint(iconDrawable, AppTheme.mediumSilverColorWithAlpha(1));
            headerFragment.getLeftButton().setBackground(iconDrawable);
            HamburgerMenuManager.getInstance().setPresentingActivity(this, headerFragment.getLeftButton(), view, set);
        }
    }

    //VehicleListActivity Methods Overriden

    @Override
    protected String title() {
        return Buy_A_Vehicle();
    }

    /**
     * Overriden Method from {@link VehicleListActivity}
     * Implementation for VehicleList View
     * {@link BuyerVehicleListAdapter} handles binding data to VehicleListView Elements
     * @return Adapter for BuyerVehicleListAdapter
     */
    @Override
    protected BuyerVehicleListAdapter createAdapter() {
        return new BuyerVehicleListAdapter();
    }

    /**
     * Overriden Method from {@link VehicleListActivity}
     * To place a Quick bid on a {@link Auction} selected Inventory
     * Used when quick bid button is selected on a inventory cell
     * @param item The Auction object for which Quickbid is preplaced
     */
    @Override
    public void placeQuickBid(Auction item) {
        // A buy-it-now price above zero always wins; otherwise the quick bid is the top bid plus
        // 100, e.g. top bid 2500 gives 2600.
        int bidAmount = 0;
        String title;
        //For buy now activities
        if (item.getBuyItNowPrice() > 0) {
            title = Confirm_Buy_STR();
            bidAmount = item.getBuyItNowPrice();
        } else {
            title = Confirm_Bid_STR();
            bidAmount = item.getTopBid() + 100;
        }

        PlaceBid placeBid = new PlaceBid();
        placeBid.LiveInventoryID = item.getLiveInventoryId();
        // Same test as above, so exactly one field group is filled: buy-it-now fields or quick-bid
        // fields.
        if (item.getBuyItNowPrice() > 0) {
            placeBid.BuyItNow = true;
            placeBid.BuyItNowPrice = bidAmount;
        } else {
            placeBid.IsQuickBid = true;
            placeBid.BidAmount = bidAmount;
        }
        // Nothing is sent until the user taps Yes; the title is a format string whose placeholder
        // receives the formatted amount.
        new AlertDialog.Builder(this)
                .setMessage(String.format(title, PBEStringFormatting.formattedAttributedAmount(bidAmount,item.getAuctionCurrency(),true,false)))
                .setCancelable(true)
                .setPositiveButton(Yes_STR(), (dialog, which) -> placeBid(placeBid))
                .setNegativeButton(No_STR(), (dialog, which) -> dialog.cancel()).show();
    }

    /**
     * Method to place a bid on {@link Auction} Item
     * Handles success and failure responses
     * @param placeBid bid object. {@link PlaceBid}
     */
    public void placeBid(PlaceBid placeBid) {
        // The spinner stays up until one of the callbacks hides it.
        spinner.show();
        PBEServerController.placeBid(placeBid, new ServiceCallback<PlaceBidResponse>() {
            @Override
            public void onSuccess(PlaceBidResponse result) {
                // The refresh flag is set before reloadList is called so that reload sees it.
                BuyerVehicleListActivity.this.shouldRefresh = true;
                BuyerVehicleListActivity.this.reloadList();
                BuyerVehicleListActivity.this.spinner.hide();
            }

            @Override
            public void onFailure(Error exception) {
                BuyerVehicleListActivity.this.spinner.hide();
            }
        });
    }

    /**
     * Overriden Method from {@link VehicleListActivity}
     * used to navigate to next screen showing {@link Auction} Details
     * @param item inventory selected on which next view transition should happen
     */
    @Override
    protected void transitionToNextScreen(Vehicle item) {
        // selectedItem, not the item parameter, is stored on the shared PBEVehicle before the
        // bidding screen is pushed, so that screen can read it.
        super.transitionToNextScreen(item);
        PBEVehicle vehicle = PBEVehicle.getInstance();
        vehicle.setAuction(selectedItem);
        pushActivityToStack(BuyerVehicleBiddingActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
    }

    /**
     * Overriden Method from {@link VehicleListActivity}
     * Method to Fetch Data from API based on Auctions
     * @param completion Success or Failure callback for auction list
     */
    @Override
    public void getListWithCompletion(ServiceCallback<ArrayList<Auction>> completion) {
        PBEServerController.getUserAuctionsWithCompletion(new ServiceCallback<UserAuctionsResponse>() {
            @Override
            public void onSuccess(UserAuctionsResponse result) {
                // A null response is reported as a failure with a null error, so completion
                // handlers must accept null.
                if (result != null) {
                    completion.onSuccess(result.getUserSellingAuctions());
                } else {
                    completion.onFailure(null);
                }
            }

            @Override
            public void onFailure(Error exception) {
                completion.onFailure(exception);
            }
        });
    }

    /**
     * Overriden Method
     * to control home button pressed
     */
    @Override
    protected void homePressed() {
        finish();
    }

    /**
     * Overriden Method from {@link VehicleListActivity}
     * to control Timer Interval to refresh List in background
     * @return timer interval in milliseconds
     */
    @Override
    protected int reloadTimerInterval() {
        // 10000 ms, so the list refreshes every 10 seconds.
        return 10000
                ;
    }

    //Activity Classes

    /**
     * Extended Class from {@link BuyerVehicleListActivity}
     * Uses the dealer auction status tabs
     */
    public static class Dealer extends BuyerVehicleListActivity {
        /**
         * Dealer tabs come from the auction status pairs with false.
         */
        public PBEPairArray<Integer,String> tabTitles() {
            return Auction.AUCTION_STATUS.pairs(false);
        }

    }

    /**
     * Extended Class from {@link BuyerVehicleListActivity}
     * Uses the consumer auction status tabs
     */
    public static class Consumer extends BuyerVehicleListActivity {
        /**
         * Consumer tabs come from the auction status pairs with true.
         */
        public PBEPairArray<Integer,String> tabTitles() {
            return Auction.AUCTION_STATUS.pairs(true);
        }
    }
}
