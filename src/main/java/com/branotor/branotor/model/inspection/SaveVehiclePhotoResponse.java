/*
 * Response to a photo save, holding the uploaded VehiclePhoto in a public field.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.vehicle.VehiclePhoto;

public class SaveVehiclePhotoResponse extends PBEModel {
    public VehiclePhoto Uploaded;
}
