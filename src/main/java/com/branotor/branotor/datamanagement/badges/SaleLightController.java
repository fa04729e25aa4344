/*
 * Connects a set of sale light flairs to their on-screen row and to the SaleLights record they
 * edit. setSaleLightsWithControllerType must run first. It builds a FlairController of the given
 * type and applies the record's active states. It then creates a row of tappable lights when the
 * store uses sale lights, or an empty view otherwise. A tap toggles a light only when the current
 * vehicle is editable, and then notifies lightsDelegate if a red or yellow light is active.
 * getSaleLights copies the current states back into the same record.
 */
package com.branotor.branotor.datamanagement.badges;

import android.content.Context;

import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.model.appraisallookups.SaleLights;
import com.branotor.branotor.model.login.PBELoggedInUser;

import java.util.ArrayList;

public class SaleLightController {
    public SaleLightProtocol lightsDelegate;

    private FlairController flairController;
    private ArrayList<FlairObject> lights;
    private SaleLightsView view;
    private SaleLights saleLights;

    public void setSaleLightsWithControllerType(Context context, SaleLights saleLights, FlairController.FlairControllerType type) {
        this.saleLights = saleLights;
        this.flairController = FlairController.constructor(type);
        this.flairController.updateActiveWithSaleLights(saleLights);
        this.lights = this.flairController.getFlairs();

        if (showsSaleLights()) {
            view = new SaleLightsView(context, lights);
            // Each handler captures its own flair, so a tap acts on that flair's type. The cast
            // requires every flair view to be a SaleLightView.
            for (final FlairObject flair : lights) {
                ((SaleLightView)flair.getView()).setOnClickListener(view1 -> lightButtonPressed(flair.type));
            }
        } else {
            view = new SaleLightsView(context);
        }
    }

    /**
     * Returns without any change when the vehicle cannot be edited, so taps and reset then have no
     * effect.
     */
    public void lightButtonPressed(FlairObject.FLAIR_OPTIONS type) {
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            return;
        }

        this.flairController.switchActiveForType(type);
        dispatchDelegateForWarningLight();
    }

    public SaleLightsView getView() {
        return this.view;
    }

    /**
     * Presses every active light through lightButtonPressed, so the editable check and the warning
     * dispatch apply to each one. It needs lights set by setSaleLightsWithControllerType.
     */
    public void reset() {
        for (FlairObject flair : this.lights) {
            SaleLightView view = (SaleLightView) flair.getView();
            if (flair.active) {
                lightButtonPressed(flair.type);
            }
        }
    }

    public static boolean showsSaleLights() {
        return PBELoggedInUser.getInstance().CachedAppraisalLookups.getStoreFeaturesObject().StoreUsesSaleLights.status;
    }

    public static boolean saleLightsRequired() {
        return PBELoggedInUser.getInstance().CachedAppraisalLookups.getStoreFeaturesObject().SaleLightsRequiredForLaunch.status;
    }

    private void dispatchDelegateForWarningLight() {
        // The mask ORs the RED and YELLOW bits (1 | 2 = 3). The delegate is called only when this
        // check passes, so shouldShow is always true.
        boolean hasWarningTriggered = flairController.hasActiveFlairOfType(FlairObject.FLAIR_OPTIONS.RED.intValue() | FlairObject.FLAIR_OPTIONS.YELLOW.intValue());
        if (hasWarningTriggered) {
            if (lightsDelegate != null) lightsDelegate.handleSaleLightsWarning(getSaleLights(), hasWarningTriggered);
        }
    }

    /**
     * Mutates and returns the record given to setSaleLightsWithControllerType, overwriting its
     * four color flags from the flairs' active state.
     */
    public SaleLights getSaleLights() {
        saleLights.Red = this.flairController.flairOfItem(FlairObject.FLAIR_OPTIONS.RED).active;
        saleLights.Blue = this.flairController.flairOfItem(FlairObject.FLAIR_OPTIONS.BLUE).active;
        saleLights.Green = this.flairController.flairOfItem(FlairObject.FLAIR_OPTIONS.GREEN).active;
        saleLights.Yellow = this.flairController.flairOfItem(FlairObject.FLAIR_OPTIONS.YELLOW).active;
        return saleLights;
    }

    public void setLightsDelegate(SaleLightProtocol lightsDelegate) {
        this.lightsDelegate = lightsDelegate;
    }

    public interface SaleLightProtocol {
        void handleSaleLightsWarning(SaleLights saleLights, boolean shouldShow);
    }
}
