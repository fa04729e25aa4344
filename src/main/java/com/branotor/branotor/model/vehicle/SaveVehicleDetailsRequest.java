/*
 * Pairs a live inventory id with the Details to save for it.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class SaveVehicleDetailsRequest extends PBEModel
{
    public long LiveInventoryId;
    public Details Details;
}
