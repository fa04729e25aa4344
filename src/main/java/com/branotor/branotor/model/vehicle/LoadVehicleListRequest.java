/*
 * Request for the vehicle list, with two flags, one of which chooses whether non-bidding auctions
 * are included.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class LoadVehicleListRequest extends PBEModel {

    public LoadVehicleListRequest() {

    }

    public boolean RequiredProperty;
    public boolean IncludeNonBiddingAuctions;
}
