/*
 * Signs in seed users through AppDriver and checks what the dashboard shows and where its buttons,
 * side menu and footer lead. Each screen the app starts is taken with AppDriver.next, in the order
 * the app starts them. The choose helper drives a screen's side menu and expects the dashboard to
 * start first, then the screen for the item's action.
 */
package com.branotor.branotor.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.vehicle.AuctionMenuActivity;
import com.branotor.branotor.activities.vehicle.VehicleActivity;
import com.branotor.branotor.activities.vehiclelist.BuyerVehicleListActivity;
import com.branotor.branotor.activities.vehiclelist.SellerVehicleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    @Test
    public void showsTheUserAndOpensTheTasksOfTheStore() {
        Activity dashboard = AppDriver.signIn("devseller1");
        List<String> texts = AppDriver.texts(dashboard);
        assertTrue(texts.containsAll(List.of("Devseller1", "Northside Motors", "Buy a Vehicle", "Sell a Vehicle", "My Vehicle List")));
        AppDriver.click(dashboard, "Buy a Vehicle");
        // Each click on the same dashboard starts one more screen, which next takes and starts, so
        // the three checks run one after another from the same dashboard.
        assertEquals(BuyerVehicleListActivity.Dealer.class, AppDriver.next().getClass());
        AppDriver.click(dashboard, "My Vehicle List");
        assertEquals(SellerVehicleListActivity.class, AppDriver.next().getClass());
        AppDriver.click(dashboard, "Sell a Vehicle");
        assertEquals(VehicleActivity.class, AppDriver.next().getClass());

        // signIn launches anew, with fresh server data and nobody signed in, so the buyer's
        // dashboard has no seller tasks.
        Activity buyer = AppDriver.signIn("devbuyer1");
        texts = AppDriver.texts(buyer);
        assertTrue(texts.containsAll(List.of("Devbuyer1", "Capital Wholesale", "Buy a Vehicle")));
        assertFalse(texts.contains("Sell a Vehicle") || texts.contains("My Vehicle List"));
        AppDriver.click(buyer, "Buy a Vehicle");
        assertEquals(BuyerVehicleListActivity.Dealer.class, AppDriver.next().getClass());
    }

    @Test
    public void menuItemsReturnToTheDashboardWithTheirAction() {
        Activity dashboard = AppDriver.signIn("devseller1");
        AppDriver.click(dashboard, "Buy a Vehicle");
        Activity list = AppDriver.next();
        list = choose(list, "CONSUMER AUCTIONS", BuyerVehicleListActivity.Consumer.class);
        list = choose(list, "DEALER AUCTIONS", BuyerVehicleListActivity.Dealer.class);
        // A null target means the Home item is expected to lead to the dashboard alone.
        dashboard = choose(list, "Home", null);

        AppDriver.click(dashboard, "My Vehicle List");
        list = AppDriver.next();
        AppDriver.click(list, "Inventory");
        // The screen that Inventory opens has its own side menu, whose My Vehicle List item goes
        // through the dashboard to a new seller list.
        list = choose(AppDriver.next(), "My Vehicle List", SellerVehicleListActivity.class);
        AppDriver.click(list, "Inventory");
        Activity summary = AppDriver.next();
        assertEquals(AuctionMenuActivity.class, summary.getClass());
        choose(summary, "Sell a Vehicle", VehicleActivity.class);
    }

    @Test
    public void theFooterDialsTheDealDesk() {
        AppDriver.click(AppDriver.signIn("devseller1"), "Call Deal Desk");
        Intent dial = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals("tel:416-555-0147", dial.getDataString());
    }

    @Test
    public void exitLogsOutToTheLoginScreen() {
        // The first shown Button in depth-first order is taken as the exit button, so a layout
        // that puts another Button earlier would change what this taps.
        AppDriver.views(AppDriver.signIn("devseller1"), Button.class).get(0).performClick();
        assertEquals(LoginActivity.class, AppDriver.next().getClass());
    }

    /**
     * Opens the side menu with the screen's top-left button, taps the item and returns the
     * screen that shows then: the dashboard, or the one it opens for the item's action.
     */
    private static Activity choose(Activity screen, String item, Class<?> opens) {
        // The first shown Button or ImageButton, depth first, is taken as the menu's toggle; the
        // break leaves every later button untapped.
        for (View view : AppDriver.views(screen, View.class)) {
            if (view instanceof Button || view instanceof ImageButton) {
                view.performClick();
                AppDriver.idle();
                break;
            }
        }
        AppDriver.click(screen, item);
        // Every menu item is expected to start the dashboard first; a non-null target then needs a
        // second next for the screen the dashboard opens.
        Activity dashboard = AppDriver.next();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        if (opens == null) return dashboard;
        Activity shown = AppDriver.next();
        assertEquals(opens, shown.getClass());
        return shown;
    }
}
