/*
 * Edits one damage entry on an exterior inspection photo: an image area from
 * ImageContainerActivity sits above a DamageInfoViewController form, and saving writes both into
 * the shared PBEVehicle model. onCreate reads the tapped point and, when an existing entry is
 * edited, its DamageCellItem from the intent. onStart then fills the image and form from that item
 * once. savePressedWithCompletion matches the chosen damage type to a subtype of the current
 * exterior section and uploads a new image if there is one. updateSubsectionWithSubtype then
 * copies the point, comment, state and damage types into the matching subsection before the
 * activity finishes with RESULT_OK.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.vehicle.photos.ImageContainerActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.model.common.PBEPoint;
import com.branotor.branotor.model.inspection.ExteriorInspectionSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionSubSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionType;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoRequest;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoResponse;
import com.branotor.branotor.utility.ArrayUtility;

import java.io.Serializable;
import java.util.ArrayList;

public class ExteriorDamageActivity extends ImageContainerActivity<RecyclerViewFragment> {

    /**
     * Owns the form's list adapter; on save, every value is read back from that adapter's section
     * constructor.
     */
    protected DamageInfoViewController viewController;

    /**
     * updateSubsectionWithSubtype reads damagePoint.x and y without a null check, so the point
     * extra is needed whenever a save reaches that step.
     */
    PBEPoint damagePoint;
    ExteriorImageActivity.DamageCellItem subsectionItem;
    /**
     * Makes the prefill run only once, even though onStart runs each time the activity comes back
     * to the foreground, so later edits by the user are kept.
     */
    private boolean subsectionShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Serializable extra1 = intent.getSerializableExtra(ExteriorImageActivity.EXTRA_POINT_KEY);
        Serializable extra2 = intent.getSerializableExtra(ExteriorImageActivity.EXTRA_ITEM_KEY);

        // An extra of the wrong type is ignored and leaves its field null; a null subsectionItem
        // means a new damage entry.
        if (extra1 != null && extra1 instanceof PBEPoint){
            this.damagePoint = (PBEPoint) extra1;
        }
        if (extra2 != null && extra2 instanceof ExteriorImageActivity.DamageCellItem){
            this.subsectionItem = (ExteriorImageActivity.DamageCellItem) extra2;
        }
        this.viewController = new DamageInfoViewController();

        ((RecyclerViewFragment) contentFragment).setAdapter(this.viewController.getListAdapter());
        // Notifies the adapter so that the newly attached adapter draws the form.
        this.viewController.getListAdapter().notifyDataSetChanged();

        this.viewButton.setVisibility(View.INVISIBLE);
        ((RecyclerViewFragment) contentFragment).getContentView().setBackgroundColor(Color.WHITE);

        // For a vehicle that cannot be edited, the save and image-capture buttons are hidden so
        // nothing on this screen can be changed or saved.
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            this.saveButton.setVisibility(View.INVISIBLE);
            this.cameraButton.setVisibility(View.INVISIBLE);
            this.pickerButton.setVisibility(View.INVISIBLE);
            this.snapButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // For a new entry, a null URL is passed to setImageWithURL only while no image state has
        // been set yet.
        if (subsectionItem == null) {
            if (this.getImageState() == IMAGE_STATE.NONE) {
                this.setImageWithURL(null);
            }
        }
        else if (!this.subsectionShown) {
            this.subsectionShown = true;
            this.updateWithSubsection();
        }
    }

    @Override
    protected void createContentView(){
        super.createContentView();

        // Replaces contentFragment after the superclass sets up its views; onCreate casts this
        // fragment to RecyclerViewFragment.
        this.contentFragment = BaseFragment.newInstance(RecyclerViewFragment.class, this);
    }

    @Override
    protected void savePressedWithCompletion(SuccessCallback callback) {
        ExteriorDamageActivity activity = this;

        // Save stays disabled while the save runs; exitWithSuccess or dispatchTransitionDelegate
        // enables it again.
        this.saveButton.setEnabled(false);

        SaveVehiclePhotoRequest request = new SaveVehiclePhotoRequest();
        spinner.show();

        // This empty subtype is what gets used if no subsection name matches the selected type
        // title.
        ExteriorInspectionType.ExteriorInspectionSubType subType = new ExteriorInspectionType.ExteriorInspectionSubType();
        PBECollapsingTableViewAdapter adapter = (PBECollapsingTableViewAdapter) this.viewController.getListAdapter();
        SectionController controller = adapter.constructor.getController();
        SectionController.SectionObject section = controller.sections.get(SectionConstructor.DAMAGE_INFO_SECTION.TYPE.intValue());
        ArrayList<SectionController.CellObject> selectedCells = section.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.LIST);

        // If no damage type is selected, the callback gets false and nothing is saved.
        if (selectedCells.size() == 0){
            this.exitWithSuccess(false, callback);
            return;
        }

        SectionController.CellObject typeCell = selectedCells.get(0);
        PBEVehicle vehicle = PBEVehicle.getInstance();
        ExteriorInspectionType exteriorSection = vehicle.getCurrentExteriorSection().getTypeObject();
        ArrayList<ExteriorInspectionType.ExteriorInspectionSubType> subsections = exteriorSection.getExteriorInspectionSubSections();

        // The selected cell's title is compared with each subtype name, ignoring case, and the
        // first match wins.
        for (ExteriorInspectionType.ExteriorInspectionSubType subsection : subsections){
            if (subsection.getExteriorInspectionSubSectionTypeName().equalsIgnoreCase(typeCell.getTitle())){
                subType = subsection;
                break;
            }
        }

        // Only a NEW image is uploaded; in any other image state the form data is saved without a
        // photo URL.
        if (this.getImageState() == IMAGE_STATE.NEW) {
            byte[] imageData = this.getImageData();
            if (imageData == null || imageData.length == 0) {
                this.exitWithSuccess(false, callback);
                return;
            }

            // The callback below needs an effectively final copy of subType.
            ExteriorInspectionType.ExteriorInspectionSubType finalSubType = subType;
            // The upload is tagged with the chosen subtype's photo tag id and tag name.
            request.saveImage(imageData, 2048, subType.getPhotoTagTypeId(), subType.getTagName(), new ServiceCallback<SaveVehiclePhotoResponse>() {
                @Override
                public void onSuccess(SaveVehiclePhotoResponse successResponse) {
                    activity.spinner.hide();

                    // The model is updated only when the response has an Uploaded photo, but the
                    // activity still finishes and the callback gets true either way.
                    if (successResponse != null && successResponse.Uploaded != null){
                        activity.updateSubsectionWithSubtype(finalSubType, successResponse.Uploaded.getPhotoUrl());
                    }

                    activity.dispatchTransitionDelegate();
                    callback.onResponse(true);
                }

                @Override
                public void onFailure(Error error) {
                    // On failure the activity stays open, save is enabled again and the callback
                    // gets false.
                    activity.exitWithSuccess(false, callback);
                }
            });
        } else {
            this.updateSubsectionWithSubtype(subType, null);
            this.spinner.hide();
            this.dispatchTransitionDelegate();

            // On this path the model is updated and the activity finishes with RESULT_OK, yet the
            // callback gets false.
            callback.onResponse(false);
        }
    }

    private void exitWithSuccess(boolean success, SuccessCallback callback) {
        callback.onResponse(success);
        this.spinner.hide();
        this.saveButton.setEnabled(true);
    }

    /**
     * setResult comes before finish so the caller gets RESULT_OK, and the button is enabled again
     * afterwards.
     */
    private void dispatchTransitionDelegate() {
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_OK, resultIntent);
        finish();

        this.saveButton.setEnabled(true);
    }

    private void updateSubsectionWithSubtype(ExteriorInspectionType.ExteriorInspectionSubType subType, String photoUrl) {
        PBEVehicle vehicle = PBEVehicle.getInstance();
        PBEVehicle.ExteriorSection exteriorSection = vehicle.getCurrentExteriorSection();
        ExteriorInspectionSection section = exteriorSection.getSection();
        // Finds the vehicle's inspection section at the current section's index; if none is found,
        // currentSubSection stays null and nothing is updated.
        ExteriorInspectionSection apiSection = ArrayUtility.safeGet(vehicle.getVehicle().getExteriorInspection(), exteriorSection.getIndex());

        ExteriorInspectionSubSection currentSubSection = null;
        if (apiSection != null) {
            ArrayList<ExteriorInspectionSubSection> apiSubSections = apiSection.getSubSections();
            ArrayList<ExteriorInspectionSubSection> sectionSubSections = section.getSubSections();

            boolean flag = false;
            // Looks for an API subsection whose Type matches the subtype, ignoring case, and whose
            // PhotoTagTypeId equals that of a local subsection; the first match stops both loops.
            // The match is stored into the local list at the API list's index i, so later field
            // writes act on the object taken from the API list.
            for (ExteriorInspectionSubSection subSection : sectionSubSections) {
                for (int i = 0; i < apiSubSections.size(); i++) {
                    ExteriorInspectionSubSection apiSubSection = apiSubSections.get(i);
                    if (subType.getExteriorInspectionSubSectionType().equalsIgnoreCase(apiSubSection.Type) && subSection.PhotoTagTypeId == apiSubSection.PhotoTagTypeId){
                        currentSubSection = apiSubSection;
                        sectionSubSections.set(i, apiSubSection);
                        flag = true;
                        break;
                    }
                }
                if (flag)
                    break;
            }

        }

        if (currentSubSection == null)
            return;

        if (photoUrl != null) {
            currentSubSection.PhotoUrl = photoUrl;
        }

        // The tapped point is stored as the damage location, with the current section's own photo
        // tag id as its source.
        currentSubSection.DamageLocation_X = damagePoint.x;
        currentSubSection.DamageLocation_Y = damagePoint.y;
        currentSubSection.DamageLocationSourcePhotoTagTypeId = vehicle.getCurrentExteriorSection().getTypeObject().getPhotoTagTypeId();

        // PhotoTagTypeId is set to the chosen subtype's id only after it was used for matching
        // above.
        currentSubSection.PhotoTagTypeId = subType.getPhotoTagTypeId();

        PBECollapsingTableViewAdapter adapter = (PBECollapsingTableViewAdapter) this.viewController.getListAdapter();
        SectionController controller = adapter.constructor.getController();
        SectionController.CellObject commentCell = controller.cellObjectForSection(SectionConstructor.DAMAGE_INFO_SECTION.COMMENT.intValue(), 0);

        // The comment cell's value is cast to String and stored as-is.
        currentSubSection.Comments = (String) commentCell.getValue();


        SectionController.SectionObject stateSection = controller.sections.get(SectionConstructor.DAMAGE_INFO_SECTION.STATE.intValue());
        ArrayList<SectionController.CellObject> selectedCells = stateSection.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.LIST);

        // With no state selected, the method returns after the comment is written, so state and
        // damage types keep their earlier values.
        if (selectedCells.size() == 0){
            return;
        }
        SectionController.CellObject stateCell = selectedCells.get(0);
        // Spaces become underscores, the reverse of the prefill; for example "A B" is stored as
        // "A_B".
        currentSubSection.State = stateCell.getTitle().replace(" ", "_");

        ArrayList<String> damageTypes = new ArrayList<>();
        SectionController.SectionObject checkBoxSection = controller.sections.get(SectionConstructor.DAMAGE_INFO_SECTION.DAMAGE.intValue());
        selectedCells = checkBoxSection.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.CHECKBOX);

        for (SectionController.CellObject cell : selectedCells){
            damageTypes.add(cell.getTitle());
        }
        // The damage types are replaced with the titles of all checked cells, which gives an empty
        // list if none are checked.
        currentSubSection.DamageTypes = damageTypes;
    }

    private void updateWithSubsection(){
        // Shows the stored photo URL and fills the form from the entry being edited.
        if (subsectionItem != null) {
            this.setImageWithURL(this.subsectionItem.subsection.PhotoUrl);
            this.viewController.updateWithSubSectionItem(subsectionItem);
        }
    }
}
