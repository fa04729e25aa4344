/*
 * Drives the buyer's auction lists through AppDriver against a server that freshServer resets at
 * the start of each test. dealerAuctions signs in as devbuyer1, opens Buy a Vehicle and waits for
 * the 2022 Cedar Summit row. The first test follows a seller launch that appears without any
 * refresh, then a search filter, then the switch to consumer auctions through the dashboard, and
 * finally a tap into bidding. The second test buys a row outright and finds it under Won. Rows are
 * matched by how their text starts.
 */
package com.branotor.branotor.activities.vehiclelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.login.DashboardActivity;
import com.branotor.branotor.activities.vehicle.buyer.AuctionSteps;
import com.branotor.branotor.activities.vehicle.buyer.BuyerVehicleBiddingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyerVehicleListActivityTest {
    private static final String SUMMIT = "2022 Cedar Summit";

    private static boolean shows(Activity list, String title) {
        return AppDriver.withTextStarting(list, title) != null;
    }

    private static Activity dealerAuctions() {
        // Buy a Vehicle must open the Dealer list class exactly, as the class check below
        // requires.
        AppDriver.click(AppDriver.signInAgain("devbuyer1"), "Buy a Vehicle");
        Activity list = AppDriver.next();
        assertEquals(BuyerVehicleListActivity.Dealer.class, list.getClass());
        // Rows load asynchronously, so the list is polled until SUMMIT appears.
        AppDriver.waitUntil(() -> shows(list, SUMMIT));
        return list;
    }

    @Test
    public void theDealerAndConsumerListsRefreshFilterAndOpenTheirAuctions() {
        AppDriver.freshServer();
        // signIn returns the seller's session, which is kept for the later launch made while the
        // buyer is signed in.
        String seller = AuctionSteps.signIn("devseller1");
        // One auction is launched before the buyer's list opens.
        AuctionSteps.launch(1002, 3000, 0, 0);
        Activity list = dealerAuctions();
        assertFalse(shows(list, "2020 Alder Ridge"));

        // The seller launches another auction meanwhile; the list refreshes by itself.
        AppDriver.withSession(seller, () -> AuctionSteps.launch(1001, 3000, 0, 0));
        AppDriver.waitUntil(() -> shows(list, "2021 Birch Strata"));

        SearchView search = AppDriver.views(list, SearchView.class).get(0);
        // Passing false only sets the query text without submitting; idle lets the filter run, and
        // lower-case cedar still keeps the Cedar Summit row.
        search.setQuery("cedar", false);
        AppDriver.idle();
        assertTrue(shows(list, SUMMIT));
        assertFalse(shows(list, "2021 Birch Strata"));

        // The first Button in the view tree brings up the CONSUMER AUCTIONS entry, which is waited
        // for before it is tapped.
        AppDriver.views(list, Button.class).get(0).performClick();
        AppDriver.waitUntil(() -> AppDriver.withText(list, "CONSUMER AUCTIONS") != null);
        AppDriver.click(list, "CONSUMER AUCTIONS");
        // The switch passes through the dashboard: the first started activity is
        // DashboardActivity, and the next one is the consumer list.
        assertEquals(DashboardActivity.class, AppDriver.next().getClass());
        Activity consumer = AppDriver.next();
        assertEquals(BuyerVehicleListActivity.Consumer.class, consumer.getClass());
        AppDriver.waitUntil(() -> shows(consumer, "2020 Alder Ridge"));
        assertFalse(shows(consumer, SUMMIT));

        AuctionSteps.tapPhoto(consumer, "2020 Alder Ridge");
        Activity bidding = AppDriver.next();
        assertEquals(BuyerVehicleBiddingActivity.class, bidding.getClass());
        assertTrue(AppDriver.texts(bidding).contains("2020 Alder Ridge"));
    }

    @Test
    public void buyItNowOnARowAsksWithThePriceThenTheAuctionIsWon() {
        AppDriver.freshServer();
        Activity list = dealerAuctions();
        // The row's Buy It Now asks with a dialog whose first text holds the price, formatted as
        // $15,000.
        AppDriver.click(list, "Buy It Now");
        Dialog dialog = AppDriver.dialog();
        assertTrue(AppDriver.dialogTexts(dialog).get(0).contains("$15,000"));
        AppDriver.clickDialog(dialog, "Yes");
        // Once bought, the row leaves the open list.
        AppDriver.waitUntil(() -> !shows(list, SUMMIT));

        AppDriver.click(list, "Won");
        assertTrue(shows(list, SUMMIT));
        // The failure message lists every text on screen, to show what appeared instead of Booked.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).stream().anyMatch(t -> t.contains("Booked")));
    }
}
