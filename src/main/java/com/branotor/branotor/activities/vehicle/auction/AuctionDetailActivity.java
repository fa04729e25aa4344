/*
 * Shows the live bid summary and seller offers for the vehicle held in the PBEVehicle singleton,
 * and keeps them current while the screen is in front. onCreate connects the view controller's
 * adapter to the content fragment and does a first load. onResume starts a ten-second reload timer
 * and a one-second countdown timer, and onPause cancels both. Each refresh fetches the bid summary
 * first and only then the seller offers, so the list is built from the newest bidData. Once a
 * refresh finds the auction over, both timers are cancelled, and row button taps arrive through
 * ActionDelegate to book the auction or open an offer.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleHomeNavBarHeaderFragment;
import com.branotor.branotor.activities.vehicle.OfferDetailActivity;
import com.branotor.branotor.activities.vehicle.buyer.OfferDetailIfBidActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.auction.AuctionBid;
import com.branotor.branotor.model.auction.AuctionBidInfo;
import com.branotor.branotor.model.auction.BidSummaryData;
import com.branotor.branotor.model.auction.BookAuctionResponse;
import com.branotor.branotor.model.auction.UserSellerAuctionResponse;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.Offer;
import com.branotor.branotor.model.vehicle.SellerOffersRequest;
import com.branotor.branotor.model.vehicle.SellerOffersResponse;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.model.vehicle.VehiclePhoto;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ImageUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AuctionDetailActivity extends HeaderFooterActivity<VehicleHomeNavBarHeaderFragment, AuctionDetailFragment, EmptyFragment> implements NavigationDelegate, AuctionDetailViewController.ActionDelegate {
    /**
     * reloadTimer drives refreshBidData and countdownTimer drives updateTimerLabel. A cancelled
     * java.util.Timer cannot be scheduled again, so each start method creates a new Timer.
     */
    private Timer reloadTimer, countdownTimer;
    private BidSummaryData bidData;
    /**
     * Seconds left, reset from the server on every bid summary and reduced by one on each label
     * update, so the label counts down locally between ten-second refreshes.
     */
    private int timeRemainingCount;
    private AuctionDetailViewController viewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setAdapter, because the adapter is taken from the view controller.
        createViewController();
        contentFragment.setAdapter(viewController.getListAdapter());
        refreshBidData();
        setImage();
        HamburgerMenuManager.getInstance().setPresentingActivity(this, headerFragment.getTopHeaderView().getBackButton(), view, set);
    }

    protected void createViewController() {
        viewController = new AuctionDetailViewController();
        viewController.actionDelegate = this;
    }

    private void startLoadTimer() {
        reloadTimer = new Timer();
        // First run after one second, then every ten seconds. TimerTask runs on the Timer's own
        // background thread, so the refresh is posted to the UI thread because it touches views.
        reloadTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    runOnUiThread(() -> refreshBidData());
                }
            }, 1000, 10000);
    }

    private void stopLoadTimer() {
        // The null check lets stop be called before any start. Timer.cancel has no effect on a
        // second call, so stopping both here and again in onPause is harmless.
        if(reloadTimer != null) {
            reloadTimer.cancel();
        }
    }

    private void startCountdownTimer() {
        countdownTimer = new Timer();
        // Ticks every second after a one-second delay, which keeps timeRemainingCount in step with
        // real seconds.
        countdownTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                runOnUiThread(() -> updateTimerLabel());
            }
        }, 1000, 1000);
    }

    private void stopCountdownTimer() {
        if(countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    private void setImage() {
        String url = "";
        // The first photo whose name matches the driver-side rear name, ignoring case, supplies
        // the URL, and later matches are not checked.
        for(VehiclePhoto photo: vehicle().getVehiclePhotos()) {
            if(photo.getName().equalsIgnoreCase(VehiclePhoto.Drivers_Side_Rear_Name())) {
                url = photo.getPhotoUrl();
                break;
            }
        }
        // Uses the same height the fragment gives the image view, with No_Image_ID as the
        // placeholder.
        ImageUtility.loadImageWithPath(contentFragment.getImageView(), url, AuctionDetailFragment.imageHeight(), Assets.No_Image_ID());
    }

    @Override
    protected void createViews() {
        headerFragment = BaseFragment.newInstance(VehicleHomeNavBarHeaderFragment.class, this);
        headerFragment.setNavigationDelegate(this);
        headerFragment.getNavigationBar().getNextButton().setVisibility(View.INVISIBLE);
        footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);
        contentFragment = BaseFragment.newInstance(AuctionDetailFragment.class, this);
        // The if-bid button gathers the reserve, current top bid, currency and buy-it-now price
        // into an OfferObject and opens OfferDetailIfBidActivity with request code 4000. The row
        // is only made visible when isBidEnabled is true, and that needs bidData to be non-null.
        contentFragment.getIfBidRow().getButton().setOnClickListener(view -> {
            OfferDetailIfBidActivity.OfferObject offer = new OfferDetailIfBidActivity.OfferObject();
            offer.reserveString = PBEVehicle.getInstance().getVehicle().getAuctionDetails().Reserve;
            offer.topBid = bidData.getTopBid();
            offer.currencyString = PBEVehicle.getInstance().getAuction().getAuctionCurrency();
            offer.BINPrice = PBEVehicle.getInstance().getAuction().getBuyItNowPrice();
            pushActivityToStackWithResultAndExtra(OfferDetailIfBidActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT, 4000, "EXTRA_OFFER_KEY", offer);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hidden on every start, so the button only shows again after a refresh recomputes
        // isBidEnabled.
        contentFragment.getIfBidRow().setVisibility(View.GONE);
        // Sets the auction stored in PBEVehicle, which the if-bid and offer handlers read for the
        // currency and buy-it-now price.
        loadAuctionDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timers restart on every resume, even for a finished auction. The first reload, one
        // second later, cancels them again.
        startLoadTimer();
        startCountdownTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCountdownTimer();
        stopLoadTimer();
    }

    /**
     * Returns early until the first bid summary arrives. The text is an alarm-clock icon followed
     * by the status text that bidData builds from the remaining seconds.
     */
    public void updateTimerLabel() {
        if(bidData == null) {
            return;
        }
        ArrayList<StringObject.Attributes> attributes = new ArrayList<>();
        // Post-decrement shows the current value and then lowers it. With 90 from the server, the
        // immediate call shows 90, and the next tick a second later shows 89.
        StringObject.Attributes attr1 = new StringObject.Attributes(AppTheme.mediumSilverColorWithAlpha(1.0f), AppTheme.mediumBoldLabelFont(), bidData.auctionOverStatusTextRemaining(timeRemainingCount--));
        attributes.add(attr1);
        SpannableString spannableString = StringFormatting.iconString(" ", Assets.Alarm_Clock_ID(), AppTheme.mediumSilverColorWithAlpha(1.0f), true, new EdgeInsets(0, 0, 50, 50));
        contentFragment.getTextview().setText(TextUtils.concat(spannableString, StringFormatting.attributedText(attributes, "\n")));
    }

    public void refreshBidData() {
        // Offers are requested only after the bid summary callback returns, whether it succeeded
        // or failed. If the summary call fails, the previous bidData is reused for the list.
        loadBidDataWithCompletion(sucess -> {
            loadOffersWithCompletion(success -> {
                // Once the auction is over, polling and the countdown stop for good until the next
                // resume.
                if(bidData != null && bidData.auctionIsOver()) {
                    stopLoadTimer();
                    stopCountdownTimer();
                    contentFragment.getHud().clearAnimation();
                }
                // The if-bid row's visibility is recomputed after every refresh.
                contentFragment.getIfBidRow().setVisibility(isBidEnabled() ? View.VISIBLE: View.GONE);
        });
      });
    }

    public void loadBidDataWithCompletion(SuccessCallback completion) {
        // The spinner shows here. On failure it hides in this method; on success it stays up until
        // the offers callback hides it.
        refreshSpinnerSetHidden(false);        
        PBEServerController.getAuctionBidSummaryWithLiveInventoryID(vehicle().getLiveInventoryId(), new ServiceCallback<AuctionBidInfo>() {
            @Override
            public void onSuccess(AuctionBidInfo serverResponse) {
                // A response with no summary leaves bidData and the countdown as they were but
                // still reports success.
                if(serverResponse != null && serverResponse.getBidSummaryData() != null) {
                    AuctionDetailActivity.this.bidData = serverResponse.getBidSummaryData();
                    // Resyncs the local countdown with the server's remaining time, then redraws
                    // the label at once.
                    AuctionDetailActivity.this.timeRemainingCount = serverResponse.getBidSummaryData().getTimeRemainingInSeconds();
                    updateTimerLabel();
                }
                completion.onResponse(true);
            }

            @Override
            public void onFailure(Error e) {
                refreshSpinnerSetHidden(true);
                completion.onResponse(false);
            }
        });        
    }

    public void loadOffersWithCompletion(SuccessCallback completion) {
        SellerOffersRequest request = new SellerOffersRequest();
        request.setLiveInventory(vehicle().getLiveInventoryId());
        request.setSellerAccountId(PBELoggedInUser.getInstance().UserId);
        PBEServerController.getSellerOffers(request,  new ServiceCallback<SellerOffersResponse>() {
            @Override
            public void onSuccess(SellerOffersResponse serverResponse) {
                // The list is rebuilt only when both the offers response and bidData exist, from
                // the booked flag, the bids and the latest offers; otherwise it keeps its current
                // rows.
                if(serverResponse != null && bidData != null) {
                    ((AuctionAdapter)viewController.getListAdapter()).updateSectionsWithData(bidData.IsBooked(), bidData.getBids(), serverResponse.getLatestOffers());
                }
                refreshSpinnerSetHidden(true);
                completion.onResponse(true);
            }

            @Override
            public void onFailure(Error e) {
                completion.onResponse(false);
                refreshSpinnerSetHidden(true);
            }
        });
    }

    public void loadAuctionDetails() {
        // Searches the seller's selling auctions for the one matching the current vehicle's live
        // inventory id and stores it in PBEVehicle. The loop does not break, so the last match
        // wins. On failure the stored auction stays as it was.
        PBEServerController.getSellingAuctionListWithCompletion(new ServiceCallback<UserSellerAuctionResponse>() {
            @Override
            public void onSuccess(UserSellerAuctionResponse serverResponse) {
                if(serverResponse != null) {
                    for(Auction item: serverResponse.UserSellingAuctions) {
                        if(item.getLiveInventoryId() == PBEVehicle.getInstance().getVehicle().getLiveInventoryId()) {
                            PBEVehicle.getInstance().setAuction(item);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Error e) {

            }
        });
    }

    private void refreshSpinnerSetHidden(boolean hidden) {
        // INVISIBLE rather than GONE, so the spinner keeps its place in the layout.
        contentFragment.getHud().setVisibility(hidden == true ? View.INVISIBLE : View.VISIBLE);
        if(hidden) { contentFragment.getHud().clearAnimation(); }else { contentFragment.getHud().animate(); }
    }

	@Override
	protected int headerHeight() {
		return headerFragment.estimatedHeight();
	}

    @Override
    public void backPressed() {
        popToRoot();
    }

    @Override
    public void nextPressed() {

    }

    @Override
    public void rightButtonPressed(PBEModel model) {
        // Bid rows book the auction. On success the app shows a toast, updates the vehicle on the
        // server, and then refreshes, so the booked state reaches the list and the if-bid row.
        // Offer rows open OfferDetailActivity with the buy-it-now price, the auction-over flag and
        // the offer, using request code 4000.
        if(model instanceof AuctionBid ) {
            spinner.show();
            PBEServerController.bookAuctionWithLiveInventoryID(vehicle().getLiveInventoryId(), new ServiceCallback<BookAuctionResponse>() {
                @Override
                public void onSuccess(BookAuctionResponse serverResponse) {
                    spinner.hide();
                     Toast.makeText(AuctionDetailActivity.this, PBEConstants.Book_Auction_Success_Title_STR(), Toast.LENGTH_LONG).show();
                    // Refreshes whether or not the vehicle update succeeded.
                    PBEServerController.updateVehicleWithCompletion(vehicle(), success -> {
                        refreshBidData();
                    });
                }

                @Override
                public void onFailure(Error e) {
                    spinner.hide();
                    Toast.makeText(AuctionDetailActivity.this, PBEConstants.Book_Auction_Fail_Title_STR(), Toast.LENGTH_LONG).show();
                }
            });
        } else if(model instanceof Offer) {
            OfferDetailActivity.Info info = new OfferDetailActivity.Info();
            info.BINPrice = PBEVehicle.getInstance().getAuction().getBuyItNowPrice();
            info.auctionOver = bidData.auctionIsOver();
            info.offer = (Offer) model;
            pushActivityToStackWithResultAndExtra(OfferDetailActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT, 4000, "EXTRA_INFO_KEY", info);
        }
    }

    @Override
    protected int footerHeight() {
        // The footer is an EmptyFragment, so it gets no height.
        return 0;
    }

    private Vehicle vehicle() {
        return PBEVehicle.getInstance().getVehicle();
    }

    public boolean isBidEnabled() {
        // True only for a finished live-net auction that has a reserve, has not met it, is not
        // booked and has at least one bid. If any bid met the reserve, or the auction is booked,
        // the row stays hidden.
        return bidData != null && bidData.IsLiveNetAuction() && bidData.getHasReserve() && !bidData.getReserveMet() && bidData.auctionIsOver() && !bidData.IsBooked() && bidData.getBids().size() > 0;
    }
}
