/*
 * Drives the vehicle-details screen, where the user types, scans or decodes a VIN and then picks
 * year, make, model, trim, style, transmission, colors, upholstery and mileage from collapsing
 * list sections above a customer footer. All vehicle and VIN state lives in the shared PBEVehicle
 * singleton and its PBEVINData. This activity registers as their delegate, so decode and selection
 * results arrive later through the processing callbacks, which rebuild the affected sections
 * through updateSectionsForType. Before decoding, a VIN is checked against the server for an
 * existing vehicle. Back and next save the customer info first, then the vehicle, and only then
 * navigate.
 */
package com.branotor.branotor.activities.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.branotor.branotor.activities.generic.PBECollapsingSectionsActivity;
import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleVINHeader;
import com.branotor.branotor.activities.login.DashboardActivity;
import com.branotor.branotor.activities.login.LoginActivity;
import com.branotor.branotor.activities.sectionheaders.TextSubtitleSectionViewHolder;
import com.branotor.branotor.activities.sectionheaders.VehicleSectionHeaderViewHolder;
import com.branotor.branotor.callbacks.CompletionCallback;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVINController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVINData;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVINData.VIN_SECTIONS;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.EditTextButtonView;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.genericviews.viewholders.EditTextSegmentViewHolder;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ArrayUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.DateUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;
import java.util.Date;

