/*
 * Request for buyer offers on one listing, by buyer account and live inventory id.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class BuyerOffersRequest extends PBEModel {

    public BuyerOffersRequest() {

    }

    public Integer BuyerAccountId;
    public long LiveInventoryId;

}
