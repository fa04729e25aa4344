/*
 * Identifies one live inventory item and a seller account, which may be null, for an offers
 * request.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class SellerOffersRequest extends PBEModel
{
    private long LiveInventoryId;
    private Integer SellerAccountId;

    /**
     * The accessors are named LiveInventory but read and write the LiveInventoryId field.
     */
    public long getLiveInventory() {
        return LiveInventoryId;
    }

    public void setLiveInventory(long lId) {
        this.LiveInventoryId = lId;
    }

    public Integer getSellerAccountId() {
        return SellerAccountId;
    }

    public void setSellerAccountId(Integer sellerAccountId) {
        SellerAccountId = sellerAccountId;
    }
}