public class VehicleActivity
        extends PBECollapsingSectionsActivity<VehicleVINHeader, CustomerFragment, VehicleAdapter, VehicleViewController> implements NavigationDelegate, PBEVehicle.VINProcessingDelegate, PBEVINData.CompletionDelegate, VehicleViewController.VehicleCellDelegate, MKEditText.TextDelegate {

    /**
     * Request code for launching ScannerActivity; onActivityResult matches it to read the scanned
     * VIN.
     */
    private final static int START_SCANNER_RESULT_KEY = 2000;
    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult reacts only to
     * this code.
     */
    private final static int REQUEST_CAMERA_PERMISSIONS = 1000;

    /**
     * Kept as a field so a later camera grant can attach the scan listener to this navigation-bar
     * button.
     */
    private Button scanButton;
    /**
     * Shared VIN data that the section builders read; loadWithVINData re-reads it from the
     * singleton.
     */
    private PBEVINData data;
    /**
     * Stays null unless the vehicle had no VIN at creation; textFieldIsOdometer and the permission
     * handler check for null.
     */
    private VehicleVinFragment vinFragment;

    /**
     * Holds the result of PBEVINController.validVIN, not the raw text; decoding, clipboard copy
     * and startNewPressed use it.
     */
    private String currentVINString;
    /**
     * Section of the last tapped cell; VINProcessingCompleted passes it on so the rebuild starts
     * from that level.
     */
    private VIN_SECTIONS selectedSectionType;
    /**
     * Camera grant state, set in checkPermissions and refreshed on the permission result;
     * setOnClickForScanButton reads it.
     */
    boolean hasPermission;
    /**
     * Current footer state, flipped each time the footer header is tapped.
     */
    private boolean footerIsExpanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that hasPermission already holds the camera grant state
        // whenever setOnClickForScanButton attaches scan listeners. The request is asynchronous,
        // so a grant given later is picked up in onRequestPermissionsResult.
        checkPermissions();
        super.onCreate(savedInstanceState);

        // The data reference is taken before the delegate is registered, so the section builders
        // have it before any callback arrives.
        data = PBEVehicle.getInstance().getVINData();
        PBEVehicle.getInstance().setVINDelegate(this);

        // Without a VIN the entry overlay covers the screen; otherwise the header shows the VIN
        // and the sections load if the VIN data has already succeeded.
        if (vehicle().getDetails().getVin() == null) {
            createVINDecodeOverlay();
        } else {
            setCurrentVINString(vehicle().getDetails().getVin());
            loadWithVINData();
        }

        // The hamburger menu gets this activity, the back button, the root layout and its
        // constraint set so it can present itself over them.
        HamburgerMenuManager.getInstance().setPresentingActivity(this, headerFragment.getTopHeaderView().getBackButton(), view, set);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each start resets the tracked section to YEAR, so a VINProcessingCompleted that arrives
        // before any new cell tap rebuilds from the year level down.
        selectedSectionType = VIN_SECTIONS.YEAR;
        ((CustomerFragment) footerFragment).updateWithVehicleData();
        // Re-applies the vehicle's editability to the header field, the decode/copy button and the
        // scan button.
        updateEditableItems();
    }

    /**
     * Builds the VIN entry overlay: the fragment's view gets a generated ID, is added to the root
     * constraint layout and pinned to its sides. Its text field, scan, decode and home buttons are
     * wired to this activity, and its footer gets a phone-call action for the deal desk number.
     */
    private void createVINDecodeOverlay() {
        vinFragment = BaseFragment.newInstance(VehicleVinFragment.class, this);
        View v = vinFragment.getContentView();
        ViewUtility.setViewID(v);
        // A clickable view consumes touches, so taps on the overlay do not fall through to the
        // list beneath it.
        v.setClickable(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(v.getId(), vinFragment);
        fragmentManager.beginTransaction().commit();
        view.addView(v);

        vinFragment.setContstraints();
        ConstraintUtility.constraintSidesForView(set, v);
        set.applyTo(view);

        // Registering the overlay field as a text delegate lets textFieldIsOdometer recognise it
        // as a VIN field.
        vinFragment.getDecodeView().getView().setDelegate(this);
        // Unlike the header decode button, the overlay decode button is wired here without an
        // editability check.
        setOnClickForScanButton(vinFragment.getScanVINButton());
        setOnClickForDecodeButton(vinFragment.getDecodeView());

        vinFragment.getHomeButton().getButton().setOnClickListener(v1 -> goToDashboard());

        ActivityUtility.addPhoneCallAction(
                this,
                vinFragment.getFooterView(),
                PBELoggedInUser.getInstance().CachedAppraisalLookups.getDealDeskPhoneNumber());
        setVinFragmentHidden(false);
    }

    /**
     * The keyboard adjustment is applied even when no overlay exists, so the keyboard mode always
     * follows the hidden flag.
     */
    private void setVinFragmentHidden(boolean hidden) {
        if (vinFragment != null) {
            vinFragment.getContentView().setVisibility(hidden ? View.GONE : View.VISIBLE);
        }

        ActivityUtility.setAdjustKeyboard(this, hidden);
    }

    private void goToDashboard() {
        // Clears the back stack down to LoginActivity, then pushes the dashboard with a fade.
        BaseFragmentActivity.clearStack(LoginActivity.class);
        this.pushActivityToStack(DashboardActivity.class, false, Navigation.TRANSITION_ANIMATION.FADE);
    }

    // region VIEW CONTROLLER IMPLEMENTATION

    private void checkPermissions() {
        // Checked before requesting, so the system prompt appears only when the camera is not yet
        // granted.
        hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (!hasPermission)
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-reads the grant and retries attaching scan listeners to both buttons, since at
        // creation time setOnClickForScanButton skipped them without permission.
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (scanButton != null)
                setOnClickForScanButton(scanButton);
            if (vinFragment != null)
                setOnClickForScanButton(vinFragment.getScanVINButton());
        }
    }

    @Override
    protected void setViewControllerDelegate() {
        super.setViewControllerDelegate();
    }

    @Override
    protected void createViews() {
        super.createViews();
        // The header shows the title, carries the VIN text field, and routes back and next presses
        // to this activity.
        headerFragment = BaseFragment.newInstance(VehicleVINHeader.class, this);
        headerFragment.getTopHeaderView().getTitleLabel().setText(PBEConstants.Vehicle_Details_STR());
        headerFragment.setNavigationDelegate(this);

        // A plain transparent button placed in the navigation bar, with -1 passed as the insertion
        // index.
        scanButton = new Button(this);
        scanButton.setBackgroundColor(Color.TRANSPARENT);
        scanButton.setText(PBEConstants.Scan_VIN_STR());
        scanButton.setTextColor(AppTheme.brightSilverColorWithAlpha(1.0f));
        setOnClickForScanButton(scanButton);
        headerFragment.getNavigationBar().addSubView(scanButton, -1);

        // The cast selects this activity's TextDelegate role, since the activity implements
        // several delegate interfaces.
        headerFragment.getHeaderView().getView().setDelegate((MKEditText.TextDelegate) this);
        footerFragment = BaseFragment.newInstance(CustomerFragment.class, this);
        // Tapping the footer header toggles its expansion and also hides the VIN overlay, so the
        // footer is never covered.
        footerFragment.getHeaderView().setOnClickListener(v -> {
            this.setFooterExpanded(!footerIsExpanded, () -> { });
            //close expanded menu if necessary
            HamburgerMenuManager.getInstance().dismissMenu();
            setVinFragmentHidden(true);
        });
    }

    /**
     * Attaches nothing for a read-only vehicle or without camera permission; a listener already
     * attached is not removed.
     */
    private void setOnClickForScanButton(View button) {
        if (isEditable() && hasPermission)
            button.setOnClickListener(v -> presentSinlgeTopActivityWithResult(ScannerActivity.class, START_SCANNER_RESULT_KEY));
    }

    /**
     * The decode action reads the field's text at tap time, not currentVINString.
     */
    private void setOnClickForDecodeButton(EditTextButtonView decodeView) {
        decodeView.getButton().setOnClickListener(view -> {
            decodeVINPressed(decodeView.getView().getText());
        });
    }

    /**
     * Used for read-only vehicles: copies the validated currentVINString, not the raw field text,
     * and confirms with a toast.
     */
    private void setOnClickForCopyVinToClipBoard(EditTextButtonView decodeView) {
        decodeView.getButton().setOnClickListener(view -> {
            ActivityUtility.copyTextToClipboard(this, currentVINString);
            Toast.makeText(this, PBEConstants.VIN_Copied_STR(), Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Dismisses the keyboard, swaps the arrow icon, and animates the footer height between
     * minFooterHeight and maxFooterHeight with a delayed transition on the root layout. The
     * callback must be non-null; it runs once the animation time has passed.
     */
    public void setFooterExpanded(boolean expanded, CompletionCallback callback) {
        ActivityUtility.dismissKeyboard(this);
        footerIsExpanded = expanded;
        Drawable icon = footerIsExpanded ? Assets.Down_Arrow_Image_Icon() : Assets.Up_Arrow_Image_Icon();
        footerFragment.getHeaderView().getImageView().setImageDrawable(icon);

        Transition transition = new AutoTransition();
        transition.setDuration(animationDuration());
        transition.setInterpolator(new AccelerateInterpolator());
        TransitionManager.beginDelayedTransition(view, transition);
        set.constrainHeight(footerFragment.getId(), footerIsExpanded ? maxFooterHeight() : minFooterHeight());
        set.applyTo(view);
        // Waits the same animationDuration as the transition (400 ms), so the callback runs after
        // the footer has finished resizing.
        new Handler().postDelayed(() -> callback.done(), animationDuration());
    }

    protected int maxFooterHeight() {
        return Constants.Dimen_320();
    }

    protected int minFooterHeight() {
        return CustomerFragment.headerHeight();
    }

    /**
     * Stores the validated VIN first, because decodeVIN sends currentVINString rather than its
     * argument.
     */
    private void decodeVINText(String vinText) {
        setCurrentVINString(vinText);
        decodeVIN();
    }

    @Override
    protected int headerHeight() {
        return headerFragment.estimatedHeight();
    }

    @Override
    protected int footerHeight() {
        // The layout reserves only the collapsed footer height; expansion grows it through
        // setFooterExpanded.
        return minFooterHeight();
    }

    @Override
    protected void createViewController() {
        // Registering this activity as cell delegate routes list taps to setCellSelected.
        viewController = new VehicleViewController();
        ((VehicleViewController) viewController).setCellDelegate(this);
    }

    private Vehicle vehicle() {
        return PBEVehicle.getInstance().getVehicle();
    }

    /**
     * Does nothing unless the singleton reports that loading SUCCEEDED;
     * VINDataProcessingDidComplete calls it again when processing finishes. The UI work is posted
     * to the main thread because this method is also reached from delegate and network callbacks.
     */
    private void loadWithVINData() {
        if (PBEVehicle.getInstance().getVINDataLoadedStatus() == PBEVehicle.VIN_DATA_LOAD_STATUS.SUCCEEDED) {
            // Refetches from the singleton so the sections use the data object the singleton
            // currently holds.
            data = PBEVehicle.getInstance().getVINData();
            runOnUiThread(() -> {
                updateSectionsForType(VIN_SECTIONS.NONE);
                // Once a VIN with a year is known, the year text field is hidden.
                setYearHeaderHidden(hasVIN());
                setVinFragmentHidden(true);
                updateEditableItems();
                ((CustomerFragment) footerFragment).setTabTitles();
                ((CustomerFragment) footerFragment).updateWithVehicleData();
            });
        }
    }

    private boolean hasVIN() {
        // A VIN counts as present only when data exists, a scanned VIN is set and the year is
        // positive.
        return (data != null && data.getScannedVIN() != null && data.getYear() > 0);
    }

    /**
     * Rebuilds the sections from a given level downward. Which of the MAKE, MODEL, TRIM and STYLE
     * blocks run depends on the flags that PBEVINData.optionsForType returns for that level.
     * Transmission, colors and upholstery are reprocessed on every call, and custom header values
     * and accessories are refreshed before the list reloads.
     */
    private void updateSectionsForType(VIN_SECTIONS vintype) {
        int optionsType = PBEVINData.optionsForType(vintype);
        boolean none = PBEVINData.VIN_SECTION_OPTIONS.NONE.isOption(optionsType);
        boolean year = PBEVINData.VIN_SECTION_OPTIONS.YEAR.isOption(optionsType);

        // NONE and YEAR both refresh the year subtitle, the mileage header and the make list.
        if (none || year) {
            ((SectionController.SectionObject)sections().get(PBEVINData.VIN_SECTIONS.YEAR.intValue())).object.subTitle = String.valueOf(data.getYear());
            updateMileageSection();
            processCells(data.getMakes(), PBEVINData.VIN_SECTIONS.MAKE, data.getMake());
        }
        boolean make = PBEVINData.VIN_SECTION_OPTIONS.MAKE.isOption(optionsType);
        if (make) {
            processCells(data.getModels(), PBEVINData.VIN_SECTIONS.MODEL, data.getModel());
        }
        boolean model = PBEVINData.VIN_SECTION_OPTIONS.MODEL.isOption(optionsType);
        if (model) {
            processCells(data.getTrims(), PBEVINData.VIN_SECTIONS.TRIM, data.getTrim());
        }
        boolean trim = PBEVINData.VIN_SECTION_OPTIONS.TRIM.isOption(optionsType);

        if (trim) {
            processCells(data.getStyles(), PBEVINData.VIN_SECTIONS.STYLE, data.getStyle());
        }
        processCells(data.getTransmissions(), PBEVINData.VIN_SECTIONS.TRANSMISSION, data.getTransmission());

        processStaticCells(PBEVINData.ExteriorColors(), PBEVINData.VIN_SECTIONS.EXCOLOR, data.exteriorColor);
        processStaticCells(PBEVINData.InteriorColors(), PBEVINData.VIN_SECTIONS.INCOLOR, data.interiorColor);
        processStaticCells(PBEVINData.UpholsteryTypes(), PBEVINData.VIN_SECTIONS.UPHOLSTERY, data.upholstery);

        setCustomSectionHeaderForSection(PBEVINData.VIN_SECTIONS.MODEL);
        setCustomSectionHeaderForSection(PBEVINData.VIN_SECTIONS.TRIM);
        setCustomSectionHeaderForSection(PBEVINData.VIN_SECTIONS.STYLE);
        setCustomSectionHeaderForSection(PBEVINData.VIN_SECTIONS.TRANSMISSION);

        updateSectionHeaderAccessories();

        // Relies on the enum's int order: TRANSMISSION and later sections reload only their own
        // header, while earlier levels redraw the whole list.
        if (vintype.intValue() >= PBEVINData.VIN_SECTIONS.TRANSMISSION.intValue()) {
            ((VehicleAdapter) viewController.getListAdapter()).reloadHeaderForSection(vintype.intValue());
        }
        else {
            viewController.getListAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds one list cell per model name and records the index of the model equal to the selected
     * one. There is no break, so the last equal model wins; with no match, the selection list is
     * empty.
     */
    private <M extends PBEVINData.NameModel> void processCells(
            ArrayList<M> models,
            VIN_SECTIONS vintype,
            PBEVINData.NameModel selected) {

        ArrayList<SectionController.CellObject> cells = new ArrayList<>();
        // -1 marks no match; setWithIndex turns it into an empty list, which clears the selection.
        Integer selectedIndex = -1;
        for (int i = 0; i < models.size(); i++) {
            PBEVINData.NameModel m = models.get(i);
            SectionController.ListCellObject lc = new SectionController.ListCellObject();
            lc.setTitle(m.getName());
            if (m.equals(selected)) {
                selectedIndex = i;
            }
            cells.add(lc);
        }
        ((SectionController.SectionObject)sections().get(vintype.intValue())).setCellsForGroupType(cells, SectionController.OPTION_CELL_TYPE.LIST);

        setSelectedIndices(setWithIndex(selectedIndex), vintype);
    }

    /**
     * Static sections keep their existing cells and only move the selection to the first value
     * equal to the selected string; null or unmatched leaves it empty.
     */
    private void processStaticCells(ArrayList<String> values, VIN_SECTIONS vintype, String selected) {
        ArrayList<SectionController.CellObject> cells = ((SectionController.SectionObject)sections().get(vintype.intValue())).groupObjectForType(SectionController.OPTION_CELL_TYPE.LIST).cells;
        Integer selectedIndex = -1;
        for (int i = 0; i < values.size(); i++) {
            String val = values.get(i);
            if (val.equals(selected)) {
                selectedIndex = i;
                break;
            }
        }
        ((SectionController.SectionObject)sections().get(vintype.intValue())).setCellsForGroupType(cells, SectionController.OPTION_CELL_TYPE.LIST);
        setSelectedIndices(setWithIndex(selectedIndex), vintype);
    }

    /**
     * Marks the given row indices as selected in the section's LIST group; an empty list marks
     * none.
     */
    private void setSelectedIndices(ArrayList<Integer> ind, VIN_SECTIONS vintype) {
        ((SectionController.SectionObject)sections().get(vintype.intValue())).groupObjectForType(SectionController.OPTION_CELL_TYPE.LIST).setSelected(true, ind, SectionController.SELECTION_INDEX_TYPE.NONE);
    }

    // Single-element selection list, or empty when nothing is selected
    private ArrayList<Integer> setWithIndex(int index) {
        return index >= 0 ? ArrayUtility.arrayOf(Integer.valueOf(index)) : new ArrayList<>();
    }
    // endregion

    // region VEHICLE CELL DELEGATE
    @Override
    public void setCellSelected(SectionController.CellObject cell, TableObject.Item item, IndexPath path) {
        // The list section index maps straight to a VIN_SECTIONS value, so the list order must
        // match the enum.
        VIN_SECTIONS vintype = VIN_SECTIONS.valueOf(path.section.intValue());
        selectedSectionType = vintype;
        // Color and upholstery sections (EXCOLOR and everything after it) store the tapped title
        // directly. Earlier sections ask the data to pick the model at that row, passing this
        // activity to receive the completion.
        if (path.section.intValue() >= PBEVINData.VIN_SECTIONS.EXCOLOR.intValue()) {
            data.setVehcileDetailsString(cell.getTitle(), vintype);
        }
        else {
            data.setObjectForType(vintype, path.row, this);
        }
    }
    // endregion

    // region SECTION HEADERS
    private VehicleSectionHeaderViewHolder.VEHICLE_SECTION_BUTTON_STATE buttonStateForSection(VIN_SECTIONS section) {
        // Custom value set and no decoded object gives VALUE; custom value set with an object
        // gives OBJECT; a null or empty custom value gives NONE. For example, custom "Sport" with
        // no trim object shows VALUE.
        PBEVINData.NameModel obj = data.objectForType(section);
        String custom = PBEVehicle.getInstance().customValueForType(section);

        if (custom != null && custom.length() > 0 && obj == null) {
            return VehicleSectionHeaderViewHolder.VEHICLE_SECTION_BUTTON_STATE.VALUE;
        }
        if (custom != null && custom.length() > 0) {
            return VehicleSectionHeaderViewHolder.VEHICLE_SECTION_BUTTON_STATE.OBJECT;
        }
        return VehicleSectionHeaderViewHolder.VEHICLE_SECTION_BUTTON_STATE.NONE;
    }

    /**
     * Copies the custom value and its button state into the section header data; sections whose
     * header is not vehicle header data are skipped.
     */
    private void setCustomSectionHeaderForSection(VIN_SECTIONS section) {
        String custom = PBEVehicle.getInstance().customValueForType(section);
        VehicleSectionHeaderViewHolder.VehicleSectionCellData cellData = sectionCellData(section.intValue());
        if (cellData != null) {
            cellData.customValue = custom;
            cellData.customState = buttonStateForSection(section);
        }
    }

    private void updateSectionHeaderAccessoryForSection(int sectionIndex) {
        VehicleSectionHeaderViewHolder.VehicleSectionCellData cellData = sectionCellData(sectionIndex);
        if (cellData != null) {
            // Hides the header accessory for read-only vehicles.
            cellData.hideAccessoryView = !isEditable();
        }
    }

    private void updateSectionHeaderAccessories() {
        // Covers MAKE up to, but not including, MILEAGE by enum int value.
        for (int i = PBEVINData.VIN_SECTIONS.MAKE.intValue(); i < PBEVINData.VIN_SECTIONS.MILEAGE.intValue(); i++) {
            updateSectionHeaderAccessoryForSection(i);
        }
    }

    private VehicleSectionHeaderViewHolder.VehicleSectionCellData sectionCellData(int sectionIndex) {
        // Returns null for an index past the sections or for a header of another type, so callers
        // can skip it without casting.
        if (sections().size() <= sectionIndex)
            return null;

        TableObject.SectionData data = ((SectionController.SectionObject) sections().get(sectionIndex)).object;
        if (data instanceof VehicleSectionHeaderViewHolder.VehicleSectionCellData) {
            return (VehicleSectionHeaderViewHolder.VehicleSectionCellData)data;
        }
        return null;
    }
    //endregion

    // region VEHICLE PROCESSING DELEGATE

    @Override
    public void VINProcessingCompleted(boolean success) {
        // Finished processing of a cell tap rebuilds from the section that was tapped.
        updateWithProcessingResult(success, selectedSectionType);
    }

    @Override
    public void VINDecodingCompleted(boolean success) {
        // A full decode rebuilds every section from the NONE level.
        updateWithProcessingResult(success, VIN_SECTIONS.NONE);
    }

    @Override
    public void YearProcessingCompleted(boolean success) {
        // Unlike updateWithProcessingResult, a failed year update only hides the spinner: no alert
        // and no reset.
        spinner.hide();
        if (success) {
            runOnUiThread(() -> updateSectionsForType(VIN_SECTIONS.YEAR));
        }
    }

    /**
     * On failure, shows the invalid-VIN alert and resets the shared VIN data; on success, rebuilds
     * from the given level and hides the overlay. The year field stays visible unless the call
     * succeeded and a VIN is now present.
     */
    private void updateWithProcessingResult(boolean success, VIN_SECTIONS vintype) {
        spinner.hide();
        if (!success) {
            ActivityUtility.OKAlert(this, PBEConstants.Invalid_VIN_Title_STR(), PBEConstants.Invalid_VIN_Message_STR());
            PBEVehicle.getInstance().getVINData().resetForNoVIN();
        }
        else {
            runOnUiThread(() -> updateSectionsForType(vintype));
            setVinFragmentHidden(true);
        }
        setYearHeaderHidden(success && hasVIN());
    }

    @Override
    public void VINDataProcessingDidComplete(boolean success) {
        loadWithVINData();
    }
    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == START_SCANNER_RESULT_KEY) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanner returns its text in the intent's data URI; the first comma-separated
                // token is the VIN. It goes through decodeVINPressed, so the existence check runs
                // just as it does for typed input.
                ArrayList<String> parsed = StringUtility.safeSplit(data.getData().toString(), ",");
                if (parsed.size() > 0) {
                    setCurrentVINString(parsed.get(0));
                    decodeVINPressed(currentVINString);
                }
            }
        }
    }

    private void decodeVIN() {
        // The spinner is hidden again by the processing callbacks.
        spinner.show();
        this.data.setScannedVIN(currentVINString, this);
    }

    private void updateYear(int year) {
        spinner.show();
        this.data.setYear(year, this);
    }

    /**
     * Validation applies only to the stored value; the header field shows the input as given.
     */
    public void setCurrentVINString(String vin) {
        currentVINString = PBEVINController.validVIN(vin);
        headerFragment.getHeaderView().getView().getEditText().setText(vin);
    }

    @Override
    public void backPressed() {
        // Saves first and ignores the result: a vehicle with a positive live inventory ID pops to
        // the root, any other goes back one screen.
        saveVehicleInfoWithCompletion(success -> {
            if (PBEVehicle.getInstance().getVehicle().getLiveInventoryId() > 0)
                popToRoot();
            else
                VehicleActivity.this.onBackPressed();
        });
    }

    @Override
    public void nextPressed() {
        saveVehicleInfoWithCompletion(success -> {
            // Moves on to features when the save succeeded or the vehicle is already in live
            // inventory; otherwise the screen stays put.
            if (success || PBEVehicle.getInstance().getVehicle().getLiveInventoryId() > 0) {
                pushActivityToStack(FeaturesActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
            }
        });
    }

    private void saveVehicleInfoWithCompletion(SuccessCallback callback) {
        // The customer save result is ignored; the vehicle save always follows it.
        footerFragment.saveCustomerInfoWithCompletion(success -> saveVehicleWithCompletion(callback));
    }

    private void saveVehicleWithCompletion(SuccessCallback callback) {
        // Read-only vehicles report success without a server call; a missing scanned VIN reports
        // failure without one.
        if (!isEditable()) {
            callback.onResponse(true);
            return;
        }

        if (PBEVehicle.getInstance().getVINData().getScannedVIN() == null) {
            callback.onResponse(false);
            return;
        }

        ActivityUtility.dismissKeyboard(this);
        // Copies the VIN selections into the vehicle details so the saved vehicle carries them.
        PBEVehicle.getInstance().setDetailsForVINData();
        spinner.show();

        PBEServerController.saveVehicle(vehicle(), new ServiceCallback<SaveVehicleResponse>() {
            @Override
            public void onSuccess(SaveVehicleResponse response) {
                spinner.hide();
                callback.onResponse(true);
            }

            @Override
            public void onFailure(Error error) {
                spinner.hide();
                callback.onResponse(false);
            }
        });
    }

    // region EDIT TEXT FIELD DELEGATE
    private boolean textFieldIsOdometer(MKEditText textField) {
        // Any field other than the header VIN field or the overlay decode field counts as numeric
        // here, including the year cell, which textFieldDidEndEditing separates by section.
        return (textField != ((EditTextButtonView) headerFragment.getHeaderView()).getView() &&
                (vinFragment == null || textField != vinFragment.getDecodeView().getView()));
    }

    @Override
    public void textFieldDidBeginEditing(MKEditText textField) {
        if (textFieldIsOdometer(textField)) {
            // After 500 ms, an exact "0" is cleared for fresh typing; any other value is rewritten
            // as its positive numeric form with the cursor at the end.
            textField.postDelayed(() -> {
                if (StringUtility.isNotEmpty(textField.getText()) && textField.getText().equals("0")) {
                    textField.getEditText().setText("");
                } else {
                    int val = StringUtility.positiveNumValue(textField.getText());
                    textField.getEditText().setText(String.valueOf(val));
                    textField.getEditText().setSelection(textField.getText().length()); //move cursor to end
                }
            }, 500);

            // Shows the warning background straight away when the current value is not positive.
            textField.getEditText().setBackgroundColor(textFieldBackgroundColor(textField.getText()));
        }
    }

    @Override
    public void textFieldDidChangeCharactersInRange(MKEditText textField) {
        textField.getEditText().setBackgroundColor(textFieldBackgroundColor(textField.getText()));
    }

    @Override
    public void textFieldDidEndEditing(MKEditText textField) {
        // VIN fields store their final text as the validated current VIN.
        if (!textFieldIsOdometer(textField)) {
            setCurrentVINString(textField.getText());
        }
        else {
            // Only a CellEditText carries an index path, so any other numeric field is ignored.
            if (CellEditText.class.isInstance(textField)) {
                CellEditText editText = (CellEditText) textField;
                try {
                    IndexPath index = editText.getIndexPath();
                    if (index != null) {
                        if (index.section == PBEVINData.VIN_SECTIONS.YEAR.intValue()) {
                            // Clamps the year: below the range's first value it becomes that
                            // value, and above the second it becomes the current calendar year.
                            // The field shows the clamped year before the update request is sent.
                            int yr = StringUtility.positiveNumValue(textField.getText());
                            PBEPair<Integer, Integer> range = PBEVINController.yearRange();
                            if (yr < range.getFirst())
                                yr = range.getFirst();
                            else if (range.getSecond() < yr) {
                                yr = DateUtility.Year(new Date());
                            }
                            textField.getEditText().setText(String.valueOf(yr));

                            updateYear(yr);
                        }
                        else {
                            // Every section other than YEAR is treated as mileage, and its header
                            // is redrawn with the new value.
                            data.Mileage = StringUtility.positiveNumValue(textField.getText());
                            updateMileageSection();
                        }
                    }
                } catch (NullPointerException e) { }
            }
        }
    }

    @Override
    public void endEditing() {
        ActivityUtility.dismissKeyboard(this);
    }

    public int textFieldBackgroundColor(String val) {
        // A positive value gets the normal background, while an empty or "0" value gets the
        // warning color.
        return StringUtility.positiveNumValue(val) > 0 ? AppTheme.textFieldBackgroundColor() : AppTheme.sectionHeaderWarningBackgroundColor();
    }
    // endregion

    private boolean isEditable() {
        return PBEVehicle.getInstance().getVehicle().isEditable();
    }

    @Override
    public void sectionButtonPressed(Integer sectionIndex) {
        // Clears the decoded object for this section and rebuilds from the section before it
        // (index minus one). For example, pressing TRIM's button clears the trim and rebuilds from
        // the MODEL level.
        super.sectionButtonPressed(sectionIndex);
        VIN_SECTIONS vintype = VIN_SECTIONS.valueOf(sectionIndex.intValue());
        VIN_SECTIONS parent = VIN_SECTIONS.valueOf(sectionIndex.intValue() - 1);
        data.clearObjectForType(vintype);
        updateSectionsForType(parent);
    }

    @Override
    public void didSelectSegmentItem(String selectedItem) {
        // Maps the displayed segment title back to its key through odometerTitles and uses the
        // first key; an unknown title leaves the unit unchanged.
        ArrayList<String> keys = PBEPairArray.keysForObject(selectedItem, PBEVINData.odometerTitles());
        if (keys.size() > 0) {
            data.MileageUnit = keys.get(0);
        }
    }

    private void setYearHeaderHidden(boolean hidden) {
        int yearIndex = PBEVINData.VIN_SECTIONS.YEAR.intValue();
        // Only a text-subtitle header has a text field to toggle; any other header type leaves
        // this a no-op.
        TableObject.SectionData data = ((SectionController.SectionObject) sections().get(yearIndex)).object;
        if (data instanceof TextSubtitleSectionViewHolder.TextSubtitleSectionHeaderData) {
            ((TextSubtitleSectionViewHolder.TextSubtitleSectionHeaderData) data).hasTextField = !hidden;
            ((VehicleAdapter) viewController.getListAdapter()).reloadHeaderForSection(yearIndex);
        }
    }

    /**
     * Looks up a vehicle by VIN with inventory ID 0. A vehicle that is editable or cannot be made
     * new replaces the singleton's vehicle (EXISTING). Any other found vehicle raises the
     * view-old/start-new alert (EXISTING_RENEWABLE). No vehicle or a failed request both yield
     * NEW, so decoding goes ahead.
     */
    private void checkVINExists(String vin, ServiceCallback<VIN_STATUS> callback) {
        spinner.show();
        PBEServerController.getVehicleWithInventoryID(0, vin, false, new ServiceCallback<Vehicle>() {
            @Override
            public void onSuccess(Vehicle vehicle) {
                spinner.hide();
                if (vehicle != null) {
                    boolean isEditable = (vehicle.isEditable() || !vehicle.CanBeMadeNew());
                    if (isEditable) {
                        PBEVehicle.getInstance().setVehicle(vehicle);
                        callback.onSuccess(VIN_STATUS.EXISTING);
                    }
                    else {
                        showExistingVINAlert(vehicle);
                        callback.onSuccess(VIN_STATUS.EXISTING_RENEWABLE);
                    }
                }
                else
                    callback.onSuccess(VIN_STATUS.NEW);
            }

            @Override
            public void onFailure(Error error) {
                spinner.hide();
                callback.onSuccess(VIN_STATUS.NEW);
            }
        });
    }

    private void decodeVINPressed(final String vin) {
        ActivityUtility.dismissKeyboard(this);
        checkVINExists(vin, new ServiceCallback<VIN_STATUS>() {
            @Override
            public void onSuccess(VIN_STATUS status) {
                // NEW decodes the VIN and EXISTING loads the adopted vehicle, while
                // EXISTING_RENEWABLE waits for the alert's buttons.
                switch (status) {
                    case NEW:
                        decodeVINText(vin);
                        break;
                    case EXISTING:
                        loadWithVINData();
                        break;
                    case EXISTING_RENEWABLE:
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Error error) { }
        });
    }

    public void viewOldPressed(Vehicle vehicle) {
        // Adopts the found vehicle as the shared one before loading, so the sections describe it.
        PBEVehicle.getInstance().setVehicle(vehicle);
        loadWithVINData();
    }

    public void startNewPressed() {
        // Decodes whatever currentVINString holds at the moment the button is pressed.
        decodeVINText(currentVINString);
    }

    public void showExistingVINAlert(Vehicle vehicle) {
        // Cancelling the dialog triggers neither action, so nothing further happens.
        new AlertDialog.Builder(this)
                .setMessage(PBEConstants.Existing_VIN_Prompt_Message_STR())
                .setCancelable(true)
                .setPositiveButton(PBEConstants.View_Old_STR(), (i, id) -> viewOldPressed(vehicle))
                .setNegativeButton(PBEConstants.Start_New_STR(), (i, id) -> startNewPressed())
                .show();
    }

    /**
     * When editable, the header field is focusable with a cursor, its button decodes, and the scan
     * button is shown. When read-only, the button copies the VIN and the scan button becomes
     * invisible, still keeping its space.
     */
    private void updateEditableItems() {
        boolean editable = isEditable();
        EditTextButtonView headerInfo = ((EditTextButtonView) headerFragment.getHeaderView());
        headerInfo.getView().getEditText().setFocusable(editable);
        headerInfo.getView().getEditText().setCursorVisible(editable);

        headerInfo.getButton().setText(editable ? PBEConstants.Decode_STR() : PBEConstants.Copy_VIN_STR());
        headerInfo.getView().getEditText().setFocusable(editable);

        if (editable) {
            setOnClickForDecodeButton(headerInfo);
        }
        else {
            setOnClickForCopyVinToClipBoard(headerInfo);
        }
        scanButton.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateMileageSection() {
        int sectionIndex = PBEVINData.VIN_SECTIONS.MILEAGE.intValue();
        // The local `data` shadows the field, so the mileage value is read through this.data.
        EditTextSegmentViewHolder.EditTextSegmentData data = (EditTextSegmentViewHolder.EditTextSegmentData) ((SectionController.SectionObject)sections().get(sectionIndex)).object;
        data.subTitle = StringFormatting.DecimalFormat(this.data.Mileage);
        data.textBackgroundColor = textFieldBackgroundColor(data.subTitle);
        data.enabled = isEditable();
        ((VehicleAdapter) viewController.getListAdapter()).reloadHeaderForSection(sectionIndex);
    }

    @Override
    protected long animationDuration() {
        // Used for both the footer transition and the delay before its completion callback.
        return 400;
    }
    /**
     * Outcome of checkVINExists, which decodeVINPressed uses to choose between decoding, loading,
     * or waiting on the alert.
     */
    public enum VIN_STATUS {
        NEW,
        EXISTING,
        EXISTING_RENEWABLE
    }
}
