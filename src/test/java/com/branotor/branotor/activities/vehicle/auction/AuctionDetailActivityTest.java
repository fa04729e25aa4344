/*
 * Tests the seller's auction detail screen against bids from the buyer. The screen must show the
 * top bid, the countdown and the main photo, refresh when a new bid arrives, and book the top bid.
 * buyerBidsThenSellerOpens keeps the buyer's token in buyer. A later bid can then be placed in the
 * buyer's session while the seller's screen stays open.
 */
package com.branotor.branotor.activities.vehicle.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.R;
import com.branotor.branotor.model.login.PBELoggedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The seed's 1003 (2022 Cedar Summit) is on an open auction; devbuyer1 bids from the buyer's app. */
@RunWith(RobolectricTestRunner.class)
public class AuctionDetailActivityTest {
    private static final long VEHICLE = 1003;

    private String buyer;
    private Activity detail;

    /** devbuyer1 signs in and bids $6,000; then the seller signs in and opens the auction. */
    private void buyerBidsThenSellerOpens() {
        AppDriver.signIn("devbuyer1");
        // Taken before the seller signs in, so it is the buyer's token.
        buyer = PBELoggedInUser.getInstance().AuthToken;
        AppDriver.bid(VEHICLE, 6000);
        Activity summary = AppDriver.openMyVehicle(AppDriver.signInAgain("devseller1"), "Auction/Sold", "2022 Cedar Summit");
        AppDriver.click(summary, "Auction");
        detail = AppDriver.next();
    }

    @Test
    public void showsThePhotoCountdownAndBidsAndRefreshesThem() {
        buyerBidsThenSellerOpens();
        AppDriver.waitUntil(() -> AppDriver.withText(detail, "$6,000") != null);
        assertNotNull(AppDriver.withText(detail, "Book It"));
        // The countdown starts with 0d:23h:, less than a day left; it is checked within the joined
        // text list.
        assertTrue(AppDriver.texts(detail).toString().contains("0d:23h:"));
        ImageView photo = null;
        for (ImageView view : AppDriver.views(detail, ImageView.class)) {
            // The tallest ImageView on screen is taken as the main photo.
            if (photo == null || view.getHeight() > photo.getHeight()) photo = view;
        }
        // An effectively final copy for the lambda below.
        ImageView shown = photo;
        // The driver's side photo from the server, not the no-image placeholder.
        AppDriver.waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable
                && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.no_image);

        // Bids $6,500 as the buyer without leaving the seller's screen. The screen must then show
        // $6,500 with no user action.
        AppDriver.withSession(buyer, () -> AppDriver.bid(VEHICLE, 6500));
        AppDriver.waitUntil(() -> AppDriver.withText(detail, "$6,500") != null);
    }

    @Test
    public void booksTheTopBid() {
        buyerBidsThenSellerOpens();
        AppDriver.waitUntil(() -> AppDriver.withText(detail, "Book It") != null);
        AppDriver.click(detail, "Book It");
        AppDriver.waitUntil(() -> AppDriver.withText(detail, "Booked") != null);
        assertEquals("The vehicle has been booked.", ShadowToast.getTextOfLatestToast());
        // Once booked, the Book It button is gone.
        assertNull(AppDriver.withText(detail, "Book It"));
    }
}
