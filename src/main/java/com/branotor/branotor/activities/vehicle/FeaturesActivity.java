/*
 * Shows the equipment-options screen as collapsing sections and saves the equipment choices
 * whenever the user leaves through back or next. Saving collects the titles of the selected
 * checkbox cells from every section into the vehicle's equipment list, then sends the whole
 * vehicle to the server. Back always returns to the root screen, while next opens the exterior
 * inspection only when the save succeeds. The section right after the equipment categories is the
 * upsell section: its button opens the upsell disclosures, and a RESULT_OK return sets a flag that
 * makes the next onStart run nextPressed.
 */
package com.branotor.branotor.activities.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branotor.branotor.activities.generic.PBECollapsingSectionsActivity;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleHomeNavBarHeaderFragment;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresContainerActivity;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresProtocol;
import com.branotor.branotor.activities.vehicle.photos.ExteriorInspectionActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ArrayUtility;

import java.util.ArrayList;

public class FeaturesActivity extends PBECollapsingSectionsActivity
        <VehicleHomeNavBarHeaderFragment, BaseFragment,
                PBECollapsingTableViewAdapter, FeaturesViewController> implements NavigationDelegate {



    /**
     * Identifies the result of the upsell disclosures activity in onActivityResult.
     */
    public static final int REQUEST_CODE = 4000;

    /**
     * Set by onActivityResult after a successful upsell return and cleared when onStart consumes
     * it, so the automatic advance happens only once.
     */
    private boolean returnedFromUpsell = false;

    // MARK: - MKActivity

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HamburgerMenuManager.getInstance().setPresentingActivity(this, headerFragment.getTopHeaderView().getBackButton(), FeaturesActivity.this.view, this.set);
    }

    @Override
    protected void createViewController() {
        viewController = new FeaturesViewController();
    }

    @Override
    protected void createViews() {
        super.createViews();
        // The header is created here, titled, and given this activity as its navigation delegate,
        // so its buttons call backPressed and nextPressed.
        this.headerFragment = BaseFragment.newInstance(VehicleHomeNavBarHeaderFragment.class, this);

        this.headerFragment.getTopHeaderView().getTitleLabel().setText(PBEConstants.Equipment_Options_STR());
        this.headerFragment.setNavigationDelegate(this);
    }

    // MARK: - MKCollapisingActivity
    protected int headerHeight() {
        return this.headerFragment.estimatedHeight();
    }

    // MARK: - Private functions

    private void saveEquipmentWithCompletion(SuccessCallback callback) {
        // A read-only vehicle skips the save and reports success, so navigation still goes ahead.
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            callback.onResponse(true);
            return;
        }

        ArrayList<String> items = new ArrayList<>();
        for (SectionController.SectionObject sectionObj: this.sections()) {
            // Only each section's checkbox group counts; sections without one return null and add
            // nothing.
            SectionController.CellGroupObject groupObject = sectionObj.groupObjectForType(SectionController.OPTION_CELL_TYPE.CHECKBOX);

            if (groupObject != null) {
                items.addAll(groupObject.selectedCellTitlesArray());
            }
        }
        // Replaces the whole equipment list with the current selections rather than merging with
        // earlier values.
        PBEVehicle.getInstance().getVehicle().getDetails().setEquipment(items);

        // The spinner is hidden in both the success and the failure callback.
        this.spinner.show();
        PBEServerController.saveVehicle(PBEVehicle.getInstance().getVehicle(), new ServiceCallback<SaveVehicleResponse>() {
            @Override
            public void onSuccess(SaveVehicleResponse response) {
                FeaturesActivity.this.spinner.hide();
                callback.onResponse(true);
            }
            @Override
            public void onFailure(Error error) {
                FeaturesActivity.this.spinner.hide();
                callback.onResponse(false);
            }
        });
    }

    /**
     * The upsell section sits right after the equipment categories, so its index equals their
     * count; for example, 5 category definitions put it at index 5.
     */
    private int indexOfUpsellSection() {return PBELoggedInUser.getInstance().CachedAppraisalLookups.getEquipmentCategoryDefinitions().size();}

    private void updateUpsellSectionHeader() {
        // When no section comes back for that index, the header stays as it is.
        SectionController.SectionObject sectionObject = ArrayUtility.safeGet(this.sections(), this.indexOfUpsellSection());
        if (sectionObject != null) {
            // A chevron marks completed upsells, otherwise an info icon is shown; the adapter is
            // then notified so the header redraws.
            sectionObject.object.accessoryImage = PBEVehicle.getInstance().getVehicle().hasUpsellsCompleted()
                    ? Assets.Chevron_Right_ID() : Assets.Info_Image_icon();
            viewController.getListAdapter().notifyDataSetChanged();
        }
    }

    // MARK: - MKActivity

    protected void onStart() {
        super.onStart();
        // After a finished upsell flow, the flag is cleared first and the screen then saves and
        // advances just as if Next had been pressed.
        if (this.returnedFromUpsell) {
            this.returnedFromUpsell = false;
            this.nextPressed();
        } else {
            this.updateUpsellSectionHeader();
        }
    }

    // MARK: - NavigationDelegate

    @Override
    public void backPressed() {
        this.saveEquipmentWithCompletion(new SuccessCallback() {
            @Override
            public void onResponse(boolean result) {
                // Back pops to the root whether or not the save succeeded.
                FeaturesActivity.this.popToRoot();
            }
        });
    }

    @Override
    public void nextPressed() {
        this.saveEquipmentWithCompletion(new SuccessCallback() {
            @Override
            public void onResponse(boolean result) {
                // A failed save keeps the user on this screen.
                if (result) {
                    FeaturesActivity.this.pushActivityToStack(ExteriorInspectionActivity.class,
                            false,
                            Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
                }
            }
        });

    }

    // MARK: - MKSectionsProtocol

    @Override
    public void sectionButtonPressed(Integer section) {
        // The tapped section index is not used. The disclosures open only when the vehicle has
        // upsell questions, and the result comes back under REQUEST_CODE.
        if (PBEVehicle.getInstance().getVehicle().hasUpsellQuestions()) {
            this.pushActivityToStackWithResult(DisclosuresContainerActivity
                    .classForType(DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.UPSELL),
                    false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT, REQUEST_CODE);
        }
    }

    // MARK: - MKActivity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return carrying REQUEST_CODE sets the flag; any other result leaves it
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    this.returnedFromUpsell = true;
            }
        }
    }

}
