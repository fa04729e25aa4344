/*
 * Checks the seller's vehicle list: its tabs, search, pull-to-refresh and opening a vehicle, and
 * that an auction bought outright still loads as booked. The first test keeps a buyer's auth token
 * from an earlier sign-in. After the seller takes over the app, a bid is placed under that token
 * with withSession, and the new top bid only appears after pull drives a real swipe gesture. The
 * second test places a Buy It Now bid directly through PBEServerController before the seller signs
 * in.
 */
package com.branotor.branotor.activities.vehiclelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.vehicle.AuctionMenuActivity;
import com.branotor.branotor.model.bid.PlaceBid;
import com.branotor.branotor.model.bid.PlaceBidResponse;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.networking.PBEServerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class SellerVehicleListActivityTest {

    /**
     * Pulls the list down from its top, as a finger does. The spinner then settles with a view
     * animation whose end starts the refresh; Robolectric steps the animation but never tells the
     * view it ended, which a drawn frame does on a device, so that is done here.
     */
    private static void pull(Activity list) throws ReflectiveOperationException {
        // The gesture starts at the top centre of the layout.
        SwipeRefreshLayout refresh = AppDriver.views(list, SwipeRefreshLayout.class).get(0);
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 0, 0));
        // Ten moves of 50 pixels each reach 500; every event shares now as its down time, and the
        // event times grow with the distance.
        for (int y = 50; y <= 500; y += 50) refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, 500, 0));
        // The refresh must already be running before the spinner's animation is ended by hand.
        assertTrue(refresh.isRefreshing());
        // onAnimationEnd is protected on View, so it is reached by reflection with the access
        // check lifted.
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        // Only ImageView children get the call; the list itself is skipped.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ImageView) ended.invoke(refresh.getChildAt(i));
        }
    }

    private static boolean shows(Activity list, String title) {
        return AppDriver.withTextStarting(list, title) != null;
    }

    @Test
    public void showsTheTabsFiltersRefreshesAndOpensAVehicle() throws ReflectiveOperationException {
        AppDriver.signIn("devbuyer1");
        // The token is read from the singleton right away, because the seller's sign-in below
        // replaces it there.
        String buyer = PBELoggedInUser.getInstance().AuthToken;
        AppDriver.click(AppDriver.signInAgain("devseller1"), "My Vehicle List");
        Activity list = AppDriver.next();
        // Only the first load is waited for; the tab checks after it run at once.
        AppDriver.waitUntil(() -> shows(list, "2022 Cedar Summit"));
        assertTrue(shows(list, "2020 Alder Vale"));
        AppDriver.click(list, "Ready");
        // Ready shows Birch Lumen and drops Cedar Summit.
        assertTrue(shows(list, "2021 Birch Lumen") && !shows(list, "2022 Cedar Summit"));
        AppDriver.click(list, "In Progress");
        assertTrue(shows(list, "2021 Birch Strata") && shows(list, "2020 Alder Ridge"));
        // The search view starts collapsed; its search button opens the field that type then fills
        // at index 0.
        list.findViewById(androidx.appcompat.R.id.search_button).performClick();
        // Upper-case STRATA still matches Birch Strata.
        AppDriver.type(list, 0, "STRATA");
        AppDriver.waitUntil(() -> !shows(list, "2020 Alder Ridge"));
        assertTrue(shows(list, "2021 Birch Strata"));

        AppDriver.click(list, "Auction/Sold");
        AppDriver.withSession(buyer, () -> AppDriver.bid(1003, 6000));
        // Right after the bid, the list still shows its earlier data.
        assertNull(AppDriver.withText(list, "Top Bid $6,000"));
        pull(list);
        AppDriver.waitUntil(() -> AppDriver.withText(list, "Top Bid $6,000") != null);

        AppDriver.clickStarting(list, "2022 Cedar Summit");
        Activity summary = AppDriver.next();
        assertEquals(AuctionMenuActivity.class, summary.getClass());
        assertTrue(shows(summary, "2022 Cedar Summit"));
    }

    /** A Buy It Now sets no max bid; the seller's list and the auction's screen still load, booked. */
    @Test
    public void listsAndShowsAnAuctionBoughtWithBuyItNow() {
        // devbuyer2 makes the purchase, so the seller who signs in after it finds the auction
        // booked.
        AppDriver.signIn("devbuyer2");
        PlaceBid buy = new PlaceBid();
        buy.LiveInventoryID = 1003;
        // Sets the amount as a Buy It Now bid of 15000; await turns the callback into the returned
        // response.
        buy.updateWithAmount(15000, PlaceBid.TYPE.BIN);
        assertTrue(AppDriver.<PlaceBidResponse>await(callback -> PBEServerController.placeBid(buy, callback)).IsSuccess());
        // Opens the Auction entry of Cedar Summit from the Auction/Sold tab.
        Activity detail = AppDriver.openMyVehicleScreen(AppDriver.signInAgain("devseller1"), "Auction/Sold", "2022 Cedar Summit", "Auction");
        AppDriver.waitUntil(() -> AppDriver.withText(detail, "Booked") != null);
    }
}
