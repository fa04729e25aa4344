/*
 * Drives the equipment screen that follows the vehicle screen when selling. Decoding a VIN ticks
 * its equipment under category headers, Next saves the ticked items, and an appraisal's upsell
 * answers are stored with the vehicle's details. The helpers chain VehicleActivityTest's sell,
 * decode and navigate steps. Each test then reopens the screen or reads the vehicle back through
 * PBEServerController to see what was saved.
 */
package com.branotor.branotor.activities.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresContainerActivity;
import com.branotor.branotor.activities.vehicle.photos.ExteriorInspectionActivity;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeaturesActivityTest {

    /** Sell a Vehicle, the VIN decoded, Next: the equipment screen. */
    private static Activity equipmentOf(String vin) {
        Activity vehicle = VehicleActivityTest.sellAVehicle();
        VehicleActivityTest.decode(vehicle, vin);
        // Waits for the decoded model before Next, so Next is tapped only once the decode has
        // filled the screen.
        AppDriver.shown(vehicle, "Ridge");
        VehicleActivityTest.navigate(vehicle, true);
        return AppDriver.next();
    }

    /**
     * The photos screen that Next opened, then Back to the vehicle's summary and its equipment
     * screen.
     */
    private static Activity photosThenEquipmentAgain() {
        Activity photos = AppDriver.next();
        assertEquals(ExteriorInspectionActivity.class, photos.getClass());
        // Back from the photos screen leads to the summary. Tapping Equipment & Options there
        // opens a new equipment screen loaded from what was saved.
        VehicleActivityTest.navigate(photos, false);
        AppDriver.click(AppDriver.next(), "Equipment & Options");
        return AppDriver.next();
    }

    @Test
    public void equipmentIsTickedFromTheDecodeAndNextSavesTheTickedOnes() {
        Activity features = equipmentOf("1ZARS5H27LA104518");
        // Air Conditioning; Backup Camera and Bluetooth; Alloy Wheels
        assertEquals(Arrays.asList("Comfort (1)", "Technology (2)", "Exterior (1)", "Safety (0)"),
                AppDriver.texts(features).subList(3, 7));

        // Opening Comfort shows its items. Ticking Heated Seats takes the count from 1 to 2.
        AppDriver.click(features, "Comfort (1)");
        AppDriver.click(features, "Heated Seats");
        AppDriver.shown(features, "Comfort (2)");
        VehicleActivityTest.navigate(features, true);
        // The reopened screen still shows Comfort (2), so Next saved both ticked items.
        AppDriver.shown(photosThenEquipmentAgain(), "Comfort (2)");
    }

    @Test
    public void withNoEquipmentSavedTheDecodedOnesAreTickedInTheirCategories() {
        Activity features = equipmentOf("1ZARS5H27LA104518");
        // Unticks each of the four decoded items, opening its category first, so Next saves an
        // empty list.
        AppDriver.click(features, "Comfort (1)");
        AppDriver.click(features, "Air Conditioning");
        AppDriver.click(features, "Technology (2)");
        AppDriver.click(features, "Backup Camera");
        AppDriver.click(features, "Bluetooth");
        AppDriver.click(features, "Exterior (1)");
        AppDriver.click(features, "Alloy Wheels");
        VehicleActivityTest.navigate(features, true);
        // None saved: the screen ticks the decoded equipment again, and Next saves it.
        VehicleActivityTest.navigate(photosThenEquipmentAgain(), true);
        // Consumes the screen that Next started before reading the saved vehicle back.
        AppDriver.next();
        Vehicle saved = AppDriver.await(callback -> PBEServerController.getVehicleWithInventoryID(0, "1ZARS5H27LA104518", false, callback));
        // Saved in category order: Comfort, then Technology, then Exterior.
        assertEquals(Arrays.asList("Air Conditioning", "Backup Camera", "Bluetooth", "Alloy Wheels"), saved.getDetails().getEquipment());
    }

    @Test
    public void anAppraisalsUpsellAnswersAreSavedWithTheDetails() {
        Activity features = equipmentOf("1ZARS4S23LA100002"); // a held appraisal
        AppDriver.click(features, "Upsell Questions");
        Activity upsell = AppDriver.next();
        assertEquals(DisclosuresContainerActivity.Upsell.class, upsell.getClass());
        AppDriver.shown(upsell, "Does the customer want an extended warranty quote?");
        AppDriver.click(upsell, "Yes");
        VehicleActivityTest.navigate(upsell, true);
        // Back with the answers, the equipment screen goes on by itself.
        AppDriver.back(upsell, features);

        AppDriver.click(photosThenEquipmentAgain(), "Upsell Questions");
        upsell = AppDriver.next();
        AppDriver.shown(upsell, "Yes");
        // The chosen answer's background colour must differ from the unchosen one's.
        assertNotEquals(VehicleActivityTest.background(upsell, "No"), VehicleActivityTest.background(upsell, "Yes"));
        // Stored with its text, which the buyer's details show.
        Vehicle saved = AppDriver.await(callback -> PBEServerController.getVehicleWithInventoryID(0, "1ZARS4S23LA100002", false, callback));
        // The answer is stored as its text, "Yes", on the first upsell question.
        assertEquals("Yes", saved.getDetails().getDynamicUpsellQuestions().getQuestions().get(0).AnswerText);
    }

    @Test
    public void aRedLightOnTheUpsellScreenLeavesItsQuestionsShown() {
        AppDriver.click(equipmentOf("1ZARS4S23LA100002"), "Upsell Questions");
        Activity upsell = AppDriver.next();
        // The upsell questions hold no NAAA question for the light to answer.
        AppDriver.click(upsell, "As Is");
        // The question is still on screen after the As Is tap.
        AppDriver.shown(upsell, "Does the customer want an extended warranty quote?");
    }
}
