/*
 * A recycler fragment with a "no vehicles" text label added in its top-start corner. The activity
 * shows the label when the selected tab is empty.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class VehicleListFragment extends RecyclerViewFragment {

    /**
     * Package-visible, so VehicleListActivity can switch it between visible and invisible.
     */
    protected TextView label;


    @Override
    public void createContentView() {
        super.createContentView();

        label = new TextView(context);
        label.setText(PBEConstants.No_Vehicle_STR());
        TextViewCompat.setTextAppearance(label, AppTheme.mediumBoldLabelFont());
        label.setTextColor(AppTheme.darkBlueColorWithAlpha(1.0f));
        // The view gets an ID here, which the constraints in setContstraints need.
        ViewUtility.addViewWithID(label, contentView);
    }

    @Override
    public void setContstraints() {
        super.setContstraints();

        // The label is inset one horizontal margin from the top and start edges and is one default
        // row tall.
        int margin = App.constants().Horizontal_Margin();
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, label, margin);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, label, margin);
        constraintSet.constrainHeight(label.getId(), App.constants().Default_Row_Height());

        // Applied after the parent's constraints, so the label's constraints join them.
        constraintSet.applyTo(contentView);
    }
}
