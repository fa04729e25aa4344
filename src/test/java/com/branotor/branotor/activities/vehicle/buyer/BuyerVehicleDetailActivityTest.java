/*
 * Robolectric tests for the buyer's vehicle details, opened by swiping up on the bidding screen of
 * seeded vehicle 1003. The tests check the condition report, the collapsible sections, copying the
 * VIN and sending a question. Each section is opened, read and closed again, so that the next
 * section starts with the others closed.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.common.PBEConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyerVehicleDetailActivityTest {
    /**
     * The VIN expected on the clipboard after tapping the VIN row.
     */
    private static final String VIN = "3ZCSL4S15NC100012";

    /** The details of the seed auction (vehicle 1003), opened by a swipe up on its bidding screen. */
    private static Activity details() {
        AppDriver.freshServer();
        Activity bidding = AuctionSteps.openAuction("devbuyer1", "2022 Cedar Summit");
        ScrollView content = AppDriver.views(bidding, ScrollView.class).get(0);
        // A swipe up: the finger goes down at y 600 and lifts at y 300, 200 ms later.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 600, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 200, 300, 0));
        Activity details = AppDriver.next();
        assertEquals(BuyerVehicleDetailActivity.class, details.getClass());
        // The "Seller Q&A" title shows only once the details have loaded.
        AppDriver.waitUntil(() -> AppDriver.withText(details, "Seller Q&A") != null);
        return details;
    }

    /** Opens the section, returns what it shows, and closes it again. */
    private static List<String> section(Activity details, String title) {
        // The texts are read while the section is open; the second click closes it again.
        AppDriver.click(details, title);
        List<String> shown = AppDriver.texts(details);
        AppDriver.click(details, title);
        return shown;
    }

    @Test
    public void theDetailsShowTheConditionReportAndTheVinCopies() {
        Activity details = details();
        // Vehicle 1003 has no Carfax report, so the screen shows the no-Carfax message.
        assertTrue(AppDriver.texts(details).contains(PBEConstants.No_Carfax_Found_Message()));
        assertTrue(AppDriver.texts(details).contains("One owner, dealer serviced."));
        List<String> disclosures = section(details, "Vehicle Disclosures");
        assertTrue(disclosures.toString(), disclosures.containsAll(List.of("Is any warning light on?", "Title status", "Clean")));
        List<String> condition = section(details, "Vehicle Condition Report");
        assertTrue(condition.toString(), condition.containsAll(List.of("Tire Condition", "Good")));
        List<String> equipment = section(details, "Equipment & Options");
        assertTrue(equipment.toString(), equipment.contains("Heated Seats\nLeather Seats\nSunroof"));

        // Opening Vehicle Specs shows the VIN row, and tapping that row copies the VIN.
        AppDriver.click(details, "Vehicle Specs");
        AppDriver.click(details, "VIN");
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(VIN, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(PBEConstants.VIN_Copied_STR(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionIsSentAndShowsInTheQAndAnEmptyOneIsNot() {
        Activity details = details();
        // The send button sits in the same cell as the "Ask a Question" label.
        View cell = (View) AppDriver.withText(details, "Ask a Question").getParent();
        ImageButton send = AppDriver.views(cell, ImageButton.class).get(0);
        send.performClick();
        // Sending an empty question shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());

        // The question goes into the second text field, at index 1.
        AppDriver.type(details, 1, "Any rust underneath?");
        send.performClick();
        AppDriver.waitUntil(() -> PBEConstants.Question_sent_STR().equals(ShadowToast.getTextOfLatestToast()));
        // The field is cleared once the question has been sent.
        AppDriver.waitUntil(() -> "".contentEquals(AppDriver.views(details, EditText.class).get(1).getText()));
        List<String> qa = section(details, "Seller Q&A");
        assertTrue(qa.toString(), qa.contains("Any rust underneath?"));
        // Q&A entries start with "Q" and a newline. Exactly one such entry means the question is
        // listed once.
        assertEquals(qa.toString(), 1, qa.stream().filter(t -> t.startsWith("Q\n")).count());
    }
}
