/*
 * Wraps the single Vehicle to be saved in a request.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class SaveVehicleRequest extends PBEModel
{
    public Vehicle Vehicle;
}
