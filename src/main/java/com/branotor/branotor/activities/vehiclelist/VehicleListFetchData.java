/*
 * Lets a list screen load its vehicles, which arrive through the callback instead of being
 * returned.
 */
package com.branotor.branotor.activities.vehiclelist;

import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.model.vehicle.BaseVehicle;

import java.util.ArrayList;

public interface VehicleListFetchData<V extends BaseVehicle> {
    void getListWithCompletion( ServiceCallback<ArrayList<V>> completion );
}
