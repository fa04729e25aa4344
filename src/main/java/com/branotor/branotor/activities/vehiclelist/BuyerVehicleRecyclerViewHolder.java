/*
 * Connects a buyer auction row to the list listener. After the parent binds the auction, a tap on
 * the photo selects the item. A tap on the quick bid button starts a quick bid when a buy-it-now
 * price exists and otherwise selects the item.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.model.auction.Auction;

public class BuyerVehicleRecyclerViewHolder extends VehicleRecyclerViewHolder<Auction,VehicleRecyclerViewComponentListener, BuyerVehicleListViews,BuyerVehicleListCell> {


    public BuyerVehicleRecyclerViewHolder(@NonNull BuyerVehicleListCell itemView) {
        super(itemView);
    }

    @Override
    public void  bindData(@NonNull Auction data, @NonNull VehicleRecyclerViewComponentListener listener, @NonNull RecyclerView recyclerView) {
        super.bindData(data, listener,recyclerView);
        // The listeners are replaced on every bind, so a recycled row always acts on the auction
        // bound last.
        this.views.getVehicleImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.recyclerViewDidSelectItem(recyclerView,data);
            }
        });
        this.views.quickBidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same test BuyerVehicleListViews.bindData uses for the button label,
                // so Buy It Now leads to placeQuickBid and View Details leads to selection.
                if (data.getBuyItNowPrice() > 0) {
                    listener.placeQuickBid(data);
                } else {
                    listener.recyclerViewDidSelectItem(recyclerView,data);
                }

            }
        });
    }
}
