/*
 * After the base content is built, sets the title to the current vehicle's attributed details,
 * which also expands the title row.
 */
package com.branotor.branotor.activities.headers;

import android.view.View;

import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;

public class VehicleHomeNavBarHeaderFragment extends HomeNavBarHeaderFragment<View> {

    @Override
    public void createContentView() {
        super.createContentView();

        this.setAttributedTitle(PBEVehicle.getInstance().getVehicle().attributedVehicleDetails());
    }
}
