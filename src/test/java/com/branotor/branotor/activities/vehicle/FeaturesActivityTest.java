package com.branotor.branotor.activities.vehicle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.vehicle.photos.ExteriorInspectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeaturesActivityTest {

    @Test
    public void equipmentIsTickedFromTheDecodeAndNextSavesTheTickedOnes() {
        Activity vehicle = VehicleActivityTest.sellAVehicle();
        VehicleActivityTest.decode(vehicle, "1ZARS5H27LA104518");
        AppDriver.shown(vehicle, "Ridge");
        VehicleActivityTest.navigate(vehicle, true);
        Activity features = AppDriver.next();
        // Air Conditioning; Backup Camera and Bluetooth; Alloy Wheels
        assertEquals(Arrays.asList("Comfort (1)", "Technology (2)", "Exterior (1)", "Safety (0)"),
                AppDriver.texts(features).subList(3, 7));

        AppDriver.click(features, "Comfort (1)");
        AppDriver.click(features, "Heated Seats");
        AppDriver.shown(features, "Comfort (2)");
        VehicleActivityTest.navigate(features, true);
        Activity photos = AppDriver.next();
        assertEquals(ExteriorInspectionActivity.class, photos.getClass());

        VehicleActivityTest.navigate(photos, false);
        AppDriver.click(AppDriver.next(), "Equipment & Options");
        AppDriver.shown(AppDriver.next(), "Comfort (2)");
    }
}
