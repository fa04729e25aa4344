/*
 * Robolectric tests that drive the buyer's bidding screen against the stub server, with
 * AuctionSteps providing the shared steps. Each test first sets up the server, has the seller
 * launch an auction through the app's server calls if the test needs one, then signs the buyer in
 * and opens the auction from the list. From there the test acts through the stepper and the
 * confirm dialogs. Results are read from the texts on screen, the latest toast or dialog, and the
 * windows. The expected amounts follow from the launch arguments or from the seeded vehicles: 1001
 * is the Strata, and 1003 has a $5,000 start bid, a $15,000 buy-it-now price and six photos.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.vehicle.OfferDetailActivity;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.SingleViewPagerActivity;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.model.vehicle.VehiclePhoto;
import com.branotor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BuyerVehicleBiddingActivityTest {
    /**
     * The list row is found by prefix, so this year, make and model is enough to pick vehicle
     * 1001's row.
     */
    private static final String STRATA = "2021 Birch Strata";

    /** The seller puts vehicle 1001 on an auction with bidding only, from $3,000. */
    private static void biddingOnlyAuction() {
        AppDriver.freshServer();
        // The seller must be signed in first, because the launch request goes out as the signed-in
        // user.
        AuctionSteps.signIn("devseller1");
        // startBid 3000 > 0 makes this a 60-minute LiveNet auction with bidding; buyItNow 0 and
        // minimumOffer 0 turn off buy-it-now and offers.
        AuctionSteps.launch(1001, 3000, 0, 0);
    }

    /**
     * Button labels carry their amount (for example "Enter Bid $3,000"), so the button is matched
     * by prefix. The dialog's first text must contain the expected amount before "Yes" confirms
     * it.
     */
    private static void confirm(Activity activity, String button, String amount) {
        AppDriver.clickStarting(activity, button);
        Dialog dialog = AppDriver.dialog();
        assertTrue(AppDriver.dialogTexts(dialog).toString(), AppDriver.dialogTexts(dialog).get(0).contains(amount));
        AppDriver.clickDialog(dialog, "Yes");
    }

    @Test
    public void aMaxBidAndAQuickBidMakeTheBuyerTopBidderAndBuyItNowBuys() {
        biddingOnlyAuction();
        // The rival's token is taken before openAuction signs devbuyer1 back in; withSession uses
        // it later to bid as the rival.
        String rival = AuctionSteps.signIn("devbuyer2");
        Activity bidding = AuctionSteps.openAuction("devbuyer1", STRATA);
        // With no bids yet, the bid button starts at the start bid.
        assertNotNull(AppDriver.withText(bidding, "Enter Bid $3,000"));

        confirm(bidding, "Enter Bid", "$3,000");
        // The top-bidder label shows only after the bid's reply has arrived, so the toast and the
        // top bid are checked after it appears.
        AppDriver.waitUntil(() -> AppDriver.withText(bidding, PBEConstants.Top_Bidder_STR()) != null);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(bidding).toString(), AppDriver.texts(bidding).contains("Current Top Bid $3,000 CAD"));
        // Once $3,000 is the top bid, the next bid is the top bid plus $100: 3,000 + 100 = 3,100.
        AppDriver.waitUntil(() -> AppDriver.texts(bidding).contains("Enter Bid $3,100"));

        // Quick Bid adds $100 to the current top bid ($3,000), so the dialog asks for $3,100.
        confirm(bidding, "Quick Bid +$100", "$3,100");
        AppDriver.waitUntil(() -> AppDriver.texts(bidding).contains("Current Top Bid $3,100 CAD"));

        // Another buyer bids higher; the screen, left and come back to, reloads and Quick Bid
        // goes from the new top bid.
        AppDriver.withSession(rival, () -> AppDriver.bid(1001, 3500));
        // This pause, stop, restart, start and resume sequence is how the screen sees leaving and
        // coming back. The reload on resume picks up the rival's $3,500.
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        screens.callActivityOnPause(bidding);
        screens.callActivityOnStop(bidding);
        screens.callActivityOnRestart(bidding);
        screens.callActivityOnStart(bidding);
        screens.callActivityOnResume(bidding);
        AppDriver.waitUntil(() -> AppDriver.texts(bidding).contains("Current Top Bid $3,500 CAD"));
        // Quick Bid now starts from the reloaded top bid: 3,500 + 100 = 3,600.
        confirm(bidding, "Quick Bid +$100", "$3,600");
        AppDriver.waitUntil(() -> AppDriver.texts(bidding).contains("Current Top Bid $3,600 CAD"));

        // Vehicle 1003 takes bids and buy it now; its screen shows its start bid and both.
        Activity other = AuctionSteps.openAuction("devbuyer1", "2022 Cedar Summit");
        // Vehicle 1003 has no bids yet, so the bid button shows its start bid.
        assertTrue(AppDriver.texts(other).toString(), AppDriver.texts(other).containsAll(java.util.Arrays.asList("Starting Bid: $5,000 CAD", "Enter Bid $5,000")));
        confirm(other, "Buy It Now", "$15,000");
        // Buying at the buy-it-now price books the vehicle, and the buyer then shows as the top
        // bidder.
        AppDriver.waitUntil(() -> AppDriver.withText(other, "Booked") != null);
        assertTrue(AppDriver.texts(other).contains(PBEConstants.Top_Bidder_STR()));
    }

    @Test
    public void aBidBelowTheStartBidIsRefusedWithTheErrorMessage() {
        biddingOnlyAuction();
        Activity bidding = AuctionSteps.openAuction("devbuyer1", STRATA);
        // One step down from the $3,000 start bid gives $2,900, below what the server accepts.
        AuctionSteps.tapMinus(bidding);

        confirm(bidding, "Enter Bid", "$2,900");
        // The server refuses the bid, and the screen shows the generic error as a toast.
        AppDriver.waitUntil(() -> PBEConstants.Generic_Error_Message_STR().equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppDriver.texts(bidding).contains(PBEConstants.Top_Bidder_STR()));
        // The refused bid leaves the buyer without top-bidder status, and the start bid stays as
        // it was.
        assertTrue(AppDriver.texts(bidding).contains("Starting Bid: $3,000 CAD"));
    }

    @Test
    public void aBidThatCannotReachTheServerShowsTheErrorAlertAndFreesTheScreen() throws IOException {
        biddingOnlyAuction();
        Activity bidding = AuctionSteps.openAuction("devbuyer1", STRATA);
        // The server goes away: it answers on another port from now on.
        StubServer.start(0);

        confirm(bidding, "Enter Bid", "$3,000");
        // A failed request shows the generic error in a dialog, not in a toast.
        AppDriver.waitUntil(() -> AppDriver.dialogTexts(ShadowDialog.getLatestDialog()).contains(PBEConstants.Generic_Error_Message_STR()));
        // The loading overlay lies over the screen in a window of its own.
        ShadowWindowManagerImpl windows = Shadow.extract(bidding.getSystemService(Context.WINDOW_SERVICE));
        // Every window of the activity is checked for a ProgressBar; none left means the loading
        // overlay was dismissed.
        assertTrue(windows.getViews().stream().allMatch(window -> AppDriver.views(window, ProgressBar.class).isEmpty()));
        // The bid was not taken, so the button still offers the start bid.
        assertTrue(AppDriver.texts(bidding).contains("Enter Bid $3,000"));
    }

    @Test
    public void anOfferIsSentAndTheSellersCounterOpensFromViewOffer() {
        AppDriver.freshServer();
        AuctionSteps.signIn("devseller1");
        // startBid 0 makes this a 4,320-minute Marketplace auction with no bidding. It has a
        // $12,000 buy-it-now price and takes offers from $7,000.
        AuctionSteps.launch(1001, 0, 12000, 7000);
        Activity bidding = AuctionSteps.openAuction("devbuyer1", STRATA);
        // With no offer yet, the offer button starts at the buy-it-now price.
        AppDriver.waitUntil(() -> AppDriver.texts(bidding).contains("Make an Offer $12,000"));
        // Two steps of $100 each take the offer from $12,000 to $11,800.
        AuctionSteps.tapMinus(bidding);
        AuctionSteps.tapMinus(bidding);

        confirm(bidding, "Make an Offer", "$11,800");
        AppDriver.waitUntil(() -> PBEConstants.Offer_Made_STR().equals(ShadowToast.getTextOfLatestToast()));

        // counter reads the seller's account id from the signed-in user, so the seller signs in
        // again first.
        AuctionSteps.signIn("devseller1");
        // The counter answers the latest offer, the buyer's $11,800.
        AuctionSteps.counter(1001, 11900);
        Activity again = AuctionSteps.openAuction("devbuyer1", STRATA);
        // Once countered, the button switches to viewing the counter-offer with its amount.
        AppDriver.waitUntil(() -> AppDriver.texts(again).contains("View Offer $11,900"));
        AppDriver.click(again, "View Offer $11,900");
        Activity offer = AppDriver.next();
        assertEquals(OfferDetailActivity.class, offer.getClass());
        assertTrue(AppDriver.texts(offer).toString(), AppDriver.texts(offer).contains("$11,900"));
    }

    @Test
    public void theScreenTurnedShowsTheAuctionAndItsPhotosAgain() {
        AppDriver.freshServer();
        Activity bidding = AuctionSteps.openAuction("devbuyer1", "2022 Cedar Summit");
        // Switching to landscape and recreating the activity is how the screen sees the device
        // turning.
        RuntimeEnvironment.setQualifiers("+land");
        Activity turned = AppDriver.recreate(bidding);
        assertTrue(AppDriver.texts(turned).toString(), AppDriver.texts(turned).contains("Enter Bid $5,000"));
        // The photo pager holds all six of vehicle 1003's photos.
        assertEquals(6, AppDriver.views(turned, ViewPager.class).get(0).getAdapter().getCount());
    }

    @Test
    public void theMagnifierShowsTheVehiclesPhotos() {
        AppDriver.freshServer();
        Activity bidding = AuctionSteps.openAuction("devbuyer1", "2022 Cedar Summit");
        // The magnifier is taken to be the first ImageButton in the screen's content.
        ScrollView content = AppDriver.views(bidding, ScrollView.class).get(0);
        AppDriver.views(content, ImageButton.class).get(0).performClick();
        // The tap's intent is read so that its parameters can be checked before the pager starts.
        Intent intent = AppDriver.nextIntent();
        SingleViewPagerActivity.Parameters pages = (SingleViewPagerActivity.Parameters) intent.getSerializableExtra(SingleViewPagerActivity.PAGE_PARAMETERS_EXTRA_KEY);
        // The bidding screen keeps the loaded vehicle in the shared PBEVehicle instance, and the
        // expected photos are read from there.
        Vehicle vehicle = PBEVehicle.getInstance().getVehicle();
        assertEquals(6, pages.imageURLs.size());
        for (VehiclePhoto photo : vehicle.getVehiclePhotos()) {
            // The first page must be the driver's side rear photo. For every other photo, its URL
            // must not equal the first page.
            assertEquals(photo.getName(), photo.isDriversSideRear(), pages.imageURLs.get(0).equals(photo.getPhotoUrl()));
        }
        Activity pager = AppDriver.start(intent);
        assertEquals(SingleViewPagerActivity.class, pager.getClass());
        assertEquals(6, AppDriver.views(pager, ViewPager.class).get(0).getAdapter().getCount());
    }
}
