/*
 * Supplies the seller-specific parts to VehicleListAdapter. It creates SellerVehicleListCell rows
 * and their view holders, gives one fixed height estimate for every row, and lists the search keys
 * and the model objects, vehicle details and customer, that searching works with.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.content.Context;

import androidx.annotation.NonNull;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.vehicle.Vehicle;

import java.util.ArrayList;

public class SellerVehicleListAdapter extends VehicleListAdapter<Vehicle,VehicleRecyclerViewComponentListener, SellerVehicleListViews,SellerVehicleListCell,SellerVehicleRecyclerViewHolder> {


    @NonNull
    @Override
    protected SellerVehicleRecyclerViewHolder createViewHolder(@NonNull SellerVehicleListCell view) {
        return new SellerVehicleRecyclerViewHolder(view);
    }

    @NonNull
    @Override
    protected SellerVehicleListCell createCell(@NonNull Context context) {
        return new SellerVehicleListCell(context);
    }

    @Override
    protected int estimatedHeight(Context context) {
        // The estimate ignores the context and the data: image height plus Dimen_16, the same for
        // every row.
        return VehicleListViews.vehicleListImageHeight() + Constants.Dimen_16();
    }


    @Override
    protected @NonNull ArrayList<String> searchPredicateKeys() {
        // A new list of eight keys is built on each call, so callers can change it without
        // affecting later calls.
        ArrayList<String> keys = new ArrayList<String>();
        keys.add("Year");
        keys.add("Make");
        keys.add("Model");
        keys.add("Vin");
        keys.add("SelectedTrimStyle");
        keys.add("Status");
        keys.add("FirstName");
        keys.add("LastName");
        return keys;
    }

    @Override
    protected @NonNull  ArrayList<PBEModel> searchObjects(@NonNull Vehicle entity) {
        // The details come first, then the customer, in the same order on every call.
        ArrayList<PBEModel> objects = new ArrayList<>();
        objects.add(entity.getDetails());
        objects.add(entity.getCustomer());
        return objects;
    }
}
