/*
 * Shows, picks and uploads a single photo for a vehicle photo section that arrives under
 * ExteriorInspectionActivity.EXTRA_SECTION_KEY. onCreate takes that section, titles the screen
 * from its existing photo and hides the picker controls when the vehicle is not editable; onStart
 * loads the stored photo URL only while the image state is still NONE. On save, the base class
 * runs first, and only its success leads to an upload of the image bytes. The returned photo is
 * then attached to the section, the section is appended to the ADDITIONAL photo list, and the
 * photo is handed back to the caller before the activity finishes.
 */
package com.branotor.branotor.activities.vehicle.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoRequest;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoResponse;

import java.io.Serializable;

public class AdditionalImageActivity extends ImageContainerActivity {
    /**
     * Result extra key under which the uploaded photo is returned; ExteriorInspectionActivity
     * reads it in onActivityResult.
     */
    public static final String EXTRA_PHOTO_KEY = "EXTRA_PHOTO_KEY";

    /**
     * Section being edited; it stays null when the intent carries nothing, or something other than
     * a Section, under EXTRA_SECTION_KEY.
     */
    PBEVehicle.Section section;

    @Override
    public int contentWidth() { return 0; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Serializable serializable = getIntent().getSerializableExtra(ExteriorInspectionActivity.EXTRA_SECTION_KEY);
        if (serializable != null && serializable instanceof PBEVehicle.Section) {
            section = (PBEVehicle.Section)serializable;
        }

        if (section.getPhotoObject() != null) {
            this.titleLabel.setText(section.getPhotoObject().getName());
        }
        this.viewButton.setVisibility(View.INVISIBLE);

        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            this.setPickerControllsHidden(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the screen: with no section and no image data, or a
        // section without a photo and no image data, the view is cleared; otherwise the stored URL
        // is loaded only while the image state is NONE, so any other state keeps the current
        // image.
        if (section == null && getImageData() == null) {
            setImageWithURL(null);
            return;
        }

        if (section != null && section.getPhotoObject() == null && getImageData() == null) {
            setImageWithURL(null);
            return;
        }

        if (getImageState() == IMAGE_STATE.NONE) {
            if (section != null && section.getPhotoObject() != null) {
                setImageWithURL(this.section.getPhotoObject().getPhotoUrl());
            }
        }
    }

    @Override
    protected void savePressedWithCompletion(SuccessCallback successCallback) {
        // Disabled for the whole save so a second tap cannot start another upload; every path
        // below re-enables it before reporting to successCallback.
        saveButton.setEnabled(false);

        super.savePressedWithCompletion(new SuccessCallback() {
            @Override
            public void onResponse(boolean status) {
                // A false result from the base class reports failure without uploading anything.
                if (status) {
                    byte[] bytes = getImageData();

                    SaveVehiclePhotoRequest saveVehiclePhotoRequest = new SaveVehiclePhotoRequest();
                    spinner.show();
                    saveVehiclePhotoRequest.saveImage(bytes, 2048, 0, null, new ServiceCallback<SaveVehiclePhotoResponse>() {
                        @Override
                        public void onSuccess(SaveVehiclePhotoResponse response) {
                            spinner.hide();

                            if (response != null) {
                                section.setPhotoObject(response.Uploaded);
                                PBEVehicle.getInstance().getVehiclePhotos()
                                        .get(PBEVehicle.PHOTO_SECTION.ADDITIONAL)
                                        .add(section);
                            }
                            // The result is set and the activity finishes even when response is
                            // null; EXTRA_PHOTO_KEY then holds null, and the caller's instanceof
                            // check skips the reload.
                            Intent intent = new Intent();
                            intent.putExtra(ExteriorInspectionActivity.EXTRA_SECTION_KEY, 0);
                            intent.putExtra(EXTRA_PHOTO_KEY, response != null ? response.Uploaded : null);
                            setResult(Activity.RESULT_OK, intent);
                            finish();

                            saveButton.setEnabled(true);
                            successCallback.onResponse(true);
                        }

                        @Override
                        public void onFailure(Error error) {
                            // On failure the activity stays open with the save button usable
                            // again, so the user can retry.
                            spinner.hide();

                            saveButton.setEnabled(true);
                            successCallback.onResponse(false);
                        }
                    });
                } else {
                    saveButton.setEnabled(true);
                    successCallback.onResponse(false);
                }
            }
        });
    }
}
