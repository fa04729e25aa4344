/*
 * Robolectric test that marks exterior damage on the front photo and fills in the damage details.
 * After saving, it checks that the next step opens the interior inspection. It then signs in again
 * and reopens the vehicle, to check that the damage kept its tapped point and every field as
 * stored by the server.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.R;
import com.branotor.branotor.model.common.PBEPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExteriorDamageActivityTest {

    @Test
    public void aMarkedDamageIsKeptOnItsPointAndReachesTheServerWithTheExteriorInspection() {
        Activity photos = AppDriver.openMyVehicleScreen(AppDriver.signIn("devseller1"), "In Progress", "2021 Birch Strata", "Photos");
        AppDriver.click(photos, "Front");
        Activity image = AppDriver.next();
        // The photo is picked at 640 by 480 so that the picture view has a size to tap.
        AppDriver.pickImage(image, 640, 480);
        // The picture is the largest image on the screen; a tap on it marks damage at that point.
        ImageView picture = null;
        for (ImageView view : AppDriver.views(image, ImageView.class)) {
            // The picture is the image view with the largest area (width times height).
            if (picture == null || view.getWidth() * view.getHeight() > picture.getWidth() * picture.getHeight()) picture = view;
        }
        // The tap lands at half the width and a quarter of the height; these fractions are checked
        // again on the reopened damage.
        AppDriver.touch(picture, 0.5f, 0.25f);
        Activity damage = AppDriver.next();
        AppDriver.pickImage(damage, 320, 240);
        AppDriver.click(damage, "Save");
        // Saving without a surface type keeps the damage screen open.
        assertFalse("with no surface type nothing is saved", damage.isFinishing());

        AppDriver.click(damage, "Surface Type");
        AppDriver.click(damage, "Hood");
        AppDriver.click(damage, "State");
        AppDriver.click(damage, "Lot repair");
        // The label counts the chosen damage types; after Dent and Scratch it reads "Damage Type
        // (2)".
        AppDriver.click(damage, "Damage Type (0)");
        AppDriver.click(damage, "Dent");
        AppDriver.click(damage, "Scratch");
        AppDriver.type(damage, 0, "Door ding");
        // The Done action ends editing of the comment before saving.
        AppDriver.views(damage, EditText.class).get(0).onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.click(damage, "Save");
        AppDriver.back(damage, image);
        assertNotNull("the damage list shows it", AppDriver.withText(image, "Hood"));
        AppDriver.click(image, "Save");
        AppDriver.back(image, photos);
        // The next arrow saves the exterior step and opens the interior inspection.
        AppDriver.clickIcon(photos, R.drawable.chevron_right);
        assertEquals(InteriorInspectionActivity.class, AppDriver.next().getClass());

        // A fresh sign-in and reopening mean that the damage read below comes from the server.
        photos = AppDriver.openMyVehicleScreen(AppDriver.signInAgain("devseller1"), "In Progress", "2021 Birch Strata", "Photos");
        AppDriver.click(photos, "Front");
        image = AppDriver.next();
        AppDriver.click(image, "Hood");
        AppDriver.click(image, "View");
        Intent edit = AppDriver.nextIntent();
        // The View intent carries the point stored for the damage.
        PBEPoint point = (PBEPoint) edit.getSerializableExtra(ExteriorImageActivity.EXTRA_POINT_KEY);
        assertEquals(0.5, point.x, 0.01);
        assertEquals(0.25, point.y, 0.01);
        damage = AppDriver.start(edit);
        assertTrue(AppDriver.texts(damage).containsAll(Arrays.asList("Hood", "Lot repair", "Damage Type (2)", "Door ding")));
    }
}
