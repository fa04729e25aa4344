/*
 * Request body naming the single live inventory item to book by its LiveInventoryId.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

public class BookAuctionRequest extends PBEModel{

    private long LiveInventoryId;

    public long getLiveInventoryId() { return LiveInventoryId; }
    public void setLiveInventoryId(long liveInventoryId) { LiveInventoryId = liveInventoryId; }
}
