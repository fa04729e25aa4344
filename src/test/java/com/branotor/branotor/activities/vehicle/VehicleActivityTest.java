/*
 * Tests the vehicle screen of the sell flow. It covers VIN entry and decoding, refusal of a bad
 * VIN, the prompt for a VIN already held, the cascading make, model and trim pickers, and saving
 * that holds across a reopen. The static helpers are shared with other tests: sellAVehicle opens
 * the screen, decode and typeAndDecode enter a VIN, navigate taps Next or Back, and background
 * reads a view's colour. Each test checks what the screen shows and, through saved or
 * PBEServerController, what the server stored.
 */
package com.branotor.branotor.activities.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.genericviews.EditTextButtonView;
import com.branotor.branotor.genericviews.NavigationBar;
import com.branotor.branotor.model.vehicle.Details;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VehicleActivityTest {

    /**
     * Signs the seller in and taps Sell a Vehicle, which starts the seller list, the vehicle
     * summary and the vehicle screen at once; the host creates only the top one until the user
     * goes back.
     */
    static Activity sellAVehicle() {
        AppDriver.click(AppDriver.signIn("devseller1"), "Sell a Vehicle");
        // Keeps the intent that AppDriver gives next and clears the other started activities.
        // Later next() calls then do not return the seller list or the summary.
        Intent top = AppDriver.nextIntent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppDriver.start(top);
    }

    /** The index of the shown edit field with the hint. */
    private static int field(Activity activity, String hint) {
        List<EditText> fields = AppDriver.views(activity, EditText.class);
        for (int i = 0; i < fields.size(); i++) {
            // String.valueOf turns a missing hint into "null", so equals never throws. The match
            // must be the exact hint text.
            if (hint.equals(String.valueOf(fields.get(i).getHint()))) return i;
        }
        // The failure lists the screen's texts to show what was there instead.
        throw new AssertionError("no field " + hint + " among " + AppDriver.texts(activity));
    }

    /** Types the VIN into the overlay's field and taps its Decode. */
    static void decode(Activity vehicle, String vin) {
        typeAndDecode(vehicle, field(vehicle, "Enter VIN"), vin);
    }

    /** Types the VIN into the index-th shown edit field and taps the Decode beside it. */
    private static void typeAndDecode(Activity vehicle, int index, String vin) {
        AppDriver.type(vehicle, index, vin);
        View box = AppDriver.views(vehicle, EditText.class).get(index);
        while (!(box instanceof EditTextButtonView)) box = (View) box.getParent();
        ((EditTextButtonView) box).getButton().performClick();
        // Runs pending work, so the decode's effect is on screen before the caller checks it.
        AppDriver.idle();
    }

    /** Types into the index-th shown edit field and presses the keyboard's Done. */
    private static void typeDone(Activity activity, int index, String text) {
        AppDriver.type(activity, index, text);
        // Sends Done as the keyboard would, so the field commits its value.
        AppDriver.views(activity, EditText.class).get(index).onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.idle();
    }

    /** Taps the Next (or Back) arrow of the screen's navigation bar. */
    static void navigate(Activity activity, boolean next) {
        List<NavigationBar> bars = AppDriver.views(activity, NavigationBar.class);
        // A screen may hold more than one navigation bar; the last one found is tapped.
        NavigationBar bar = bars.get(bars.size() - 1);
        (next ? bar.getNextButton() : bar.getBackButton()).performClick();
        AppDriver.idle();
    }

    private static void shows(Activity activity, String... texts) {
        // Waits instead of asserting once, because texts can arrive after a server reply.
        AppDriver.waitUntil(() -> AppDriver.texts(activity).containsAll(Arrays.asList(texts)));
    }

    /** From a saved vehicle's screen, Back to its summary and the vehicle screen again. */
    private static Activity reopen(Activity screen) {
        navigate(screen, false);
        Activity summary = AppDriver.next();
        AppDriver.click(summary, "Vehicle");
        return AppDriver.next();
    }

    /** The details that the server holds for the VIN. */
    private static Details saved(String vin) {
        // Looks the vehicle up by VIN with inventory id 0.
        return AppDriver.<Vehicle>await(callback -> PBEServerController.getVehicleWithInventoryID(0, vin, false, callback)).getDetails();
    }

    static int background(Activity activity, String text) {
        // Expects a plain colour background and returns its colour, so tests can compare selected
        // and unselected states.
        return ((ColorDrawable) AppDriver.withText(activity, text).getBackground()).getColor();
    }

    @Test
    public void aNewVehicleStartsWithTheVinOverlayAndATypedVinDecodes() {
        Activity vehicle = sellAVehicle();
        assertEquals(VehicleActivity.class, vehicle.getClass());
        // Before any decode, the VIN overlay shows its scan and enter choices.
        shows(vehicle, "OR", "Scan VIN", "Scan the VIN barcode or enter the VIN to decode the vehicle.", "Call Deal Desk");

        decode(vehicle, "1ZARS5H27LA104518");
        shows(vehicle, "1ZARS5H27LA104518", "2020", "Alder", "Ridge", "Sport", "Hatchback 5D", "6-Speed Manual");
        // The overlay's OR is gone once the decode succeeds.
        assertNull(AppDriver.withText(vehicle, "OR"));
    }

    @Test
    public void aVinWithAWrongCheckDigitIsRefused() {
        Activity vehicle = sellAVehicle();
        // Differs from the valid VIN only in the ninth character, the VIN check digit.
        decode(vehicle, "1ZARS5H28LA104518");
        assertEquals(Arrays.asList("Invalid VIN", "This VIN could not be decoded. Please check it and try again.", "OK"),
                AppDriver.dialogTexts(AppDriver.dialog()));
        // The overlay stays up after the refusal.
        assertTrue(AppDriver.texts(vehicle).contains("OR"));
    }

    @Test
    public void nextAfterAVinRefusedInTheHeaderSavesNothing() {
        Activity vehicle = sellAVehicle();
        decode(vehicle, "1ZARS5H27LA104518");
        shows(vehicle, "Ridge");
        // The header field is the one now holding the decoded VIN; its index is taken from the
        // screen's edit fields.
        int header = AppDriver.views(vehicle, EditText.class).indexOf(AppDriver.withText(vehicle, "1ZARS5H27LA104518"));
        typeAndDecode(vehicle, header, "1ZARS5H28LA104518");
        AppDriver.clickDialog(AppDriver.dialog(), "OK");

        navigate(vehicle, true);
        // Nothing was saved for the VIN, so the lookup returns null.
        assertNull(AppDriver.<Vehicle>await(callback -> PBEServerController.getVehicleWithInventoryID(0, "1ZARS5H27LA104518", false, callback)));
    }

    @Test
    public void aHeldVinOfAnEndedAuctionAsksToViewTheOldVehicleOrStartANewOne() {
        Activity vehicle = sellAVehicle();
        decode(vehicle, "1ZAVT5W33LA100005");
        Dialog prompt = AppDriver.dialog();
        assertEquals(Arrays.asList("A vehicle with this VIN already exists. View the existing vehicle or start a new one?", "Start New", "View Old"),
                AppDriver.dialogTexts(prompt));

        AppDriver.clickDialog(prompt, "Start New");
        // Start New keeps the decoded details on screen, with a Decode button.
        shows(vehicle, "Alder", "Vale", "Touring", "Wagon 5D", "Decode");
        navigate(vehicle, true);
        assertEquals(FeaturesActivity.class, AppDriver.next().getClass());
    }

    @Test
    public void detailsCascadeAndAreSavedThenLoadedBack() {
        Activity vehicle = sellAVehicle();
        decode(vehicle, "2ZBLL4U39MB200731");
        shows(vehicle, "2021", "Birch", "Lumen", "Limited", "SUV 4D", "8-Speed Automatic");
        // Stores the background colour of the unit selected now, km, to compare with mi later.
        int selected = background(vehicle, "km");

        AppDriver.click(vehicle, "Make");
        AppDriver.click(vehicle, "Alder");
        // Choosing another make shows that make's Ridge and Base.
        shows(vehicle, "Ridge", "Base");
        AppDriver.click(vehicle, "Make");
        AppDriver.click(vehicle, "Birch");
        AppDriver.click(vehicle, "Model");
        AppDriver.click(vehicle, "Strata");
        AppDriver.click(vehicle, "Trim");
        AppDriver.click(vehicle, "Limited");
        // The body style follows the chosen trim.
        shows(vehicle, "Strata", "Limited", "Pickup Crew Cab");
        // Field 1 is the mileage; typeDone commits it.
        typeDone(vehicle, 1, "42150");
        AppDriver.click(vehicle, "mi");
        AppDriver.click(vehicle, "Exterior Color");
        AppDriver.click(vehicle, "Black");
        AppDriver.click(vehicle, "Upholstery Type");
        AppDriver.click(vehicle, "Cloth");
        shows(vehicle, "Black", "Cloth");
        // Customer Info reveals the Stock Number field.
        AppDriver.click(vehicle, "Customer Info");
        AppDriver.type(vehicle, field(vehicle, "Stock Number"), "N3001");
        navigate(vehicle, true);
        Activity features = AppDriver.next();
        assertEquals(FeaturesActivity.class, features.getClass());

        vehicle = reopen(features);
        // The reopened screen shows the mileage with a thousands separator, 42150 as 42,150.
        shows(vehicle, "2021", "Birch", "Strata", "Limited", "Pickup Crew Cab", "42,150", "Black", "Cloth", "N3001");
        // mi now has the colour that selected km had.
        assertEquals(selected, background(vehicle, "mi"));

        // The changed mileage is saved by reopen's Back and shows on the next reopen.
        typeDone(vehicle, 1, "43000");
        vehicle = reopen(vehicle);
        shows(vehicle, "Strata", "43,000", "Black");
        // Saved three times, each equipment name once.
        assertEquals(Arrays.asList("Air Conditioning", "Heated Seats", "Leather Seats", "Backup Camera", "Tow Package"), saved("2ZBLL4U39MB200731").getEquipment());
    }

    @Test
    public void aModelPickedByHandBringsItsOwnTransmissionsAndEquipment() {
        Activity vehicle = sellAVehicle();
        decode(vehicle, "3ZCSS4S11NC528940");
        shows(vehicle, "Summit", "8-Speed Automatic");
        AppDriver.click(vehicle, "Model");
        AppDriver.click(vehicle, "Harbor");
        // Picking Harbor by hand replaces the transmission list with Harbor's.
        shows(vehicle, "Harbor", "1-Speed Direct Drive");
        navigate(vehicle, true);
        assertEquals(FeaturesActivity.class, AppDriver.next().getClass());
        // The equipment saved is the hand-picked model's, not the decoded model's.
        assertEquals(Arrays.asList("Air Conditioning", "Backup Camera", "Navigation System"), saved("3ZCSS4S11NC528940").getEquipment());
    }

    @Test
    public void anAppraisalsCustomerIsSavedWithItsNames() {
        Activity vehicle = sellAVehicle();
        decode(vehicle, "1ZARS4S23LA100002");
        AppDriver.click(vehicle, "Customer Info");
        // An appraisal's VIN brings its customer's names already filled in.
        shows(vehicle, "Appraisal", "Dana", "Whitfield");
        AppDriver.type(vehicle, field(vehicle, "Last Name"), "Whitley");
        navigate(vehicle, true);

        vehicle = reopen(AppDriver.next());
        AppDriver.click(vehicle, "Customer Info");
        // The edited last name survives a save and reopen.
        shows(vehicle, "Appraisal", "Dana", "Whitley");
    }

    @Test
    public void copyVinOnALockedVehiclePutsTheVinOnTheClipboard() {
        Activity vehicle = sellAVehicle();
        decode(vehicle, "3ZCSL4S15NC100012");
        AppDriver.click(vehicle, "Copy VIN");
        ClipboardManager clipboard = (ClipboardManager) vehicle.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item holds the VIN text.
        assertEquals("3ZCSL4S15NC100012", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("VIN copied", ShadowToast.getTextOfLatestToast());
    }
}
