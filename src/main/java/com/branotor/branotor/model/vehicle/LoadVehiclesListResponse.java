/*
 * Response holding the vehicle list behind a getter and setter; the list is null until it is set.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class LoadVehiclesListResponse extends PBEModel {

    private ArrayList<Vehicle> Vehicles;

    public LoadVehiclesListResponse() {

    }

    public ArrayList<Vehicle> getVehicles() {
        return Vehicles;
    }

    public void setVehicles(ArrayList<Vehicle> vehicles) {
        Vehicles = vehicles;
    }

}
