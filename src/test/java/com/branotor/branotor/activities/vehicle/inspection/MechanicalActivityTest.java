/*
 * Robolectric tests of the mechanical inspection. The first sets an engine comment and issue plus
 * the overall tire condition, moves on to the disclosures, then reopens the screen to check that
 * both were stored. The second checks that vehicle 1003, whose only inspected section is its
 * tires, shows its stored tire choice.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.R;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresContainerActivity;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MechanicalActivityTest {

    private static TextView tireCondition(Activity mechanical) {
        // The "Overall Condition" label's parent is a CollapsingView, and its button shows the
        // chosen tire condition.
        return ((CollapsingView<?, ?>) AppDriver.withText(mechanical, "Overall Condition").getParent()).getButton();
    }

    @Test
    public void conditionsAndTheTireChoiceSaveAndNextOpensTheDisclosures() {
        Activity mechanical = AppDriver.openMyVehicleScreen(AppDriver.signIn("devseller1"), "In Progress", "2021 Birch Strata", "Mechanical Inspection");
        // The section label counts its entries: "Engine (0)" before the oil leak is checked,
        // "Engine (1)" after.
        AppDriver.click(mechanical, "Engine (0)");
        // The check box is tapped while the comment field still has the focus.
        AppDriver.type(mechanical, 0, "Misfire on cold start");
        AppDriver.click(mechanical, "Oil leak");
        AppDriver.click(mechanical, "Tires (0)");
        // Touching the centre of the condition button opens the choices, and touching "Good" picks
        // it.
        AppDriver.touch(tireCondition(mechanical), 0.5f, 0.5f);
        AppDriver.touch(AppDriver.withText(mechanical, "Good"), 0.5f, 0.5f);
        // The next arrow saves the inspection and opens the Disclosures screen.
        AppDriver.clickIcon(mechanical, R.drawable.chevron_right);
        Activity disclosures = AppDriver.next();
        assertEquals(DisclosuresContainerActivity.Disclosures.class, disclosures.getClass());

        // Signing in again and reopening means the comment and tire choice shown are read from the
        // server.
        mechanical = AppDriver.openMyVehicleScreen(AppDriver.signInAgain("devseller1"), "In Progress", "2021 Birch Strata", "Mechanical Inspection");
        AppDriver.click(mechanical, "Engine (1)");
        assertNotNull(AppDriver.withText(mechanical, "Misfire on cold start"));
        AppDriver.click(mechanical, "Tires (0)");
        assertEquals("Good", tireCondition(mechanical).getText().toString());
    }

    /** The seed's 1003 (on auction) has only its tires inspected, as good. */
    @Test
    public void theStoredTireChoiceShowsWhenOnlyTheTiresAreInspected() {
        // Vehicle 1003 is on auction, so it is under the "Auction/Sold" tab.
        Activity mechanical = AppDriver.openMyVehicleScreen(AppDriver.signIn("devseller1"), "Auction/Sold", "2022 Cedar Summit", "Mechanical Inspection");
        AppDriver.click(mechanical, "Tires (0)");
        assertEquals("Good", tireCondition(mechanical).getText().toString());
    }
}
