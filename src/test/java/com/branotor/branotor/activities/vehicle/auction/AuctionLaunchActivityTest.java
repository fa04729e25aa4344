/*
 * Tests launching the seed's vehicle 1004 to auction. Amounts are taken and rounded when the user
 * moves to another field, and a reserve below the starting bid is refused. A cleared price blocks
 * the launch. The launched auction's saved details and length are read back from the server by
 * inventory id.
 */
package com.branotor.branotor.activities.vehicle.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.model.auction.AuctionDetail;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The seed's 1004 is ready for launch. The shown fields in view order: comments, then the prices. */
@RunWith(RobolectricTestRunner.class)
public class AuctionLaunchActivityTest {

    private static Activity launchScreen() {
        Activity summary = AppDriver.openMyVehicle(AppDriver.signIn("devseller1"), "Ready", "2021 Birch Lumen");
        AppDriver.click(summary, "Auction");
        return AppDriver.next();
    }

    /** A Marketplace auction with only a buy-it-now price, which shows the Launch button. */
    private static Activity marketplaceAt20000() {
        Activity launch = launchScreen();
        AppDriver.click(launch, "Marketplace");
        // Field 1 holds the buy-it-now price. Typing comments in field 0 next moves on from it, so
        // the price is taken.
        AppDriver.type(launch, 1, "20000");
        AppDriver.type(launch, 0, "Lot 4");
        return launch;
    }

    private static String field(Activity activity, int index) {
        // Reads the field's text as shown, formatting included.
        return AppDriver.views(activity, EditText.class).get(index).getText().toString();
    }

    @Test
    public void launchesWithTheAmountsRoundedDownAndOpensTheAuction() {
        Activity launch = launchScreen();
        // A field's amount is taken when the user moves on to another field.
        AppDriver.type(launch, 1, "50");
        AppDriver.type(launch, 2, "");
        // Typed 50 is shown as $100 once the user moves on.
        assertEquals("$100", field(launch, 1));
        AppDriver.type(launch, 1, "12345");
        AppDriver.type(launch, 2, "9000");
        // 12345 becomes $12,300, with the last two digits dropped.
        assertEquals("$12,300", field(launch, 1));
        AppDriver.type(launch, 0, "One owner");
        // Moving on takes the reserve of 9000, which is below the $12,300 start bid, so a warning
        // appears.
        Dialog warning = AppDriver.dialog();
        assertEquals(Arrays.asList("Invalid", "The reserve must be higher than the starting bid.", "OK"), AppDriver.dialogTexts(warning));
        AppDriver.clickDialog(warning, "OK");
        AppDriver.type(launch, 2, "15000");
        // A reserve of 15000 is above 12300 and passes.
        AppDriver.type(launch, 0, "One owner");
        AppDriver.click(launch, "4 hours");
        AppDriver.click(launch, "Launch Auction");

        Activity detail = AppDriver.next();
        assertEquals(AuctionDetailActivity.class, detail.getClass());
        assertEquals("The auction has been launched.", ShadowToast.getTextOfLatestToast());
        // A four-hour auction shows just under four hours, 0d:3h:59m.
        AppDriver.waitUntil(() -> AppDriver.texts(detail).toString().contains("0d:3h:59m"));
        // Looks the vehicle up by inventory id 1004 with an empty VIN.
        Vehicle saved = AppDriver.await(callback -> PBEServerController.getVehicleWithInventoryID(1004, "", false, callback));
        AuctionDetail auction = saved.getAuctionDetails();
        // The saved start bid is the rounded 12300, not the typed 12345.
        assertEquals(Arrays.asList(12300, 15000, "One owner", "Good", "Open Market"),
                Arrays.asList(auction.StartBid, auction.Reserve, auction.Comments, auction.TireConditionText, auction.MobileAuctionGroup));
    }

    /** The user clears the price and taps Launch with the field still in edit. */
    @Test
    public void refusesToLaunchWhenThePriceIsClearedJustBefore() {
        Activity launch = marketplaceAt20000();
        AppDriver.type(launch, 1, "");
        // The dashboard's camera prompt may still be there, under the screens opened since.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppDriver.click(launch, "Launch Auction");

        assertEquals(Arrays.asList("Missing Information", "Please complete all required auction information before launching.", "OK"),
                AppDriver.dialogTexts(AppDriver.dialog()));
        // Nothing was started, so the launch did not go ahead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void launchesAMarketplaceAuctionForTheLengthItShows() {
        AppDriver.click(marketplaceAt20000(), "Launch Auction");
        AppDriver.next();
        Vehicle saved = AppDriver.await(callback -> PBEServerController.getVehicleWithInventoryID(1004, "", false, callback));
        // 4320 minutes is three days (3 × 24 × 60), the Marketplace length the screen shows.
        assertEquals(4320, saved.getAuctionDetails().AuctionLengthInMinutes);
    }
}
