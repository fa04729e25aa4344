/*
 * Shows and uploads the photo for one interior inspection detail, chosen by an int index from the
 * launching intent. That index selects both the detail in the current interior section's detail
 * list and the sub-type at the same position in its type object, so the two lists must line up.
 * onStart loads the detail's stored photo URL unless a new image is present. Saving uploads the
 * image with that sub-type's tag, records the URL and tag on the detail and finishes, returning
 * the index.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.branotor.branotor.activities.vehicle.photos.ImageContainerActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.model.inspection.ExteriorInspectionType;
import com.branotor.branotor.model.inspection.InteriorInspection;
import com.branotor.branotor.model.inspection.InteriorInspectionDetail;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoRequest;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoResponse;

public class InteriorDamageImageActivity extends ImageContainerActivity {
    /**
     * Key of the int index extra; its string value is EXTRA_SECTION_KEY, and currentIndex reads it
     * while the save result writes it back.
     */
    public static final String EXTRA_INDEX_KEY = "EXTRA_SECTION_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view button is not used here, and read-only vehicles also lose the picker controls.
        viewButton.setVisibility(View.INVISIBLE);
        if(!PBEVehicle.getInstance().getVehicle().isEditable())   {
            setPickerControllsHidden(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        InteriorInspectionDetail detail;

        detail = currentDetail();

        // A NEW image state means a picked image is on screen, so the stored URL is not loaded
        // over it; otherwise the URL is loaded, or null when no detail is found.
        if(getImageState() != IMAGE_STATE.NEW) {
            setImageWithURL(detail != null ? detail.getPhotoUrl() : null);
        }
    }

    private int currentIndex() {
        // Returns -1 when the intent has no index extra.
        return getIntent().getIntExtra(EXTRA_INDEX_KEY, -1);
    }

    private InteriorInspectionDetail currentDetail() {
        InteriorInspectionDetail detail;
        InteriorInspection inspection;
        PBEVehicle.InteriorSection currentSection;
        int index;

        detail = null;
        // A null anywhere along the vehicle, section and detail-list chain is caught and leaves
        // the result null.
        try {
            index = currentIndex();
            currentSection = PBEVehicle.getInstance().getCurrentInteriorSection();
            inspection = currentSection.getSection();

            detail = (InteriorInspectionDetail) inspection.getInteriorInspectionDetails().get(index);
        } catch (NullPointerException npe) {
        }

        return detail;
    }

    @Override
    public int contentWidth() {
        // Reports zero content width to ImageContainerActivity in place of the base value.
        return 0;
    }

    @Override
    protected void savePressedWithCompletion(SuccessCallback callback) {
        // The button is disabled before the base save and re-enabled on every exit path, including
        // the missing-index and null cases.
        saveButton.setEnabled(false);
        super.savePressedWithCompletion((b) -> {
            if(b) {
                byte[] image;
                SaveVehiclePhotoRequest request;
                Integer index;
                PBEVehicle.InteriorSection currentSection;
                InteriorInspectionDetail detail;
                ExteriorInspectionType.ExteriorInspectionSubType type;

                image = getImageData();

                index = currentIndex();

                // A missing index (-1) fails the save before any request is made.
                if(index < 0) {
                    callback.onResponse(false);
                    saveButton.setEnabled(true);
                    return;
                }

                currentSection = PBEVehicle.getInstance().getCurrentInteriorSection();

                try {
                    request = new SaveVehiclePhotoRequest();
                    detail = (InteriorInspectionDetail) currentSection.getSection().getInteriorInspectionDetails().get(index);
                    // The sub-type at the same index supplies the photo tag type and the tag name
                    // for the upload.
                    type = (ExteriorInspectionType.ExteriorInspectionSubType) currentSection.getTypeObject().getExteriorInspectionSubSections().get(index);

                    spinner.show();

                    request.saveImage(image, 2048, type.getPhotoTagTypeId(), type.getTagName(), new ServiceCallback<SaveVehiclePhotoResponse>() {
                        @Override
                        public void onSuccess(SaveVehiclePhotoResponse response) {
                            Intent result;

                            spinner.hide();

                            if(response != null)    {
                                detail.setPhotoUrl(response.Uploaded.getPhotoUrl());
                                detail.setPhotoTagId(type.getPhotoTagTypeId());
                                // Once a photo is attached, a state matching the Clean string,
                                // ignoring case, is reset to an empty string; any other state is
                                // kept.
                                if(detail.getState().equalsIgnoreCase(PBEConstants.Clean_STR())) {
                                    detail.setState("");
                                }

                                result = new Intent();

                                // The index is returned to the caller with the result.
                                result.putExtra(EXTRA_INDEX_KEY, index);

                                setResult(RESULT_OK, result);
                            } else {
                                // With a null response, the save fails and the activity stays open.
                                saveButton.setEnabled(true);
                                callback.onResponse(false);
                                return;
                            }

                            finish();
                            saveButton.setEnabled(true);

                            callback.onResponse(true);
                        }

                        @Override
                        public void onFailure(Error error) {
                            callback.onResponse(false);
                            saveButton.setEnabled(true);
                            spinner.hide();
                        }
                    });

                } catch (NullPointerException npe) {
                    saveButton.setEnabled(true);
                    callback.onResponse(false);
                }

            } else  {
                saveButton.setEnabled(true);
                callback.onResponse(false);
            }
        });
    }
}
