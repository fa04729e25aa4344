/*
 * Shows one yes/no disclosure question for the current vehicle and writes the answer back to the
 * server before leaving the screen. createViews sets the question text from the cached appraisal
 * lookups, and onStart loads the stored answer and comments into the content fragment. Only the
 * first disclosure in the vehicle's list is read or changed here, though the whole list is sent in
 * the save request. Back and next both save first, then pop to the root screen or push an auction
 * screen.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.os.Bundle;

import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleHomeNavBarHeaderFragment;
import com.branotor.branotor.activities.vehicle.auction.AuctionDetailActivity;
import com.branotor.branotor.activities.vehicle.auction.AuctionLaunchActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.PBEQuestion;
import com.branotor.branotor.model.vehicle.SaveVehicleDisclosuresRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.networking.PBEServerController;

public class DisclosureActivity extends HeaderFooterActivity<VehicleHomeNavBarHeaderFragment, DisclosureFragment, EmptyFragment> implements NavigationDelegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity with the shared hamburger menu manager and passes it the
        // header's back button, so headerFragment must already be non-null when this runs.
        HamburgerMenuManager.getInstance().setPresentingActivity(this,
                headerFragment.getTopHeaderView().getBackButton(),
                view,
                set);
    }

    @Override
    protected void createViews() {
        //////////////////////////////////////////
        // header
        headerFragment = BaseFragment.newInstance(VehicleHomeNavBarHeaderFragment.class, this);
        headerFragment.setNavigationDelegate(this);

        // footer
        footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);

        //////////////////////////////////////////
        // content
        contentFragment = BaseFragment.newInstance(DisclosureFragment.class, this);

        headerFragment.getTopHeaderView().getTitleLabel().setText(PBEConstants.Disclosures_STR());

        // get(0) needs a non-empty disclosures list; the stored QuestionId is resolved against the
        // cached lookups to get the text to display.
        PBEQuestion.DisclosureQuestion question = PBELoggedInUser.getInstance().CachedAppraisalLookups.QuestionForID(
                ((PBEQuestion.DisclosureQuestion) PBEVehicle.getInstance().getVehicle().getDisclosures().get(0)).QuestionId);

        contentFragment.getDisclosureLabel().setText(question.Text);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Value 1 means yes; any lower value is clamped to index 0 by Math.max, so a stored -1
        // selects the first segment and keeps the yes-only fields hidden.
        int answer =  ((PBEQuestion.DisclosureQuestion) PBEVehicle.getInstance().getVehicle().getDisclosures().get(0)).Value;
        contentFragment.setFieldsVisibilityIsYes(answer == 1);
        contentFragment.getSegmentedControl().getTabBarAdapter().setSelectedIndex(Math.max(0, answer));
        contentFragment.getComments().getEditText()
                .setText(((PBEQuestion.DisclosureQuestion) PBEVehicle.getInstance().getVehicle().getDisclosures().get(0)).Details);

        checkSaveEnabled();
    }

    @Override
    protected int headerHeight() {
        return headerFragment.estimatedHeight();
    }

    @Override
    protected int footerHeight() {
        return App.constants().Vertical_Margin();
    }

    public Boolean answerIsyes() {

        // Segment index 1 is the yes answer; every other index, including no selection, counts as
        // not yes.
        return contentFragment.getSegmentedControl().getTabBarAdapter().getSelectedIndex() == 1;
    }

    public void checkSaveEnabled() {
        Boolean enabled;

        // Any selection (index 0 or above) allows saving, but a yes answer also needs non-empty
        // comments. For example, index 1 with an empty comments field disables the next button.
        enabled = contentFragment.getSegmentedControl().getTabBarAdapter().getSelectedIndex() >= 0;

        if (answerIsyes()) {
            enabled = contentFragment.getComments().getEditText().getText().length() > 0;
        }

        headerFragment.getNavigationBar().getNextButton().setEnabled(enabled);
    }

    public void saveVehicleWithCompletion(final SuccessCallback callback) {
        // A vehicle that cannot be edited skips the request and reports success at once, so the
        // navigation callbacks still run.
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            callback.onResponse(true);
            return;
        }

        spinner.show();

        SaveVehicleDisclosuresRequest request = new SaveVehicleDisclosuresRequest();
        PBEQuestion.DisclosureQuestion question = ((PBEQuestion.DisclosureQuestion) PBEVehicle.getInstance().getVehicle().getDisclosures().get(0));
        // Mutates the shared cached question in place before sending, so the vehicle holds the new
        // answer even if the request later fails; a no answer clears Details to an empty string.
        question.Value = answerIsyes() ? 1 : 0;
        question.Details = answerIsyes() ? contentFragment.getComments().getText() : "";

        request.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
        request.Disclosures = PBEVehicle.getInstance().getVehicle().getDisclosures();

        // Both outcomes hide the spinner before calling back, passing true on success and false on
        // failure.
        PBEServerController.saveVehicleDisclosures(request, new ServiceCallback<SaveVehicleResponse>() {
            @Override
            public void onSuccess(SaveVehicleResponse response) {
                spinner.hide();
                callback.onResponse(true);
            }

            @Override
            public void onFailure(Error e) {
                spinner.hide();
                callback.onResponse(false);
            }
        });
    }

    //////////////////////////////////////////////////////////////
    // region : NavigationDelegate
    @Override
    public void backPressed() {
        // The success flag is ignored, so the screen pops to the root whether or not the save
        // worked.
        saveVehicleWithCompletion(new SuccessCallback() {
            @Override
            public void onResponse(boolean success) {
                popToRoot();
            }
        });
    }

    @Override
    public void nextPressed() {
        saveVehicleWithCompletion(new SuccessCallback() {
            @Override
            public void onResponse(boolean success) {
                // Editable vehicles go on to the auction launch screen; all others go to the
                // auction detail screen.
                pushActivityToStack(PBEVehicle.getInstance().getVehicle().isEditable() ? AuctionLaunchActivity.class : AuctionDetailActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
            }
        });
    }
    // endregion
}
