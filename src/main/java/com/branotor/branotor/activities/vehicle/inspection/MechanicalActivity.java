/*
 * Turns the mechanical inspection screen's sections into a fresh list of mechanical details,
 * stores it on the shared vehicle and posts it to the server. Display text is mapped back to codes
 * through the logged-in user's cached appraisal lookups. Section titles become type codes, and
 * checked checkbox titles become the condition codes allowed for that type. Collapsing-cell
 * values, which MechanicalViewController stores on the cells, become selected condition codes.
 * Back pops to the root and next pushes the disclosures screen, each after the save completes.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import android.os.Bundle;

import com.branotor.branotor.activities.generic.PBECollapsingSectionsActivity;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleHomeNavBarHeaderFragment;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresContainerActivity;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresProtocol;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.inspection.MechanicalInspectionDetail;
import com.branotor.branotor.model.inspection.MechanicalInspectionOptionalExtraChoice;
import com.branotor.branotor.model.inspection.SaveVehicleInspectionRequest;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ArrayUtility;

import java.util.ArrayList;

public class MechanicalActivity extends PBECollapsingSectionsActivity<VehicleHomeNavBarHeaderFragment,
        BaseFragment, PBECollapsingTableViewAdapter, MechanicalViewController> implements NavigationDelegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HamburgerMenuManager.getInstance().setPresentingActivity(this, headerFragment.getTopHeaderView().getBackButton(), view, set);
    }

    @Override
    protected void createViewController() {
        viewController = new MechanicalViewController();
    }

    @Override
    protected void createViews() {
        super.createViews();

        headerFragment  = BaseFragment.newInstance(VehicleHomeNavBarHeaderFragment.class, this);
        headerFragment.getTopHeaderView().getTitleLabel().setText(PBEConstants.Mechanical_Inspection_STR());
        headerFragment.setNavigationDelegate(this);
    }

    @Override
    protected int headerHeight() {
        return headerFragment.estimatedHeight();
    }

    /**
     * A non-editable vehicle skips the save and reports success. Each call builds the detail list
     * from scratch, and the vehicle's previous mechanical list is replaced, not merged.
     */
    private void saveMechanicalInspectionWithCompletion(final SuccessCallback callback) {

        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            callback.onResponse(true);
            return;
        }

        ActivityUtility.dismissKeyboard(this);

        ArrayList<MechanicalInspectionDetail> details = new ArrayList<>();
        // These three lookups map type code to type name, type code to its allowed condition
        // codes, and condition code to condition name.
        ArrayList<PBEPair<String, String>> mechTypes = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalTypeNames();
        ArrayList<PBEPair<String, ArrayList<String>>> mechTypeConditions = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalTypesAndConditions();
        ArrayList<PBEPair<String, String>> mechanicalConditionTypes = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalConditionTypeNames();

        for (SectionController.SectionObject section : sections()) {
            MechanicalInspectionDetail detail = new MechanicalInspectionDetail();

            SectionController.CellObject commentCell = section.cellObjectInGroupType(SectionController.OPTION_CELL_TYPE.COMMENT, 0);
            if (commentCell != null && commentCell.getValue() != null) {
                detail.setComments(commentCell.getValue().toString());
            }

            // A section whose title matches no type name gets no detail at all. When several codes
            // match, the first one is used.
            ArrayList<String> typeKeys = PBEPairArray.keysForObject(section.object.title, mechTypes);
            if (typeKeys.size() == 0) {
                continue;
            }
            detail.setType(typeKeys.get(0));

            ArrayList<String> conditions = new ArrayList<>();
            ArrayList<SectionController.CellObject> cellObjects = section.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.CHECKBOX);
            // A null checkbox selection also skips the section, so it gets no detail even if it
            // has a comment.
            if (cellObjects == null) {
                continue;
            }
            for (SectionController.CellObject cellObject : cellObjects) {
                // Only checked cells are turned into conditions.
                if (!cellObject.getState()) {
                    continue;
                }

                // Match type
                for (PBEPair<String, ArrayList<String>> mechTypeConditionPair : mechTypeConditions) {
                    if (detail.getType().equalsIgnoreCase(mechTypeConditionPair.getFirst())) {
                        // Condition codes are tried in the order the lookup lists them for this
                        // type, and the first whose name matches the cell title, ignoring case, is
                        // added. For example, for a type with allowed codes [A, B] where B maps to
                        // "Worn", a checked cell titled "Worn" adds B.
                        for (String condition : mechTypeConditionPair.getSecond()) {
                            String conditionName = PBEPairArray.objectForKey(condition, mechanicalConditionTypes);
                            if (conditionName != null && conditionName.equalsIgnoreCase(cellObject.getTitle())) {
                                conditions.add(condition);
                                break;
                            }
                        }
                        // The search stops at the first matching type pair, so later pairs for the
                        // same type are never searched.
                        break;
                    }
                }
            }
            detail.setConditions(conditions);

            ArrayList<MechanicalInspectionOptionalExtraChoice> optionalExtraChoiceList = new ArrayList<>();
            // Each cell of the collapsing group becomes one optional extra choice, with the cell
            // title as its control group.
            if (section.groupObjectForType(SectionController.OPTION_CELL_TYPE.COLLAPSING) != null) {
                for (SectionController.CellObject cellObject : (ArrayList<SectionController.CellObject>) section.groupObjectForType(SectionController.OPTION_CELL_TYPE.COLLAPSING).cells) {

                    MechanicalInspectionOptionalExtraChoice choice = new MechanicalInspectionOptionalExtraChoice();

                    Object collapsingCellValue = cellObject.getValue();
                    if (collapsingCellValue instanceof String) {
                        // Maps the stored display value back to the first condition code with that
                        // name. A cell whose value is not a string leaves selected unset.
                        String selected = (String) ArrayUtility.safeGet(PBEPairArray.keysForObject((String) collapsingCellValue, mechanicalConditionTypes), 0);
                        choice.setSelected(selected);
                    }

                    choice.setControlGroup(cellObject.getTitle());
                    optionalExtraChoiceList.add(choice);
                }
            }
            detail.setOptionalExtraChoices(optionalExtraChoiceList);


            details.add(detail);
        }

        // The vehicle's list is set before the request is built, so the request is filled from the
        // list just stored.
        PBEVehicle.getInstance().getVehicle().setMechanicalInspection(details);

        SaveVehicleInspectionRequest request = new SaveVehicleInspectionRequest();
        request.setMechanicalInspection(PBEVehicle.getInstance().getVehicle().getMechanicalInspection());
        request.setLiveInventoryId(PBEVehicle.getInstance().getVehicle().getLiveInventoryId());

        spinner.show();
        // The callback gets true or false only after the spinner is hidden.
        PBEServerController.saveVehicleMechanicalInspection(request, new ServiceCallback<SaveVehicleResponse>() {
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
        saveMechanicalInspectionWithCompletion((success) -> {
            popToRoot();
        });
    }

    @Override
    public void nextPressed() {
        saveMechanicalInspectionWithCompletion((success) -> {
            pushActivityToStack(DisclosuresContainerActivity.classForType(DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.DISCLOSURES),
                    false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
        });
    }
}
