/*
 * Robolectric test of the seller's "If Bid" screen for seeded vehicle 1005. The seller offers the
 * car to the top bidder at the top bid, and the test then checks the buyer's side. The seller's
 * step goes through the screens. The check on the buyer's side calls the server directly, as
 * devbuyer1, and reads the latest counter-offer.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.BuyerOffersInfo;
import com.branotor.branotor.model.vehicle.BuyerOffersRequest;
import com.branotor.branotor.networking.PBEServerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The seed's 1005 (2020 Alder Vale) ended with devbuyer1's $6,500 under its $9,000 reserve. */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailIfBidActivityTest {

    @Test
    public void offersTheTopBidderTheCarAtTheTopBid() {
        // Vehicle 1005 is under the "Auction/Sold" tab, because its auction has ended.
        Activity summary = AppDriver.openMyVehicle(AppDriver.signIn("devseller1"), "Auction/Sold", "2020 Alder Vale");
        AppDriver.click(summary, "Auction");
        Activity detail = AppDriver.next();
        // The row shows with the bid summary; the auction's currency comes with a reply of its own.
        AppDriver.waitUntil(() -> AppDriver.withText(detail, "If Bid") != null
                && PBEVehicle.getInstance().getAuction().getAuctionCurrency() != null);
        AppDriver.click(detail, "If Bid");
        Activity ifBid = AppDriver.next();
        // The screen shows the $9,000 reserve and the $6,500 top bid, and it offers the car at the
        // top bid.
        assertTrue(AppDriver.texts(ifBid).containsAll(Arrays.asList("$9,000 CAD", "$6,500 CAD", "Make an Offer $6,500")));
        AppDriver.click(ifBid, "Make an Offer");
        // Sending the offer finishes the screen.
        AppDriver.waitUntil(ifBid::isFinishing);
        assertEquals("Your offer has been sent.", ShadowToast.getTextOfLatestToast());

        // The top bidder's app sees the offer.
        AppDriver.signInAgain("devbuyer1");
        BuyerOffersRequest request = new BuyerOffersRequest();
        // The buyer's offers are asked for under devbuyer1's own account id, so devbuyer1 signs in
        // first.
        request.BuyerAccountId = PBELoggedInUser.getInstance().UserId;
        request.LiveInventoryId = 1005;
        BuyerOffersInfo offers = AppDriver.await(callback -> PBEServerController.getBuyerOffers(request, callback));
        // The seller's offer reaches the buyer as the latest counter-offer, at the top bid.
        assertEquals(6500, offers.LatestCounterOffer.Amount);
        assertTrue(offers.LatestCounterOffer.isSent());
    }
}
