/*
 * Request to load one vehicle by live inventory id and VIN.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class LoadVehicleRequest extends PBEModel {

    public LoadVehicleRequest() {

    }

    public long LiveInventoryId;
    public String VIN;
}
