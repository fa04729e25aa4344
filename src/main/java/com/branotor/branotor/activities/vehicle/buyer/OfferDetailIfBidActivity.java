/*
 * Screen where a buyer picks an offer amount with a stepper and submits it for the current
 * vehicle. onCreate prepares the stepper title attributes and reads the OfferObject from the
 * intent. createViews builds the nav header, the content fragment holding the stepper, and a
 * one-button footer, then starts the stepper at the offer's top bid. The footer tap sends the
 * stepper value through PBEServerController.makeAnOffer. The screen closes on success and shows an
 * alert otherwise.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.Toast;

import com.branotor.branotor.activities.Views.PBECenterButtonStepperView;
import com.branotor.branotor.activities.headers.BaseNavBarHeaderFragment;
import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.vehicle.OfferIfBidFragment;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.CenterStepperView;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.SingleButtonFragment;
import com.branotor.branotor.genericviews.fragments.SingleViewFragment;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.ViewUtility;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferDetailIfBidActivity extends HeaderFooterActivity<BaseNavBarHeaderFragment, OfferIfBidFragment, SingleButtonFragment> implements NavigationDelegate, CenterStepperView.CenterStepperProtocol {
    public static final String EXTRA_OFFER_KEY = "EXTRA_OFFER_KEY";

    /**
     * Offer data passed in the intent under EXTRA_OFFER_KEY. This class reads only topBid
     * directly; the whole object goes to the content fragment.
     */
    public static class OfferObject extends PBEModel {
        public String currencyString;
        public int reserveString;
        public int topBid;
        public int BINPrice;
    }

    /**
     * Static, so it is shared by every instance and keeps its last value between launches.
     */
    public static OfferObject offer;

    /**
     * Two styled runs for the stepper title: a light blue Make_An_Offer label, then a bold bright
     * blue run with no text of its own. The list is passed with the amount to
     * setAttributedAmountTitleWithAttrs.
     */
    public ArrayList<StringObject.Attributes> bidAttrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // bidAttrs and offer are set before super.onCreate because createViews reads both.
        bidAttrs = new ArrayList<>();
        bidAttrs.add( new StringObject.Attributes(AppTheme.lightBlueColorWithAlpha(1.0f), AppTheme.mediumTallFont(), PBEConstants.Make_An_Offer_STR()));
        bidAttrs.add( new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1.0f), AppTheme.mediumTallBoldFont(), ""));

        Serializable serializable = getIntent().getSerializableExtra(EXTRA_OFFER_KEY);
        // If the extra is missing or of another type, offer keeps whatever value the static field
        // already held.
        if (serializable != null && serializable instanceof OfferObject) {
            offer = (OfferObject) serializable;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createViews() {
        headerFragment = BaseFragment.newInstance(BaseNavBarHeaderFragment.class, this);
        ((BaseNavBarHeaderFragment)headerFragment).setNavigationDelegate(this);
        ((BaseNavBarHeaderFragment)headerFragment).getNavigationBar().getNextButton().setVisibility(View.INVISIBLE);
        ((BaseNavBarHeaderFragment)headerFragment).getNavigationBar().getTitleLabel().setText(PBEVehicle.getInstance().getVehicle().title());
        contentFragment = BaseFragment.newInstance(OfferIfBidFragment.class, this);
        contentFragment.updateWithOfferObject(offer);
        SingleButtonFragment.Parameters buttonParam = new SingleButtonFragment.Parameters();
        buttonParam.buttonParameters.buttonSize = new Size(Constants.Dimen_24(), Constants.Dimen_24());

        footerFragment = new  SingleViewFragment.Builder(SingleButtonFragment.class).create(this, buttonParam);
        ((SingleButtonFragment)footerFragment).getView().getButton().setText(PBEConstants.Make_An_Offer_STR());
        ((SingleButtonFragment)footerFragment).getView().getButton().setTextColor(AppTheme.brightBlueColorWithAlpha(1.0f));
        ((SingleButtonFragment)footerFragment).getView().getImageView().setBackground(null);
        ViewUtility.addRoundCorners(((SingleButtonFragment)footerFragment).getView().getButton(), 0, App.constants().Border_Width(), AppTheme.brightBlueColorWithAlpha(1.0f));
        ((SingleButtonFragment)footerFragment).getContentView().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));

        // The stepper's title, minimum and start value all come from topBid. For example, with
        // topBid 5000 the stepper opens at 5000 with minValue 5000, and tapping the button without
        // stepping sends OfferAmount 5000.
        setStepper(contentFragment.getCounterView());
        setStepperTitleWithValue(offer.topBid);
        contentFragment.getCounterView().minValue = offer.topBid;
        contentFragment.getCounterView().setValue(offer.topBid);

        ((SingleButtonFragment)footerFragment).getView().getButton().setOnClickListener(v -> {
            // Reads the stepper at tap time, so the request carries the value showing when the
            // button is pressed.
            makeOffer(stepperAmount());
        });
    }

    @Override
    protected int headerHeight() {
        return Constants.Dimen_76();
    }

    @Override
    protected int footerHeight() {
        return Constants.Dimen_64();
    }

    @Override
    public void backPressed() {
        finish();
    }

    private void makeOffer(int offerAmount) {
        MakeAnOfferRequest request = new MakeAnOfferRequest();
        // The offer targets the vehicle held by the PBEVehicle singleton, not a field of offer.
        request.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
        request.OfferAmount = offerAmount;

        PBEServerController.makeAnOffer(request,new ServiceCallback<MakeAnOfferResponse>() {
            @Override
            public void onSuccess(MakeAnOfferResponse response) {

                // A null response and a response with Success false are both failures. The alert
                // shows the server's Message when a response exists, and the generic error
                // otherwise.
                if (response == null || response.Success == false) {
                    ActivityUtility.OKAlert(OfferDetailIfBidActivity.this, response != null ? response.Message : PBEConstants.Generic_Error_Message_STR());
                } else {
                    Toast.makeText(OfferDetailIfBidActivity.this, PBEConstants.Offer_Made_STR(), Toast.LENGTH_LONG).show();
                   // Closes the screen only after a successful offer. Both failure paths leave it
                   // open so the amount can be changed and resent.
                   finish();
                }
            }

            @Override
            public void onFailure(Error error) {
                ActivityUtility.OKAlert(OfferDetailIfBidActivity.this, PBEConstants.Generic_Error_Message_STR());
            }
        });
    }

    /**
     * Left empty; the header's next button is made invisible in createViews.
     */
    @Override
    public void nextPressed() {

    }

    @Override
    public void stepperValueChanged(CenterStepperView centerStepperView, int newValue) {
        // Redraws the title with each new value so the shown amount matches the stepper.
        setStepperTitleWithValue(newValue);
    }

    public void setStepperTitleWithValue(int value) {
        contentFragment.getCounterView().setAttributedAmountTitleWithAttrs(bidAttrs, value);
    }

    /**
     * Stores the view on the content fragment and registers this activity as its delegate, which
     * routes value changes to stepperValueChanged.
     */
    public void setStepper(PBECenterButtonStepperView counterView) {
        contentFragment.setCounterView(counterView);
        contentFragment.getCounterView().setDelegate(this);
    }

    public int stepperAmount() {
        return contentFragment.getCounterView().getValue();
    }
}
