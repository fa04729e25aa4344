/*
 * Seller list row: init builds the SellerVehicleListViews with this cell as their content view,
 * then centres leftLabel, which shows the appraisal type.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class SellerVehicleListCell extends VehicleListCell<SellerVehicleListViews> {


    public  SellerVehicleListCell(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init(@NonNull Context context) {
        this.views = new SellerVehicleListViews(context,this);
        this.views.leftLabel.setGravity(Gravity.CENTER);
    }

   }
