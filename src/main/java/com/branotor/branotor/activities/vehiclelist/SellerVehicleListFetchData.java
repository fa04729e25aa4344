/*
 * Narrows VehicleListFetchData to Vehicle, so implementers deliver the seller's vehicle list
 * through the callback.
 */
package com.branotor.branotor.activities.vehiclelist;

import androidx.annotation.NonNull;

import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.model.vehicle.Vehicle;

import java.util.ArrayList;

public interface SellerVehicleListFetchData extends VehicleListFetchData<Vehicle> {
    @Override
    public abstract void  getListWithCompletion(@NonNull ServiceCallback<ArrayList<Vehicle>> callback);
}
