package com.branotor.branotor.datamanagement.pbevehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branotor.branotor.common.PBEApplication;
import com.branotor.branotor.datamanagement.database.PBEDBController;
import com.branotor.branotor.datamanagement.userdefaults.PBEUserDefaults;
import com.branotor.branotor.model.common.PBEPairArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Decodes VINs of the bundled powerband.db (src/main/assets/database/powerband.sql lists them)
 * in the started app, and lists the odometer units from the string resources.
 */
@RunWith(RobolectricTestRunner.class)
public class PBEVINDataTest {
    private Boolean result;

    /**
     * Robolectric keeps statics between tests, so the controller may still hold an earlier
     * test's app; reopen it on this one's, as a start in a fresh process would.
     */
    @Before
    public void openDatabase() {
        PBEDBController.getInstance().setSqLiteDB(PBEApplication.getContext());
    }

    private PBEVINData decode(String vin) throws InterruptedException {
        PBEVINData data = new PBEVINData();
        data.setScannedVIN(vin, new PBEVINData.CompletionDelegate() {
            public void VINDecodingCompleted(boolean success) { result = success; }
            public void VINProcessingCompleted(boolean success) {}
            public void YearProcessingCompleted(boolean success) {}
        });
        for (int i = 0; i < 1000 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data;
    }

    private void assertDecodes(String vin, int year, String make, String model, String trim, String style) throws InterruptedException {
        PBEVINData data = decode(vin);
        assertTrue(result);
        assertEquals(year, data.getYear());
        assertEquals(make, data.getMake().getName());
        assertEquals(model, data.getModel().getName());
        assertEquals(trim, data.getTrim().getName());
        assertEquals(style, data.getStyle().getName());
    }

    @Test
    public void decodesShippedVIN() throws InterruptedException {
        assertDecodes("1ZARS5H27LA104518", 2020, "Alder", "Ridge", "Sport", "Hatchback 5D");
    }

    @Test
    public void decodesVINOfAnotherMake() throws InterruptedException {
        assertDecodes("3zch-t4u4-xnc300112", 2022, "Cedar", "Harbor", "Touring", "SUV 4D");
    }

    @Test
    public void refusesWrongCheckDigit() throws InterruptedException {
        PBEVINData data = decode("1ZARS5H28LA104518");
        assertFalse(result);
        assertNull(data.getScannedVIN());
    }

    /**
     * The unpacked file is kept while the saved version matches, and unpacked again when not.
     */
    @Test
    public void reunpacksOnlyForAnotherVersion() {
        PBEDBController controller = PBEDBController.getInstance();
        controller.getSqLiteDB().getWritableDatabase().execSQL("DELETE FROM make WHERE name = 'Cedar'");
        controller.setSqLiteDB(PBEApplication.getContext());
        assertEquals(2, controller.loadAllDataOfClass(PBEVINData.Make.class).size());
        PBEUserDefaults.saveSQLiteDBVersion("0");
        controller.setSqLiteDB(PBEApplication.getContext());
        assertEquals(3, controller.loadAllDataOfClass(PBEVINData.Make.class).size());
    }

    @Test
    public void odometerUnitsAreTheStringResourcesInOrder() {
        PBEPairArray<String, String> units = PBEVINData.odometerTitles();

        assertEquals(Arrays.asList("miles", "km"), units.allKeys());
        assertEquals("mi", units.objectForKey("miles"));
        // The odometer segment shows the abbreviations; a tapped one maps back to its unit.
        assertEquals(Arrays.asList("miles"), PBEPairArray.keysForObject("mi", units));
        assertEquals(1, units.indexOfKey("km"));
    }
}
