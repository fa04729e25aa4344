/*
 * Generic view holder for vehicle list rows that binds a BaseVehicle subtype to a cell built over
 * VehicleListViews, with a listener typed for vehicle components. Each of the three bindData
 * overloads passes its arguments unchanged to ListRecyclerViewHolder, so all binding behavior
 * comes from the base class.
 */
package com.branotor.branotor.activities.vehiclelist;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.ListRecyclerViewHolder;
import com.branotor.branotor.model.vehicle.BaseVehicle;

public abstract class VehicleRecyclerViewHolder<D extends BaseVehicle, L extends VehicleRecyclerViewComponentListener, T extends VehicleListViews<D>, C extends VehicleListCell<T>>
        extends ListRecyclerViewHolder<D, L, T, C> {

    public VehicleRecyclerViewHolder(C cell) {
        super(cell);
    }

    @Override
    public void bindData(D data, L componentListener, RecyclerView recyclerView) {
        super.bindData(data, componentListener, recyclerView);
    }

    @Override
    public void bindData(D data, L componentListener) {
        super.bindData(data, componentListener);
    }

    @Override
    public void bindData(D data) {
        super.bindData(data);
    }
}
