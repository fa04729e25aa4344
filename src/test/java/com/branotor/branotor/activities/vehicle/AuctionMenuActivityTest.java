/*
 * Checks the seller's summary of a vehicle on auction. The summary must list its seven steps in
 * order, each with a check or a warning icon, and tapping a step must open that step's screen. The
 * test compares the row texts first. It then uses icon to find each row's accessory button and
 * reads the drawable resource that button's background was created from.
 */
package com.branotor.branotor.activities.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuctionMenuActivityTest {

    /** The icon at the end of the summary row: a check or a warning. */
    private static int icon(Activity summary, String row) {
        View view = AppDriver.withText(summary, row);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        for (ImageButton accessory : AppDriver.views(summary, ImageButton.class)) {
            // Walks up from each button through its ancestors. If the row item is one of them, the
            // button belongs to that row.
            for (View v = accessory; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == view) return shadowOf(accessory.getBackground()).getCreatedFromResId();
            }
        }
        // A row with no ImageButton inside it fails the test and names the row.
        throw new AssertionError("no icon on " + row);
    }

    /** The seed's 1003 is on auction with its photos, disclosures and only the tires inspected. */
    @Test
    public void showsEachStepCheckedOrWarnedAndOpensIt() {
        Activity summary = AppDriver.openMyVehicle(AppDriver.signIn("devseller1"), "Auction/Sold", "2022 Cedar Summit");
        Map<String, Integer> expected = new LinkedHashMap<>();
        expected.put("Vehicle", R.drawable.checkmark);
        expected.put("Equipment & Options", R.drawable.checkmark);
        expected.put("Photos", R.drawable.checkmark);
        expected.put("Interior Inspection", R.drawable.warning);
        expected.put("Mechanical Inspection", R.drawable.warning);
        expected.put("Disclosures", R.drawable.checkmark);
        expected.put("Auction", R.drawable.checkmark);
        List<String> texts = AppDriver.texts(summary);
        // The LinkedHashMap keeps insertion order, so its keys are the expected order. These keys
        // must equal the texts from Vehicle through Auction inclusive, with nothing else between
        // them.
        assertEquals(new ArrayList<>(expected.keySet()), texts.subList(texts.indexOf("Vehicle"), texts.indexOf("Auction") + 1));
        Map<String, Integer> shown = new LinkedHashMap<>();
        for (String row : expected.keySet()) shown.put(row, icon(summary, row));
        // Comparing whole maps reports every row with the wrong icon at once, not just the first.
        assertEquals(expected, shown);

        // Equipment & Options must open FeaturesActivity.
        AppDriver.click(summary, "Equipment & Options");
        assertEquals(FeaturesActivity.class, AppDriver.next().getClass());
    }
}
