package com.branotor.branotor.activities.vehiclelist;

import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.model.auction.Auction;

import java.util.ArrayList;

/**
 * Interface to obtain and bind Data from server with Buyer List Cell
 */
public interface BuyerVehicleListFetchData extends VehicleListFetchData<Auction> {
    /**
     * Obtain server data for buyer cell List
     * @param completion Success or Failure callback for auction list
     */
    void getListWithCompletion(ServiceCallback<ArrayList<Auction>> completion);
}
