/*
 * Pairs a live inventory id with a Customer for a save request, read and written through plain
 * accessors.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class SaveVehicleCustomerRequest extends PBEModel
{
    private long LiveInventoryId;
    private Customer Customer;

    public long getLiveInventoryId() {
        return LiveInventoryId;
    }

    public void setLiveInventoryId(long liveInventoryId) {
        LiveInventoryId = liveInventoryId;
    }

    /**
     * Returns the stored Customer itself, not a copy.
     */
    public Customer getCustomer()
    {
        return Customer;
    }

    public void setCustomer(Customer customer)
    {
        Customer = customer;
    }
}
