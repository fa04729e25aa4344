package com.branotor.branotor.datamanagement.badges;

import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS.FLAG;
import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS.PREMIUM;

import android.content.Context;

import com.branotor.branotor.datamanagement.badges.FlairBar.FLAIRBAR_TYPE;
import com.branotor.branotor.model.appraisallookups.SaleLights;

import java.util.ArrayList;

/**
 * Pairs a FlairController with the bar that shows its visible flairs.
 */
public class FlairBarController {

    private FlairController flairController;
    private FlairBar view;
    private ArrayList<FlairObject> lights;

    public FlairBarController(Context context, FlairController.FlairControllerType controllerType, FLAIRBAR_TYPE barType) {
        initWithControllerType(context, controllerType, barType);
    }

    public void initWithControllerType(Context context, FlairController.FlairControllerType controllerType, FLAIRBAR_TYPE barType) {
        flairController = FlairController.constructor(controllerType);
        view = new FlairBar.Builder().create(context, barType);
    }

    /**
     * Order matters: hidden state comes from the sale lights first, then the FLAG and PREMIUM
     * overrides, then the bar is rebuilt. The Boolean arguments are unboxed, so null throws
     * NullPointerException.
     */
    public void updateWithSaleLights(SaleLights property, Boolean isZIllowPremium, Boolean isLandVision) {
        // Update FlairController
        flairController.updateHiddenWithSaleLights(property);

        // Note: when including the Flag, simply disable it in properties with the following line, so you don't change the following lines:
        flairController.setHidden(!isLandVision, FLAG);

        // Set Premium show/hide according to preference:
        flairController.setHidden(!isZIllowPremium, PREMIUM);

        // Update lights and update FlairBar
        lights = flairController.getFlairs();
        // Rebuilds the bar from only the non-hidden flairs.
        view.setFlairs(lights);
    }

    public FlairBar getView() {
        return view;
    }
}
