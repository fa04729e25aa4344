/*
 * Robolectric test of the sale-light legend, opened from the "?" on a vehicle's Disclosures
 * screen. It checks that each of the four lights is shown with its meaning.
 */
package com.branotor.branotor.activities.vehicle.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.branotor.branotor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlairDescriptionTableViewActivityTest {
    @Test
    public void theSaleLightInfoButtonListsTheLightsWithTheirMeaning() {
        AppDriver.click(AppDriver.openMyVehicleScreen(AppDriver.signIn("devseller1"), "In Progress", "2021 Birch Strata", "Disclosures"), "?");
        Activity legend = AppDriver.next();
        assertEquals(FlairDescriptionTableViewActivity.class, legend.getClass());
        // The texts are joined with newlines, so a light's name and its meaning match whether they
        // are shown as one text or as two adjacent ones.
        String shown = String.join("\n", AppDriver.texts(legend));
        for (String light : new String[]{"Green Light\nRide and drive.", "Red Light\nAs is.", "Yellow Light\nAnnounced.", "Blue Light\nTitle absent."}) {
            assertTrue(light, shown.contains(light));
        }
    }
}
