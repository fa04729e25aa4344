/*
 * Adds two quick-bid callbacks to the generic recycler listener, one given an auction and one
 * given an index path. VehicleListActivity implements both with empty bodies.
 */
package com.branotor.branotor.activities.vehiclelist;

import androidx.annotation.NonNull;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewComponentListener;
import com.branotor.branotor.model.auction.Auction;

public interface VehicleRecyclerViewComponentListener extends RecyclerViewComponentListener {
    void placeQuickBid(@NonNull Auction auction);
    void placeQuickBid(@NonNull IndexPath indexPath);
}
