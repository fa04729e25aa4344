/*
 * Shows the current vehicle's sale lights as the header view, below the hamburger top bar that
 * HomeNavBarHeaderFragment provides. createHeaderView builds a SaleLightController from the
 * PBEVehicle singleton, so the vehicle must be loaded before the content view is created.
 */
package com.branotor.branotor.activities.headers;

import android.content.Context;

import com.branotor.branotor.datamanagement.badges.FlairController;
import com.branotor.branotor.datamanagement.badges.SaleLightController;
import com.branotor.branotor.datamanagement.badges.SaleLightsView;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;

public class DisclosureHeaderFragment extends HomeNavBarHeaderFragment<SaleLightsView> {

    private SaleLightController saleLightController;

    @Override
    public void createContentView() {
        super.createContentView();
    }

    @Override
    protected void createHeaderView(Context context) {
        // The placeholder View that the base creates is replaced right away by the sale light view
        // below.
        super.createHeaderView(context);

        this.saleLightController = new SaleLightController();
        this.saleLightController.setSaleLightsWithControllerType(context, PBEVehicle.getInstance().getVehicle().getDetails().getSaleLights(),
                FlairController.FlairControllerType.DISCLOSURES_SELLER);
        this.headerView = this.saleLightController.getView();
    }

    /**
     * Returning the sale lights' own estimate makes estimatedHeight include them.
     */
    @Override
    protected int headerViewHeight() {
        return this.headerView.estimatedHeight();
    }

    public SaleLightController getSaleLightController() {
        return this.saleLightController;
    }

}
