package com.branotor.branotor.activities.vehicle.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.Views.PBECenterButtonStepperView;
import com.branotor.branotor.model.auction.LaunchAuctionRequest;
import com.branotor.branotor.model.auction.LaunchAuctionResponse;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.model.vehicle.SellerOffersRequest;
import com.branotor.branotor.model.vehicle.SellerOffersResponse;
import com.branotor.branotor.networking.PBEServerController;

/**
 * Steps the buyer's jobs share. The seller's side (launching an auction, countering an offer)
 * goes through the app's own server calls and models, as the seller's device would send them;
 * the buyer's side goes through the screens.
 */
public final class AuctionSteps {
    private AuctionSteps() {
    }

    /**
     * Signs the user in with the app's login request; the app's later calls go out as this user.
     * Returns the user's session token.
     */
    public static String signIn(String user) {
        Boolean[] in = {null};
        PBEServerController.loginRequest(user, AppDriver.password(user), ok -> in[0] = ok);
        AppDriver.waitUntil(() -> in[0] != null);
        assertTrue(user + " can't sign in", in[0]);
        return PBELoggedInUser.getInstance().AuthToken;
    }

    /**
     * The seller launches the vehicle's auction: a LiveNet one with bidding from the start bid,
     * or (start bid 0) a Marketplace one without bidding; with a buy-it-now price (0: none) and
     * offers from the minimum (0: none).
     */
    public static void launch(long vehicle, int startBid, int buyItNow, int minimumOffer) {
        LaunchAuctionRequest request = new LaunchAuctionRequest();
        request.LiveInventoryId = vehicle;
        request.IsMarketplace = startBid == 0;
        request.IsLivenet = !request.IsMarketplace;
        request.AuctionLengthInMinutes = request.IsMarketplace ? 4320 : 60;
        request.AllowBidding = startBid > 0;
        request.StartBid = startBid;
        request.BuyItNowPrice = buyItNow;
        request.AllowOffers = minimumOffer > 0;
        request.MinimumOfferAmount = minimumOffer;
        request.MobileAuctionGroup = "Open Market";
        request.TiresOverallCondition = "Good";
        LaunchAuctionResponse launched = AppDriver.await(cb -> PBEServerController.launchAuction(request, cb));
        assertTrue(launched.messageInfo, launched.isSuccess());
    }

    /** The seller answers the buyer's latest offer on the vehicle with a counter-offer. */
    public static void counter(long vehicle, int amount) {
        SellerOffersRequest received = new SellerOffersRequest();
        received.setLiveInventory(vehicle);
        received.setSellerAccountId(PBELoggedInUser.getInstance().UserId);
        SellerOffersResponse offers = AppDriver.await(cb -> PBEServerController.getSellerOffers(received, cb));
        MakeAnOfferRequest request = new MakeAnOfferRequest();
        request.LiveInventoryId = vehicle;
        request.OfferAmount = amount;
        request.OfferId = offers.getLatestOffers().get(0).OfferId;
        MakeAnOfferResponse countered = AppDriver.await(cb -> PBEServerController.makeAnOffer(request, cb));
        assertTrue(countered.Message, countered.Success);
    }

    /** Taps the photo of the list row whose vehicle title (year, make, model) is given. */
    public static void tapPhoto(Activity list, String title) {
        View row = AppDriver.withTextStarting(list, title);
        assertNotNull("no row shows " + title + " among " + AppDriver.texts(list), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        for (ImageView photo : AppDriver.views(row, ImageView.class)) {
            if (photo.hasOnClickListeners()) {
                photo.performClick();
                return;
            }
        }
        throw new AssertionError("the row of " + title + " has no photo to tap");
    }

    /**
     * Signs the buyer in, opens the dealer auctions and the auction of the vehicle, and returns
     * its bidding screen once the bid summary shows and the screen's first timed reload (a second
     * after it starts) is over, so that the reload doesn't reset the stepper under the test.
     */
    public static Activity openAuction(String buyer, String title) {
        AppDriver.click(AppDriver.signInAgain(buyer), "Buy a Vehicle");
        Activity list = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.withTextStarting(list, title) != null);
        tapPhoto(list, title);
        Activity bidding = AppDriver.next();
        // The list goes to the background, as on a device, and stops reloading.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        assertEquals(BuyerVehicleBiddingActivity.class, bidding.getClass());
        AppDriver.waitUntil(() -> AppDriver.withTextStarting(bidding, "Launched:") != null);
        long reloaded = System.currentTimeMillis() + 2000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > reloaded);
        return bidding;
    }

    /** A tap on the stepper's minus button, which steps while held. */
    public static void tapMinus(Activity activity) {
        PBECenterButtonStepperView stepper = AppDriver.views(activity, PBECenterButtonStepperView.class).get(0);
        Button minus = stepper.getLeftButton();
        int before = stepper.getValue();
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppDriver.waitUntil(() -> stepper.getValue() != before);
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        AppDriver.idle();
    }
}
