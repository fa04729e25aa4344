/*
 * Seller's vehicle list screen. It supplies VehicleListActivity with its title, adapter and status
 * tabs, and loads vehicles through PBEServerController, unwrapping the response for the generic
 * callback. Selecting a vehicle opens AuctionMenuActivity. The header's right button resets the
 * shared PBEVehicle and opens VehicleActivity to add a vehicle, and home pops back to the root
 * screen.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branotor.branotor.activities.vehicle.AuctionMenuActivity;
import com.branotor.branotor.activities.vehicle.VehicleActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.vehicle.LoadVehiclesListResponse;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;

import java.util.ArrayList;

public class SellerVehicleListActivity extends VehicleListActivity<Vehicle,SellerVehicleListAdapter> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void createViews() {
        super.createViews();
        // Placed after super.createViews because the header fragment has to exist before its right
        // button can be wired.
        this.headerFragment.getRightButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                addPressed();
            }
        });
    }



    @Override
    protected  String title() {
        return  PBEConstants.My_Vehicle_List();
    }

    @Override
    protected SellerVehicleListAdapter createAdapter() {
        return new SellerVehicleListAdapter();
    }

    @Override
    public PBEPairArray<Integer, String> tabTitles() {
         // The tabs come from the vehicle status pairs, with the integer status as key and the
         // title as value.
         return Vehicle.VEHICLE_STATUS.pairs();
    }

    @Override
    public void  getListWithCompletion(@NonNull ServiceCallback<ArrayList<Vehicle>> callback) {
        PBEServerController.getVehicleListWithCompletion(new ServiceCallback<LoadVehiclesListResponse>() {
            @Override
            public void onSuccess(@Nullable LoadVehiclesListResponse data) {
                // A successful call with no body is reported as a failure with a null error. The
                // caller therefore gets either a vehicle list or onFailure.
                if (data != null) {
                    callback.onSuccess(data.getVehicles());
                } else {
                    callback.onFailure(null);
                }
            }
            @Override
            public void onFailure(@Nullable Error error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    protected void transitionToNextScreen(@NonNull  Vehicle vehicle){
        // The parent handles the selected vehicle first; only then is the auction menu pushed with
        // a left-right transition.
        super.transitionToNextScreen(vehicle);
        pushActivityToStack(AuctionMenuActivity.class,true, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
    }

    private void addPressed() {
        // The shared vehicle singleton is reset before VehicleActivity opens, so the add flow
        // starts from a reset vehicle rather than from the last one opened.
        PBEVehicle.getInstance().reset();
        pushActivityToStackSkipRoot(VehicleActivity.class,false,AuctionMenuActivity.class);
    }

    @Override
    protected void homePressed() {
        popToRoot();
    }
}
