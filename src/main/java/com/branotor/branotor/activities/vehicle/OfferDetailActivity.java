/*
 * Shows one received offer on a vehicle and lets the user accept it, reject it, or send a counter
 * amount chosen on a stepper. onCreate stores the Info extra in the static offerInfo before
 * calling super.onCreate, and touches contentFragment only after super.onCreate returns.
 * createViews builds the header, content and footer fragments and fills them from offerInfo. The
 * Accept and Reject buttons and a tap on the stepper lead to acceptPressed, rejectPressed and
 * makeOffer; each sends a request through PBEServerController and closes the screen on a
 * successful reply. Stepper changes come back through stepperValueChanged, which redraws the
 * stepper title.
 */
package com.branotor.branotor.activities.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.Views.PBECenterButtonStepperView;
import com.branotor.branotor.activities.headers.BaseNavBarHeaderFragment;
import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.CenterStepperView;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.model.vehicle.Offer;
import com.branotor.branotor.model.vehicle.OfferAcceptRejectResponse;
import com.branotor.branotor.model.vehicle.OfferRequest;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.DateUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferDetailActivity extends HeaderFooterActivity<BaseNavBarHeaderFragment, OfferDetailFragment, OfferFooterFragment>
        implements NavigationDelegate, ItemSelectRecyclerListener, CenterStepperView.CenterStepperProtocol {

    /**
     * Intent key under which the caller passes an Info object.
     */
    public static final String EXTRA_INFO_KEY = "EXTRA_INFO_KEY";
    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them.
     */
    public static Info offerInfo;
    /**
     * Two styled segments for the stepper title: a caption, then a bold segment with empty text.
     * setStepperTitleWithValue passes this list together with the current amount.
     */
    public ArrayList<StringObject.Attributes> bidAttrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bidAttrs = new ArrayList<>();
        bidAttrs.add(new StringObject.Attributes(
                AppTheme.lightBlueColorWithAlpha(1f),
                AppTheme.mediumTallFont(),
                PBEConstants.Make_An_Offer_STR()));
        bidAttrs.add(new StringObject.Attributes(
                AppTheme.brightBlueColorWithAlpha(1f),
                AppTheme.mediumTallBoldFont(),
                ""));

        Intent intent = getIntent();
        // If the extra is missing or is not an Info, offerInfo keeps whatever value the class
        // already held.
        Serializable serializableExtra = intent.getSerializableExtra(EXTRA_INFO_KEY);
        if (serializableExtra != null && serializableExtra instanceof Info) {
            offerInfo = (Info) serializableExtra;
        }
        // offerInfo is assigned before this call because createViews reads it to fill the views.
        super.onCreate(savedInstanceState);

        // The user info cell's left column is twice the date cell's, so 2 × Dimen_120 against
        // Dimen_120, which leaves room for the large count text.
        contentFragment.getUserInfoCell().setLeftColumnWidth(leftColumnWidth() * 2);
        contentFragment.getDateCell().setLeftColumnWidth(leftColumnWidth());
    }

    @Override
    protected void createViews() {
        headerFragment = BaseFragment.newInstance(BaseNavBarHeaderFragment.class, this);
        footerFragment = BaseFragment.newInstance(OfferFooterFragment.class, this);
        footerFragment.getContentView().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1f));
        contentFragment = BaseFragment.newInstance(OfferDetailFragment.class, this);
        ((BaseNavBarHeaderFragment) headerFragment).setNavigationDelegate(this);
        // Hidden rather than removed, so the title keeps its place; nextPressed does nothing.
        headerFragment.getNavigationBar().getNextButton().setVisibility(View.INVISIBLE);
        headerFragment.getNavigationBar().getTitleLabel()
                .setText(PBEVehicle.getInstance().getVehicle().title());
        footerFragment.getAcceptButton().setOnClickListener(x -> acceptPressed());
        footerFragment.getRejectButton().setOnClickListener(x -> rejectPressed());

        // The amount button shows the server-formatted amount, while the stepper below works on
        // the raw integer Amount.
        contentFragment.getAmountRow().getButton()
                .setText(offerInfo.offer.FormattedAmount);

        // The count and its label are joined with two tabs, so 3 offers left reads as "3", two
        // tabs, then the remaining-offers text. The count uses a large bold font and the label a
        // small one.
        ArrayList<StringObject.Attributes> usercountAttrs = new ArrayList<>();
        usercountAttrs.add(new StringObject.Attributes(
                AppTheme.lightSilverColorWithAlpha(1f),
                AppTheme.xlargeboldlabelFont(),
                String.valueOf(offerInfo.offer.OfferCountRemaining)));
        usercountAttrs.add(new StringObject.Attributes(
                AppTheme.mediumSilverColorWithAlpha(1f),
                AppTheme.smallBoldLabelFont(),
                PBEConstants.Offer_Remaining_STR()));

        SpannableStringBuilder userinfoStr = StringFormatting.attributedText(usercountAttrs, "\t\t");
        contentFragment.getUserInfoCell().getLeftLabel().setText(userinfoStr);
        // The timestamp is shown with hours, minutes and seconds first, then the weekday, month
        // name, day and four-digit year.
        contentFragment.getDateCell().getRightLabel().setText(DateUtility.dateStringWithFormat(offerInfo.offer.SentDate, "HH:mm:ss EEEE, MMMM dd, yyyy"));
        // A tap on the stepper's view submits the counter offer with the stepper's current value.
        contentFragment.getCounterView().getView().setOnClickListener(x -> makeOffer());

        // This passes the fragment's own stepper back to it and registers this activity as its
        // delegate, so stepperValueChanged receives its changes.
        setStepper(contentFragment.getCounterView());
        // The title and the stepper value both start at the received offer's amount.
        setStepperTitleWithValue(offerInfo.offer.Amount);
        contentFragment.getCounterView().setValue(offerInfo.offer.Amount);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start. When no offers remain, the stepper is made INVISIBLE, so it
        // keeps its space in the layout but cannot be tapped.
        int vis = canCounter() ? View.VISIBLE : View.INVISIBLE;
        contentFragment.getCounterView().setVisibility(vis);

    }

    @Override
    protected int headerHeight() {
        return Constants.Dimen_76();
    }

    @Override
    protected int footerHeight() {
        return Constants.Dimen_64();
    }

    /**
     * Sends the current vehicle's live inventory id and this offer's id. A successful reply shows
     * a toast and closes the screen. An unsuccessful reply shows the server's message as a toast.
     * A null reply does nothing, and a transport failure shows a generic alert.
     */
    public void acceptPressed() {
        OfferRequest req = new OfferRequest();
        req.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
        req.OfferId = offerInfo.offer.OfferId;

        PBEServerController.acceptOffer(req, new ServiceCallback<OfferAcceptRejectResponse>() {
            @Override
            public void onSuccess(OfferAcceptRejectResponse response) {
                if (response != null && response.isSuccess()) {
                    Toast.makeText(OfferDetailActivity.this, PBEConstants.Offer_Accepted_STR(), Toast.LENGTH_LONG).show();
                    finish();
                }
                else if (response != null) {
                    Toast.makeText(OfferDetailActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Error error) {
                ActivityUtility.OKAlert(OfferDetailActivity.this, PBEConstants.Generic_Error_Message_STR());
            }
        });
    }

    /**
     * Follows the same flow as acceptPressed but calls the reject endpoint and shows the rejected
     * text on success.
     */
    public void rejectPressed() {
        OfferRequest req = new OfferRequest();
        req.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
        req.OfferId = offerInfo.offer.OfferId;
        PBEServerController.rejectOffer(req, new ServiceCallback<OfferAcceptRejectResponse>() {
            @Override
            public void onSuccess(OfferAcceptRejectResponse response) {
                if (response != null && response.isSuccess()) {
                    Toast.makeText(OfferDetailActivity.this, PBEConstants.Offer_Rejected_STR(), Toast.LENGTH_LONG).show();
                    finish();
                }
                else if (response != null) {
                    Toast.makeText(OfferDetailActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Error error) {
                ActivityUtility.OKAlert(OfferDetailActivity.this, PBEConstants.Generic_Error_Message_STR());
            }
        });
    }

    /**
     * Submits the stepper's amount as a counter offer. Unlike accept and reject, an unsuccessful
     * reply shows the server message in an alert dialog rather than a toast.
     */
    public void makeOffer() {
        MakeAnOfferRequest req = new MakeAnOfferRequest();
        req.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
        req.OfferAmount = stepperAmount();
        // OfferId is copied only when an offer is present with a positive id. Otherwise the
        // request keeps its default id.
        if (offerInfo != null && offerInfo.offer.OfferId > 0) {
            req.OfferId = offerInfo.offer.OfferId;
        }

        PBEServerController.makeAnOffer(req, new ServiceCallback<MakeAnOfferResponse>() {
            @Override
            public void onSuccess(MakeAnOfferResponse response) {
                if (response != null && response.Success) {
                    Toast.makeText(OfferDetailActivity.this, PBEConstants.Offer_Made_STR(), Toast.LENGTH_LONG).show();
                    finish();
                }
                else if (response != null) {
                    ActivityUtility.OKAlert(OfferDetailActivity.this, response.Message);
                }
            }

            @Override
            public void onFailure(Error error) {
                ActivityUtility.OKAlert(OfferDetailActivity.this, PBEConstants.Generic_Error_Message_STR());
            }
        });
    }

    /**
     * Example: OfferCountRemaining 0 gives false and hides the stepper in onStart, while 1 or more
     * gives true.
     */
    public boolean canCounter() {
        return offerInfo.offer.OfferCountRemaining > 0;
    }

    @Override
    public void nextPressed() {

    }

    /**
     * Leaves the screen without sending anything.
     */
    @Override
    public void backPressed() {
        finish();
    }

    public void setStepperTitleWithValue(int value) {
        contentFragment.getCounterView().setAttributedAmountTitleWithAttrs(bidAttrs, value);
    }

    /**
     * Stores the reference in the fragment, then sets the delegate on the stored view, so later
     * getCounterView calls return this same stepper.
     */
    public void setStepper(PBECenterButtonStepperView stepper) {
        contentFragment.setCounterView(stepper);
        contentFragment.getCounterView().setDelegate(this);
    }

    /**
     * Reads the stepper's current value, which makeOffer uses as the amount.
     */
    public int stepperAmount() {
        return contentFragment.getCounterView().getValue();
    }

    @Override
    public void recyclerViewDidSelectItem(RecyclerView recyclerView, Object setupData) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object setupData, Integer index) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object setupData, IndexPath indexPath) {

    }

    /**
     * Each stepper change rebuilds the title from bidAttrs with the new value.
     */
    @Override
    public void stepperValueChanged(CenterStepperView counterView, int value) {
        setStepperTitleWithValue(value);
    }

    /**
     * Payload passed in the intent under EXTRA_INFO_KEY. Its offer field supplies the id, amounts,
     * remaining count and sent date used on this screen.
     */
    public static class Info extends PBEModel {
        public Offer offer;
        public boolean isSeller;
        public boolean auctionOver;
        public int BINPrice;
    }

    /**
     * Base width of the left label column. The user info cell uses double this width.
     */
    private int leftColumnWidth() {
        return Constants.Dimen_120();
    }

}
