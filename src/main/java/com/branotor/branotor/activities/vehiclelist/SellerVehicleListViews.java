/*
 * Fills a seller row from one Vehicle: the appraisal type on the left, a details text chosen by
 * editability and status, bid info on the right, and the thumbnail photo. It also lowers the row
 * shadow alpha to 0.7.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotor.branotor.model.vehicle.Vehicle;

public class SellerVehicleListViews extends VehicleListViews<Vehicle> {


    public SellerVehicleListViews  (@NonNull Context context, @NonNull ConstraintLayout contentView) {
        super(context, contentView);
    }

    @Override
    public void bindData(@NonNull Vehicle data) {
        super.bindData(data);
        this.leftLabel.setText(data.getAppraisalType());
        // Editable vehicles show the full attributed details. Other vehicles show vehicle details
        // plus mileage, and those in AUCTION status add the expiry date on a new line.
        if (data.isEditable()) {
            this.vehicleDetailsLabel.setText(data.attributedDetails());

        } else {
            if (data.status().intValue() == Vehicle.VEHICLE_STATUS.AUCTION.intValue()) {
                this.vehicleDetailsLabel.setText(TextUtils.concat(data.attributedVehicleDetails(), data.mileageDetails(), "\n", data.attributedExpiryDate()));
            } else {
                this.vehicleDetailsLabel.setText(TextUtils.concat(data.attributedVehicleDetails(), data.mileageDetails()));
            }
        }

        SpannableStringBuilder bidInfo = data.attributedBidInfo();

        // GONE, unlike the INVISIBLE used in buyer rows, frees the label's space when the vehicle
        // has no bid info.
        this.rightLabel.setVisibility(bidInfo != null?View.VISIBLE: View.GONE);

        this.rightLabel.setText(bidInfo);
        setImageURL(data.getDetails().getThumbnailVehiclePhotoUrl());


    }

    @Override
    protected float shadowAlpha() {
       return 0.7f;
    }

}
