/*
 * Robolectric tests of the interior inspection for seeded vehicle 1001. The first test saves a
 * state and comment, moves on to the mechanical inspection, then reopens the screen to check that
 * both were stored. The second adds a photo to the first item, then checks that moving on is
 * refused with an alert while a section has no condition.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InteriorInspectionActivityTest {

    private static Activity interior() {
        return AppDriver.openMyVehicleScreen(AppDriver.signIn("devseller1"), "In Progress", "2021 Birch Strata", "Interior Inspection");
    }

    @Test
    public void aStateAndCommentSaveAndNextOpensTheMechanicalInspection() {
        Activity interior = interior();
        // Opening an item shows its states and its comment field.
        AppDriver.click(interior, "Front seats");
        AppDriver.click(interior, "Stained");
        AppDriver.type(interior, 0, "Coffee stain");
        AppDriver.clickIcon(interior, R.drawable.chevron_right);
        Activity mechanical = AppDriver.next();
        assertEquals(MechanicalActivity.class, mechanical.getClass());

        // Signing in again and reopening means the saved state and comment are read from the
        // server.
        interior = AppDriver.openMyVehicleScreen(AppDriver.signInAgain("devseller1"), "In Progress", "2021 Birch Strata", "Interior Inspection");
        AppDriver.click(interior, "Front seats");
        assertTrue(AppDriver.texts(interior).containsAll(Arrays.asList("Stained", "Coffee stain")));
    }

    @Test
    public void aPhotoClearsTheCleanStateAndNextThenAsksForTheMissingState() {
        Activity interior = interior();
        // The camera button of the first item, Front seats.
        AppDriver.clickIcon(interior, R.drawable.camera_icon);
        Activity photo = AppDriver.next();
        AppDriver.pickImage(photo, 640, 480);
        // Saving the photo returns to the interior screen; the test then checks that the clean
        // state was cleared.
        AppDriver.click(photo, "Save");
        AppDriver.back(photo, interior);

        AppDriver.clickIcon(interior, R.drawable.chevron_right);
        // Front seats now has no condition, so the next arrow raises this alert instead of moving
        // on.
        Dialog alert = AppDriver.dialog();
        assertEquals(Arrays.asList("Incomplete Interior Inspection", "Please select a condition for every interior section.", "OK"),
                AppDriver.dialogTexts(alert));
        AppDriver.clickDialog(alert, "OK");
        // The screen stays: nothing else starts (the photo screen's camera prompt aside).
        Intent started;
        // Every queued activity start is drained, and each one must be the camera permission
        // request.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
    }
}
