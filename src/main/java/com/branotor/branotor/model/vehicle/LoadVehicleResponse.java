/*
 * Response that wraps a single loaded Vehicle.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class LoadVehicleResponse extends PBEModel {

    public LoadVehicleResponse() {

    }

    public Vehicle Vehicle;
}
