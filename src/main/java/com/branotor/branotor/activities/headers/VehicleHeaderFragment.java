/*
 * Shows the current vehicle's attributed details as the header, in one bold silver TextView inset
 * from the start by Horizontal_Margin. The text is read from the PBEVehicle singleton only once,
 * when this method creates the header.
 */
package com.branotor.branotor.activities.headers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;

public class VehicleHeaderFragment extends NavBarHeaderFragment<TextView> {

    @Override
    protected void createHeaderView(Context context) {
        this.headerView = new TextView(context);
        TextViewCompat.setTextAppearance(this.headerView, AppTheme.mediumTallBoldFont());
        this.headerView.setTextColor(AppTheme.mediumSilverColorWithAlpha(1f));
        this.headerView.setPadding(App.constants().Horizontal_Margin(), 0, 0, 0);
        this.headerView.setText(TextUtils.concat(PBEVehicle.getInstance().getVehicle().attributedVehicleDetails()));
    }
}
