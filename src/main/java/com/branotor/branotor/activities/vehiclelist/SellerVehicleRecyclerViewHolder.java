/*
 * Makes the whole seller row clickable. After the vehicle is bound, a tap anywhere on the content
 * view reports that vehicle to the listener as selected.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.model.vehicle.Vehicle;

public class SellerVehicleRecyclerViewHolder extends VehicleRecyclerViewHolder<Vehicle,VehicleRecyclerViewComponentListener, SellerVehicleListViews,SellerVehicleListCell> {


    public SellerVehicleRecyclerViewHolder(@NonNull SellerVehicleListCell itemView) {
        super(itemView);
    }

    @Override
    public void  bindData(@NonNull Vehicle data, @NonNull VehicleRecyclerViewComponentListener listener, @NonNull RecyclerView recyclerView) {
        // Only the parent's one-argument bind is called; the listener and recycler view are used
        // solely by the click handler below.
        super.bindData(data);
        this.views.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.recyclerViewDidSelectItem(recyclerView, data);
            }
        });

    }

}
