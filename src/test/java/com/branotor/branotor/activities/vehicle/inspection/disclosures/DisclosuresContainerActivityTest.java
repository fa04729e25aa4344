/*
 * Drives the disclosures screen of the 2020 Alder Ridge vehicle through AppDriver, signed in as
 * devseller1. The tests check three things: answers reveal child questions, one answer forces
 * another, and Set Defaults asks before it resets anything. They also check that Next saves the
 * answers and opens the auction launch screen. Each test opens the screen from the seller's In
 * Progress tab. Two helpers read state off the views: shown tells whether a text is really on
 * screen, and answered tells whether an answer button has the selected background colour.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.R;
import com.branotor.branotor.activities.vehicle.auction.AuctionLaunchActivity;
import com.branotor.branotor.constants.AppTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DisclosuresContainerActivityTest {
    /**
     * Row title that each test looks up in the seller's In Progress tab.
     */
    private static final String VEHICLE = "2020 Alder Ridge";

    /**
     * Signs in and opens the Disclosures entry of VEHICLE, so each test starts from a newly opened
     * screen.
     */
    private static Activity disclosures() {
        return AppDriver.openMyVehicleScreen(AppDriver.signIn("devseller1"), "In Progress", VEHICLE, "Disclosures");
    }

    /** Hidden questions and fields stay in the list with no height. */
    private static boolean shown(Activity activity, String text) {
        // withText may find no view, hence the null check; getGlobalVisibleRect returns false when
        // the view has an empty visible rectangle.
        TextView view = AppDriver.withText(activity, text);
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    private static boolean answered(Activity activity, String answer) {
        // A selected answer is recognised only by a plain ColorDrawable in the theme's black-blue
        // at full alpha; any other drawable, or that colour at another alpha, reads as unanswered.
        // withText must find the answer, or getBackground is called on null.
        Drawable background = AppDriver.withText(activity, answer).getBackground();
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == AppTheme.blackBlueColorWithAlpha(1f);
    }

    @Test
    public void answersFollowTheQuestionRulesAndNextSavesThemAndOpensTheAuctionLaunch() {
        Activity disclosures = disclosures();
        // Section titles and the top question are laid out as soon as the screen opens, and the
        // child question starts hidden.
        assertTrue(AppDriver.texts(disclosures).containsAll(Arrays.asList("Accident", "Warning light", "Registered outside", "Title",
                "Frame damage", "Remarks", "Has the vehicle been in an accident?")));
        assertFalse(shown(disclosures, "Describe the repairs"));

        AppDriver.click(disclosures, "Yes");
        // Yes asks for an explanation and shows the child question.
        assertTrue(shown(disclosures, "Describe the repairs"));
        // Types the explanation into the screen's first text field, index 0.
        AppDriver.type(disclosures, 0, "Rear bumper replaced");
        // The chevron_right icon is the screen's Next.
        AppDriver.clickIcon(disclosures, R.drawable.chevron_right);
        Activity launch = AppDriver.next();
        assertEquals(AuctionLaunchActivity.class, launch.getClass());

        // A second sign-in reopens the screen, so the checks below see the answers that Next saved
        // rather than the state of the old activity.
        disclosures = AppDriver.openMyVehicleScreen(AppDriver.signInAgain("devseller1"), "In Progress", VEHICLE, "Disclosures");
        assertTrue(answered(disclosures, "Yes"));
        assertTrue(shown(disclosures, "Rear bumper replaced"));
    }

    @Test
    public void aRedLightForcesQuestion45ToYesAndSetDefaultsAsksThenResets() {
        Activity disclosures = disclosures();
        // As Is alone reveals the frame damage question with Yes already picked.
        AppDriver.click(disclosures, "As Is");
        assertTrue(shown(disclosures, "Does the vehicle have frame or structural damage (NAAA)?"));
        assertTrue(answered(disclosures, "Yes"));

        // Set Defaults only asks at first; nothing resets until the dialog's Yes is clicked.
        AppDriver.click(disclosures, "Set Defaults");
        Dialog ask = AppDriver.dialog();
        assertEquals("Set all disclosures to their default answers?", AppDriver.dialogTexts(ask).get(0));
        AppDriver.clickDialog(ask, "Yes");
        assertFalse(answered(disclosures, "Yes"));
    }

    @Test
    public void aRedLightSwitchedOffByTheGreenOneNoLongerForcesQuestion45() {
        Activity disclosures = disclosures();
        // The forcing answer is picked first, so only the later Ride & Drive click can clear the
        // forced Yes.
        AppDriver.click(disclosures, "Title Absent");
        AppDriver.click(disclosures, "As Is");
        AppDriver.click(disclosures, "No");
        // Green and red never go together: green turns red off and blue stays on.
        AppDriver.click(disclosures, "Ride & Drive");
        assertFalse(answered(disclosures, "Yes"));
    }
}
