/*
 * Lets the user record an interior inspection as collapsible sections, one per interior area, and
 * saves it to the server. The header's back and next actions both go through
 * saveInspectionsWithCompletion. It validates the sections, copies the on-screen state into the
 * shared vehicle's interior details through updateVehicleInteriorInspection, and posts them with
 * the vehicle's live inventory id. A section button copies the state the same way and opens
 * InteriorDamageImageActivity for that section. onActivityResult then rebuilds that section and
 * gives its button the magnify icon.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.branotor.branotor.activities.generic.PBECollapsingSectionsActivity;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleHomeNavBarHeaderFragment;
import com.branotor.branotor.activities.sectionheaders.ButtonSectionViewHolder;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.inspection.InteriorInspectionDetail;
import com.branotor.branotor.model.inspection.SaveVehicleInspectionRequest;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ArrayUtility;

import java.util.ArrayList;

public class InteriorInspectionActivity extends PBECollapsingSectionsActivity<VehicleHomeNavBarHeaderFragment,
        BaseFragment, PBECollapsingTableViewAdapter, IneriorInspectionViewController> implements NavigationDelegate {

    /**
     * Request code for InteriorDamageImageActivity; onActivityResult acts only on this code
     * together with RESULT_OK.
     */
    public static final int INTENT_RESULT_CODE = 100;
    /**
     * Extra key that carries the section index out to the image screen and back in its result.
     */
    public static final String EXTRA_INDEX_KEY = "EXTRA_SECTION_KEY";

    @Override
    public void sectionButtonPressed(Integer selectedView) {
        // Copies the current comments and states into the vehicle model before the image screen
        // opens, so pending edits are kept.
        updateVehicleInteriorInspection();
        presentSinlgeTopActivityWithResultAndExtra(InteriorDamageImageActivity.class,
                INTENT_RESULT_CODE, EXTRA_INDEX_KEY, selectedView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // headerFragment must already exist here, since its back button is handed to the hamburger
        // menu manager.
        HamburgerMenuManager.getInstance().setPresentingActivity(this, headerFragment.getTopHeaderView().getBackButton(), view, set);
    }

    @Override
    protected void createViewController() {
        viewController = new IneriorInspectionViewController();
    }

    @Override
    protected void createViews() {
        super.createViews();

        headerFragment  = BaseFragment.newInstance(VehicleHomeNavBarHeaderFragment.class, this);
        headerFragment.getTopHeaderView().getTitleLabel().setText(PBEConstants.Interior_Inspection_STR());
        // Making this activity the header's navigation delegate ties the header to backPressed and
        // nextPressed below.
        headerFragment.setNavigationDelegate(this);
    }

    @Override
    protected int headerHeight() {
        return headerFragment.estimatedHeight();
    }

    /**
     * Writes each section's state onto the interior detail at the same index, then stores the list
     * on the vehicle. The detail list must have at least as many entries as there are sections,
     * because it is read with get(i).
     */
    private void updateVehicleInteriorInspection() {
        ArrayList<InteriorInspectionDetail> inspectionDetails = PBEVehicle.getInstance().getCurrentInteriorSection().getSection().getInteriorInspectionDetails();
        for (int i = 0 ; i < sections().size(); i++) {
            SectionController.SectionObject section = sections().get(i);
            InteriorInspectionDetail inspectionDetail = inspectionDetails.get(i);

            SectionController.CellObject commentCell = section.cellObjectInGroupType(SectionController.OPTION_CELL_TYPE.COMMENT, 0);
            if (commentCell != null && commentCell.getValue() != null) {
                // A null comment value leaves the detail's previous comment in place.
                inspectionDetail.setComments(commentCell.getValue().toString());
            }

            SectionController.CellObject selectedCell = (SectionController.CellObject) ArrayUtility.safeGet(section.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.LIST), 0);
            if (selectedCell != null) {
                // The selected cell's title becomes the state, with spaces turned into
                // underscores; for example, a title "Needs Repair" is stored as "Needs_Repair".
                inspectionDetail.setState(selectedCell.getTitle().replace(" ", "_"));

                // Lookup pairs hold a type code first and a display name second. The first pair
                // whose name matches the section title, ignoring case, supplies the type. With no
                // selection, neither the state nor the type is touched.
                for (PBEPair<String, String> appraisalType : PBELoggedInUser.getInstance().CachedAppraisalLookups.getInteriorTypeNames()) {
                    if (appraisalType.getSecond().equalsIgnoreCase(section.object.title)) {
                        inspectionDetail.setType(appraisalType.getFirst());
                        break;
                    }
                }
            }
        }

        PBEVehicle.getInstance().getVehicle().setInteriorInspection(inspectionDetails);
    }

    /**
     * A non-editable vehicle reports success straight away. Otherwise every section needs a
     * selected list cell. At the first section without one, an alert is shown and the method
     * returns without calling the callback, so no navigation happens. Once the sections are valid,
     * the list is synced and posted, and the callback gets true or false after the spinner hides.
     */
    private void saveInspectionsWithCompletion(final SuccessCallback callback) {

        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            callback.onResponse(true);
            return;
        }

        ActivityUtility.dismissKeyboard(this);
        boolean foundError = false;
        for (SectionController.SectionObject section : sections()) {
            if (section.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.LIST).size() == 0) {
                ActivityUtility.OKAlert(this, PBEConstants.Missing_Interior_Section_State_Title_STR(), PBEConstants.Missing_Interiror_Section_State_Message_STR());
                foundError = true;
                break;
            }
        }

        if (foundError) {
            return;
        }

        // Syncing only after validation keeps an invalid screen from writing partial state into
        // the vehicle.
        updateVehicleInteriorInspection();

        SaveVehicleInspectionRequest request = new SaveVehicleInspectionRequest();
        request.setInteriorInspection(PBEVehicle.getInstance().getVehicle().getInteriorInspection());
        request.setLiveInventoryId(PBEVehicle.getInstance().getVehicle().getLiveInventoryId());

        spinner.show();
        PBEServerController.saveVehicleInteriorInspection(request, new ServiceCallback<SaveVehicleResponse>() {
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

    @Override
    public void backPressed() {
        saveInspectionsWithCompletion((success) -> {
            popToRoot();
        });
    }

    @Override
    public void nextPressed() {
        saveInspectionsWithCompletion((success) -> {
            pushActivityToStack(MechanicalActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_RESULT_CODE:
                    int index = data.getIntExtra(EXTRA_INDEX_KEY, -1);
                    // Rebuilds the section the image screen was opened for and marks its button
                    // with the magnify icon and an image button. It then refreshes the whole list.
                    viewController.getListAdapter().constructor.updateSectionController(index);
                    TableObject.SectionData sectionData = ArrayUtility.<SectionController.SectionObject>safeGet(sections(), index ).object;
                    if (sectionData != null && sectionData instanceof ButtonSectionViewHolder.ButtonSectionData) {
                        ButtonSectionViewHolder.ButtonSectionData buttonSectionData = (ButtonSectionViewHolder.ButtonSectionData)sectionData;
                        buttonSectionData.Image = Assets.Magnify_Icon();
                        buttonSectionData.hasImageButton = true;
                    }

                    viewController.getListAdapter().notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locks the screen to portrait again each time the activity returns to the foreground.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
