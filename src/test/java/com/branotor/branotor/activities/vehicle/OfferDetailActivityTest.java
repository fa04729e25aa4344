/*
 * Tests the seller answering a buyer's offer on an open Marketplace auction. offerScreen places
 * the buyer's offer, signs the seller in, and walks summary, Auction and View It to the offer
 * screen. buyersOffers signs the buyer back in and asks the server for that buyer's offers. This
 * lets each test check the seller's accept or counter from the buyer's side.
 */
package com.branotor.branotor.activities.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.genericviews.CenterStepperView;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.BuyerOffersInfo;
import com.branotor.branotor.model.vehicle.BuyerOffersRequest;
import com.branotor.branotor.networking.PBEServerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** devbuyer1 offers $8,000 on the seed's open Marketplace auction 1006 (2022 Cedar Harbor) from the buyer's app. */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailActivityTest {
    /**
     * Inventory id of the auction, used both to place the offer and to query it.
     */
    private static final long VEHICLE = 1006;

    /** The seller's screen of the buyer's offer. */
    private static Activity offerScreen() {
        AppDriver.signIn("devbuyer1");
        AppDriver.offer(VEHICLE, 8000);
        Activity summary = AppDriver.openMyVehicle(AppDriver.signInAgain("devseller1"), "Auction/Sold", "2022 Cedar Harbor");
        AppDriver.click(summary, "Auction");
        Activity detail = AppDriver.next();
        // View It appears only once the detail screen has loaded its offers, so the test waits
        // before tapping it.
        AppDriver.waitUntil(() -> AppDriver.withText(detail, "View It") != null);
        AppDriver.click(detail, "View It");
        return AppDriver.next();
    }

    /** What the buyer's app gets back: the buyer's latest offer and the seller's counter. */
    private static BuyerOffersInfo buyersOffers() {
        AppDriver.signInAgain("devbuyer1");
        BuyerOffersRequest request = new BuyerOffersRequest();
        // Read after signInAgain, so the id is the buyer's and not the seller's.
        request.BuyerAccountId = PBELoggedInUser.getInstance().UserId;
        request.LiveInventoryId = VEHICLE;
        return AppDriver.await(callback -> PBEServerController.getBuyerOffers(request, callback));
    }

    @Test
    public void acceptsTheOffer() {
        Activity offer = offerScreen();
        // The remaining-offers text must match exactly, including its two tab characters.
        assertTrue(AppDriver.texts(offer).containsAll(Arrays.asList("$8,000", "2\t\tOffers Remaining")));
        AppDriver.click(offer, "Accept");
        // The screen finishes once the accept has gone through. The toast and the server's status
        // are checked after that.
        AppDriver.waitUntil(offer::isFinishing);
        assertEquals("Offer accepted.", ShadowToast.getTextOfLatestToast());
        assertEquals("Accepted", buyersOffers().MyLatestOffer.Status);
    }

    @Test
    public void countersTheOfferAHundredHigher() {
        Activity offer = offerScreen();
        Button more = null;
        for (Button b : AppDriver.views(offer, Button.class)) {
            // Keeps the stepper's right button, the one that raises the amount.
            if (b.getParent() instanceof CenterStepperView && b == ((CenterStepperView<?>) b.getParent()).getRightButton()) more = b;
        }
        long now = SystemClock.uptimeMillis();
        // Presses and holds the button with a touch rather than a click. The test waits until one
        // step shows $8,100 (8,000 plus 100), and the up event then ends the press.
        more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppDriver.waitUntil(() -> AppDriver.withText(offer, "Make an Offer $8,100") != null);
        more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.click(offer, "Make an Offer $8,100");
        AppDriver.waitUntil(offer::isFinishing);
        assertEquals("Your offer has been sent.", ShadowToast.getTextOfLatestToast());
        // The seller's counter reaches the buyer as LatestCounterOffer with the stepped amount.
        assertEquals(8100, buyersOffers().LatestCounterOffer.Amount);
    }
}
