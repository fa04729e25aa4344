/*
 * Types into the odometer field on the Sell a Vehicle screen and checks that non-digits are
 * dropped and that the number reaches the vehicle's VIN data once focus leaves the field.
 */
package com.branotor.branotor.genericviews.textedit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MKEditTextTest {

    /**
     * The vehicle screen's odometer field (INT_POSITIVE) takes digits only and hands them to the
     * screen when it loses the focus.
     */
    @Test
    public void odometerFieldKeepsDigitsAndHandsThemOverWhenEditingEnds() {
        Activity dashboard = AppDriver.signIn("devseller1");
        AppDriver.click(dashboard, "Sell a Vehicle");
        Activity vehicle = AppDriver.next();
        CellTextField odometer = AppDriver.views(vehicle, CellTextField.class).get(0);

        odometer.getEditText().requestFocus();
        Editable typed = odometer.getEditText().getText();
        // Adds 51200, then x, then a leading minus sign; only the digits stay, whatever position
        // the rejected characters were typed at.
        typed.append("51200");
        typed.append("x");
        typed.insert(0, "-");
        // Clearing focus ends editing, and only then is Mileage set on the PBEVehicle singleton.
        odometer.getEditText().clearFocus();

        assertEquals("51200", odometer.getText());
        assertEquals(51200, PBEVehicle.getInstance().getVINData().Mileage);
    }
}
