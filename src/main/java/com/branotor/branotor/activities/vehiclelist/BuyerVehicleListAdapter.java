package com.branotor.branotor.activities.vehiclelist;

import android.content.Context;

import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

import static com.branotor.branotor.activities.vehiclelist.VehicleListViews.vehicleListImageHeight;
import static com.branotor.branotor.constants.Constants.Dimen_60;

/**
 * Adapter class to handle binding data
 * to the buyer list cells
 */
public class BuyerVehicleListAdapter
        extends VehicleListAdapter
        <Auction, VehicleRecyclerViewComponentListener, BuyerVehicleListViews,
                BuyerVehicleListCell, BuyerVehicleRecyclerViewHolder> {


    /**
     * Overridden method
     * Creates ViewHolder for BuyerVehicleRecyclerViewHolder
     * @param buyerVehicleListCell list cell
     * @return new ViewHolder
     */
    @Override
    protected BuyerVehicleRecyclerViewHolder createViewHolder(BuyerVehicleListCell buyerVehicleListCell) {
        // Each cell gets its own buyer view holder.
        return new BuyerVehicleRecyclerViewHolder(buyerVehicleListCell);
    }

    /**
     * Overridden method
     * Creates new List Cell Object for view
     * @param context for view
     * @return new cell view
     */
    @Override
    protected BuyerVehicleListCell createCell(Context context) {
        return new BuyerVehicleListCell(context);
    }

    /**
     * Determine Estimated Height of Cell
     * @param context for view
     * @return height
     */
    @Override
    protected int estimatedHeight(Context context) {
        // Only an estimate: list image height plus the 60 dimension for the text and bid area.
        return vehicleListImageHeight() + Dimen_60();
    }

    /**
     * Obtains all the key predicates for filtering data
     * From server side entities
     * @return ArrayList of searchkeys
     */
    @Override
    protected ArrayList<String> searchPredicateKeys() {
        // Keys are matched by name against fields of the objects from searchObjects; a key missing
        // on one object may still match on the other.
        ArrayList<String> predicates = new ArrayList<>();
        predicates.add("Year");
        predicates.add("Make");
        predicates.add("Model");
        predicates.add("Mileage");
        predicates.add("Vin");
        predicates.add("Status");
        return predicates;
    }

    /**
     * Obtains all the key predicate objects from {@link Auction} object
     * for filtering data
     * @return ArrayList of Objects to be compared to search string
     */
    @Override
    protected ArrayList<PBEModel> searchObjects(Auction auction) {
        // Both the auction and its vehicle details are searched, so getVehicle() must be non-null
        // for every auction.
        ArrayList<PBEModel> searchObjects = new ArrayList<>();

        searchObjects.add(auction);
        searchObjects.add(auction.getVehicle().getDetails());

        return searchObjects;
    }
}
