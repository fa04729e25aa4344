/*
 * Drives the photo grid of the 2021 Birch Strata vehicle as devseller1. The tests check that the
 * grid lists its cells, that Next opens the interior inspection, and that a photo picked for the
 * Front cell comes back from the server. AppDriver.pickImage makes the image at a chosen size and
 * it is saved from the image screen. The grid's cell is then recognised only by the bitmap size
 * the server returns, so each check polls with waitUntil. cellImage climbs from a title label up
 * to its ImageCell to reach the cell's image view.
 */
package com.branotor.branotor.activities.vehicle.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.R;
import com.branotor.branotor.activities.vehicle.inspection.InteriorInspectionActivity;
import com.branotor.branotor.genericviews.activities.gridview.ImageCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExteriorInspectionActivityTest {

    private static Activity photos() {
        // Signs in and opens the Photos entry of the vehicle from the In Progress tab.
        return AppDriver.openMyVehicleScreen(AppDriver.signIn("devseller1"), "In Progress", "2021 Birch Strata", "Photos");
    }

    private static ImageView cellImage(Activity photos, String title) {
        // Starts at the title's view and climbs parents until an ImageCell; the title must lie
        // inside one, or the climb runs out of View parents and fails.
        View cell = AppDriver.withText(photos, title);
        while (!(cell instanceof ImageCell)) cell = (View) cell.getParent();
        return ((ImageCell) cell).getViews().getImageView();
    }

    @Test
    public void showsTheStoresPhotoCellsAndNextSavesAndOpensTheInteriorInspection() {
        Activity photos = photos();
        // These are the cells and headers laid out before any scrolling.
        assertTrue(AppDriver.texts(photos).containsAll(Arrays.asList("Photos & Damage", "Exterior", "Drivers Side to rear",
                "Front", "Passenger Side to front", "Rear", "Interior", "Odometer")));
        RecyclerView grid = AppDriver.views(photos, RecyclerView.class).get(0);
        // The last cell is off screen at first; scrolling to the final adapter position and idling
        // lays it out, so withText can find it.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        assertNotNull(AppDriver.withText(photos, "Additional"));

        AppDriver.clickIcon(photos, R.drawable.chevron_right);
        assertEquals(InteriorInspectionActivity.class, AppDriver.next().getClass());
    }

    @Test
    public void aPickedPhotoAsksBeforeCloseAndOnceSavedTheGridShowsItFromTheServer() {
        Activity photos = photos();
        // Tapping a cell opens its image screen, where a 640 by 480 image is picked.
        AppDriver.click(photos, "Front");
        Activity image = AppDriver.next();
        AppDriver.pickImage(image, 640, 480);

        // With an unsaved pick, the cross asks first; No keeps the screen and the picked photo for
        // Save.
        AppDriver.clickIcon(image, R.drawable.cross);
        Dialog close = AppDriver.dialog();
        assertEquals("Discard this photo?", AppDriver.dialogTexts(close).get(0));
        AppDriver.clickDialog(close, "No");

        // Save uploads the photo, then back returns from the image screen to the grid.
        AppDriver.click(image, "Save");
        AppDriver.back(image, photos);
        // Only the picture that the server serves at the returned PhotoUrl has the picked size.
        AppDriver.waitUntil(() -> {
            Drawable shown = cellImage(photos, "Front").getDrawable();
            // Only the width is checked: 640 is below the 2048 limit, so the photo comes back at
            // its picked size.
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 640;
        });
    }

    @Test
    public void aCameraSizedPhotoIsSavedScaledToTheLongestSideOf2048() {
        Activity photos = photos();
        AppDriver.click(photos, "Front");
        Activity image = AppDriver.next();
        // 4000 by 3000: the longer side 4000 becomes 2048, a factor of 0.512, and 3000 × 0.512 =
        // 1536, which is why both sides are checked.
        AppDriver.pickImage(image, 4000, 3000);
        AppDriver.click(image, "Save");
        AppDriver.back(image, photos);
        // The server serves the photo shrunk to 2048 on its longer side, as it was uploaded.
        AppDriver.waitUntil(() -> {
            Drawable shown = cellImage(photos, "Front").getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 2048
                    && ((BitmapDrawable) shown).getBitmap().getHeight() == 1536;
        });
    }
}
