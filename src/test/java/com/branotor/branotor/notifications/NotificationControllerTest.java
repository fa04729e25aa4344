/*
 * Checks where a tapped auction push leads. With no one signed in, the tap opens the login screen,
 * and signing in as a buyer goes on through the dashboard to the bidding screen for the pushed
 * vehicle. Once screens are open, a new push's tap targets the dashboard, and a push of another
 * type gets no tap action. The deliver helper finds each notification by its text, so each call in
 * one test uses a different message.
 */
package com.branotor.branotor.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.login.DashboardActivity;
import com.branotor.branotor.activities.login.LoginActivity;
import com.branotor.branotor.activities.vehicle.buyer.BuyerVehicleBiddingActivity;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationControllerTest {
    @Test
    public void tappingANewAuctionPushSignsInAndOpensTheAuction() throws Exception {
        // Fresh server state and a cleared signed-in user mean the tap must go through login.
        AppDriver.freshServer();
        PBELoggedInUser.getInstance().reset();
        AppDriver.createProviders();
        // Granted up front, so any screen in the flow that checks the camera permission finds it
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Notification auction = deliver("NewAuction", "New auction: 2022 Cedar Summit");

        // Sending the content PendingIntent acts as the user's tap.
        auction.contentIntent.send();
        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        // Going by the values typed, field 0 is the user name and field 1 the password.
        AppDriver.type(login, 0, "devbuyer1");
        AppDriver.type(login, 1, AppDriver.password("devbuyer1"));
        AppDriver.click(login, "Sign In");
        // The dashboard starts before the bidding screen, so the two next() calls must come in
        // this order.
        assertEquals(DashboardActivity.class, AppDriver.next().getClass());
        Activity bidding = AppDriver.next();
        assertEquals(BuyerVehicleBiddingActivity.class, bidding.getClass());
        // The vehicle's title appears only once the auction has loaded, so the test polls for it
        // rather than asserting at once.
        AppDriver.waitUntil(() -> AppDriver.texts(bidding).contains("2022 Cedar Summit"));

        // With screens open the tap goes to the dashboard; another type of push has no tap action.
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(deliver("NewAuction", "again").contentIntent).getSavedIntent().getComponent().getClassName());
        Notification other = deliver("AuctionWon", "You won 2022 Cedar Summit");
        assertNull(other.contentIntent);
    }

    /** Delivers a push about the auction of vehicle 1003 and returns the notification showing its message. */
    private static Notification deliver(String type, String message) {
        // Vehicle 1003 is fixed; only the type and the message vary between calls.
        Bundle push = new Bundle();
        push.putString("type", type);
        push.putString("liveInventoryId", "1003");
        push.putString("message", message);
        assertTrue(NotificationsManager.deliver(push));
        // Lets the posting finish before the posted notifications are read.
        AppDriver.idle();
        // Returns the first posted notification with exactly this text. Earlier notifications stay
        // posted, so reusing a message would return the older one.
        for (Notification posted : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (message.contentEquals(posted.extras.getCharSequence(Notification.EXTRA_TEXT))) return posted;
        }
        throw new AssertionError("no notification shows " + message);
    }
}
