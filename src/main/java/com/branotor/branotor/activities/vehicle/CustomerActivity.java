/*
 * Edits the current vehicle's stock number or its customer's name, depending on whether the
 * Appraisal tab is selected. The fields are filled from the PBEVehicle singleton in onStart and
 * locked when the vehicle is not editable. Back and Next both run saveCustomerInfoWithCompletion
 * first, and then navigate whatever the save result was. Saving updates the vehicle model. Only
 * vehicles that already have a live inventory id are sent to the server, either as a customer-only
 * request or as a full vehicle save.
 */
package com.branotor.branotor.activities.vehicle;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleHeaderFragment;
import com.branotor.branotor.activities.vehiclelist.SellerVehicleListActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.model.vehicle.Customer;
import com.branotor.branotor.model.vehicle.Details;
import com.branotor.branotor.model.vehicle.SaveVehicleCustomerRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.networking.PBEServerController;

public class CustomerActivity extends HeaderFooterActivity<VehicleHeaderFragment, CustomerFragment, EmptyFragment> implements
        NavigationDelegate,
        ItemSelectRecyclerListener {

    /**
     * This is the request code used when this screen opens the seller vehicle list.
     */
    public static final int INTENT_RESULT_CODE = 100;
    /**
     * Static, so it is shared by all instances. backPressed sets it, onBackPressed reads it, and
     * onStart clears it.
     */
    static boolean backToVehicleList;


    protected void createViews() {

        this.headerFragment = BaseFragment.newInstance(VehicleHeaderFragment.class, this);
        this.footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);
        this.contentFragment = BaseFragment.newInstance(CustomerFragment.class, this);

        // Tab selections come back to this activity, which switches between appraisal fields and
        // stock number fields.
        this.contentFragment.getSegmentedControl().setTabListener(this);

        this.headerFragment.getNavigationBar().getTitleLabel().setText(PBEConstants.Customer_Info_STR());
        this.headerFragment.setNavigationDelegate(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Cleared so that the system back button does nothing until the save path in backPressed
        // sets it again.
        this.backToVehicleList = false;
        this.contentFragment.setFieldsVisibilityIsAppraisal(this.isAppraisals());

        if (PBEVehicle.getInstance().getVehicle().getDetails() != null) {
            // The first edit text of the stock number view holds the stock number. For a vehicle
            // that is not editable, it is shown but made unfocusable.
            this.contentFragment.getStockNumberView().getEditTexts().get(0).getEditText().setText(PBEVehicle.getInstance().getVehicle().getDetails().getStockNumber());
            if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
                this.contentFragment.getStockNumberView().getEditTexts().get(0).getEditText().setFocusable(false);
            }
        }

        if (PBEVehicle.getInstance().getVehicle().getCustomer() != null) {
            this.contentFragment.getCredentialsView().getEditTexts().get(0).getEditText().setText(PBEVehicle.getInstance().getVehicle().getCustomer().getFirstName());
            this.contentFragment.getCredentialsView().getEditTexts().get(1).getEditText().setText(PBEVehicle.getInstance().getVehicle().getCustomer().getLastName());

            if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
                this.contentFragment.getCredentialsView().getEditTexts().get(0).getEditText().setFocusable(false);
                this.contentFragment.getCredentialsView().getEditTexts().get(1).getEditText().setFocusable(false);
            }
        }
    }

    /**
     * Both header and footer are given zero height.
     */
    protected int headerHeight() {
        return 0;
    }

    protected int footerHeight() {
        return 0;
    }

    public Boolean isAppraisals() {
        // True when the Appraisal title's position in the vehicle's auction type titles equals the
        // selected tab. For example, titles [Retail, Appraisal] with tab 1 selected gives true. If
        // Appraisal is missing, indexOf returns -1 and this is true only if the selected index is
        // also -1.
        return (PBEVehicle.getInstance().getVehicle().auctionTypeTitles().indexOf(PBEConstants.Appraisal_STR()) == this.contentFragment.getSegmentedControl().getTabBarAdapter().getSelectedIndex());
    }

    public void saveCustomerInfoWithCompletion(SuccessCallback callback) {

        // A vehicle that is not editable is never changed or sent, and the caller is told the save
        // succeeded.
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            callback.onResponse(true);
            return;
        }

        String stockNumber = this.contentFragment.getStockNumberView().getEditTexts().get(0).getText();
        String firstName = this.contentFragment.getCredentialsView().getEditTexts().get(0).getText();
        String lastName = this.contentFragment.getCredentialsView().getEditTexts().get(1).getText();

        // The customer is kept only in appraisal mode with both names filled in. In every other
        // case, including appraisal mode with a blank name, a non-empty stock number is stored and
        // the customer is removed.
        if (this.isAppraisals() && firstName.length() > 0 && lastName.length() > 0) {
            if (PBEVehicle.getInstance().getVehicle().getCustomer() == null) {
                PBEVehicle.getInstance().getVehicle().setCustomer(new Customer());
            }
            PBEVehicle.getInstance().getVehicle().getCustomer().setFirstName(firstName);
            PBEVehicle.getInstance().getVehicle().getCustomer().setLastName(lastName);
        } else {
            if (stockNumber.length() > 0) {
                if (PBEVehicle.getInstance().getVehicle().getDetails() == null) {
                    PBEVehicle.getInstance().getVehicle().setDetails(new Details());
                }
                PBEVehicle.getInstance().getVehicle().getDetails().setStockNumber(stockNumber);
            }
            PBEVehicle.getInstance().getVehicle().setCustomer(null);
        }

        // A live inventory id of 0 means the vehicle is not on the server yet, so the change stays
        // local and is reported as a success.
        if (PBEVehicle.getInstance().getVehicle().getLiveInventoryId() != 0) {
            if (PBEVehicle.getInstance().getVehicle().getCustomer() != null) {
                // With a customer present, only the customer is sent for the existing inventory
                // id. Otherwise the whole vehicle is saved, which carries the removed customer and
                // any new stock number.
                SaveVehicleCustomerRequest request = new SaveVehicleCustomerRequest();
                request.setLiveInventoryId(PBEVehicle.getInstance().getVehicle().getLiveInventoryId());
                request.setCustomer(PBEVehicle.getInstance().getVehicle().getCustomer());

                // The spinner is hidden on both success and failure before the caller is called
                // back.
                this.spinner.show();
                PBEServerController.saveCustomer(request, new ServiceCallback<SaveVehicleResponse>() {
                    @Override
                    public void onSuccess(SaveVehicleResponse response) {
                        CustomerActivity.this.spinner.hide();
                        callback.onResponse(true);
                    }

                    @Override
                    public void onFailure(Error error) {
                        CustomerActivity.this.spinner.hide();
                        callback.onResponse(false);
                    }
                });

            } else {
                this.spinner.show();
                PBEServerController.saveVehicle(PBEVehicle.getInstance().getVehicle(), new ServiceCallback<SaveVehicleResponse>() {
                    @Override
                    public void onSuccess(SaveVehicleResponse response) {
                        CustomerActivity.this.spinner.hide();
                        callback.onResponse(true);
                    }

                    @Override
                    public void onFailure(Error error) {
                        CustomerActivity.this.spinner.hide();
                        callback.onResponse(false);
                    }
                });
            }
        } else {
            callback.onResponse(true);
        }
    }

    @Override
    public void backPressed() {
        // The save result is ignored; navigation follows even when the save failed.
        this.saveCustomerInfoWithCompletion(success -> {
            // A vehicle that is already on the server returns to the root screen. Otherwise the
            // flag is set, and onBackPressed opens the seller vehicle list.
            if (PBEVehicle.getInstance().getVehicle().getLiveInventoryId() > 0) {
                this.popToRoot();
            } else {
                backToVehicleList = true;
                this.onBackPressed();
            }
        });
    }

    /**
     * Overrides the system back without calling super, so hardware back does nothing here unless
     * backPressed has just set the flag.
     */
    public void onBackPressed() {
        if (backToVehicleList) {
            this.presentSinlgeTopActivityWithResult(SellerVehicleListActivity.class, CustomerActivity.INTENT_RESULT_CODE);
        }
    }

    @Override
    public void nextPressed() {
        this.saveCustomerInfoWithCompletion(success -> {
            // Moves on to the vehicle screen after the save attempt, whatever its result.
            this.pushActivityToStack(VehicleActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
        });
    }

    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object item, Integer integer) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object item, IndexPath indexPath) {
        // The fields switch to appraisal mode only when the selected tab's title equals the
        // Appraisal title.
        this.contentFragment.setFieldsVisibilityIsAppraisal(item.equals(PBEConstants.Appraisal_STR()));
    }

    @Override
    public void recyclerViewDidSelectItem(RecyclerView recyclerView, Object item) {

    }
}
