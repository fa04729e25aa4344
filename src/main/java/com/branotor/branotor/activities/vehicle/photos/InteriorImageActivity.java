/*
 * Specialises the photo screen for one interior vehicle section: the section comes from the
 * launching intent, its existing photo URL is loaded on start, and a save uploads the new image,
 * updates the shared vehicle's current interior section and returns the uploaded photo to the
 * caller. Editing controls are hidden when the vehicle is not editable.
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

public class InteriorImageActivity extends ImageContainerActivity {
	public static final String EXTRA_PHOTO_KEY = "EXTRA_PHOTO_KEY";

	private PBEVehicle.InteriorSection section;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		Object obj = intent
				.getSerializableExtra("EXTRA_SECTION_KEY");

		// The section stays null when the extra is missing or of another type; onStart then opens
		// the camera with a placeholder.
		if (obj != null && obj instanceof PBEVehicle.InteriorSection) {
			this.section = (PBEVehicle.InteriorSection) obj;
		}

		if (section != null && section.getPhotoObject() != null) {
			this.titleLabel.setText(section.getPhotoObject().getName());
		}
		this.viewButton.setVisibility(View.INVISIBLE);

		if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
			this.setPickerControllsHidden(true);
		}
	}

	protected void onStart() {
		super.onStart();
		if (this.section == null) {
			this.setImageWithURL(null);
		} else if (this.getImageState() == IMAGE_STATE.NONE
				&& this.section.getPhotoObject() != null) {
			this.setImageWithURL(this.section.getPhotoObject().getPhotoUrl());
		}
	}

	protected void savePressedWithCompletion(SuccessCallback callback) {
		// Disabled for the whole upload to block repeat taps; every failure path enables it again.
		this.saveButton.setEnabled(false);
		super.savePressedWithCompletion(success -> {
            if (!success) {
                InteriorImageActivity.this.saveButton.setEnabled(true);
                callback.onResponse(false);
                return;
            }
            byte[] data = InteriorImageActivity.this.getImageData();
            SaveVehiclePhotoRequest request = new SaveVehiclePhotoRequest();
            InteriorImageActivity.this.spinner.show();
            // Uploads with the section's tag type id and tag name, using the same 2048 limit as
            // the local shrink.
            request.saveImage(data, 2048, InteriorImageActivity.this.section
                    .getTypeObject().getPhotoTagTypeId(),
                    InteriorImageActivity.this.section.getSection()
                            .getTagName(),
                    new ServiceCallback<SaveVehiclePhotoResponse>() {
                        public void onSuccess(SaveVehiclePhotoResponse response) {

                            InteriorImageActivity.this.spinner.hide();

                            if (response != null) {
								// Updates the shared vehicle's current interior section, not the
								// section read from the intent.
								PBEVehicle.getInstance()
										.getCurrentInteriorSection()
										.setPhotoObject(response.Uploaded);
							}

                            Intent data = new Intent();
                            data.putExtra("EXTRA_SECTION_KEY", 0);
                            data.putExtra(EXTRA_PHOTO_KEY,
                                    response != null ? response.Uploaded : null);
                            InteriorImageActivity.this.setResult(
                                    Activity.RESULT_OK, data);
                            InteriorImageActivity.this.finish();

                            InteriorImageActivity.this.saveButton
                                    .setEnabled(true);
                            callback.onResponse(true);
                        }

                        public void onFailure(Error e) {
                            InteriorImageActivity.this.spinner.hide();
                            InteriorImageActivity.this.saveButton
                                    .setEnabled(true);
                            callback.onResponse(false);
                        }
                    });
        });
	}

	/**
	 * Returns 0, which the base onCreate passes to constrainWidth for the content column.
	 */
	public int contentWidth() {
		return 0;
	}
}
