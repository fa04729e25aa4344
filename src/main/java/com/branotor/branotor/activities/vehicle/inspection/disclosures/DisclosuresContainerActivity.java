/*
 * Runs the disclosure and upsell question screens: an outline of sections beside a content list, a
 * header with sale lights, and a footer with previous/next chevrons. onCreate builds and loads a
 * DisclosuresDataController for the subclass's controllerType before the superclass builds the
 * fragments, then links the controller, content and outline to each other, and onStart rebuilds
 * the data. Back and next both dismiss the keyboard, prepare the vehicle, save through the
 * controller behind a spinner and then run the subclass's post-save action. The outline footer
 * button flips the shared expanded flag, which drives the overlay color, the outline's expansion
 * and, after the next layout, the arrow icon.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.activities.headers.DisclosureHeaderFragment;
import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.vehicle.auction.AuctionDetailActivity;
import com.branotor.branotor.activities.vehicle.auction.AuctionLaunchActivity;
import com.branotor.branotor.activities.vehicle.generic.FlairDescriptionTableViewActivity;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.badges.FlairController;
import com.branotor.branotor.datamanagement.badges.SaleLightController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.OutlineContentContainerActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.LeftRightButtonFragment;
import com.branotor.branotor.genericviews.fragments.SingleButtonFragment;
import com.branotor.branotor.genericviews.fragments.SingleViewFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.utility.ActivityUtility;

public abstract class DisclosuresContainerActivity
        extends OutlineContentContainerActivity<
        DisclosureHeaderFragment,
        DisclosuresContentFragment,
        LeftRightButtonFragment,
        DisclosuresOutlineFragment,
        SingleButtonFragment>
        implements DisclosuresProtocol.Container, NavigationDelegate, View.OnLayoutChangeListener {

    /**
     * Key under which the header's info button passes the flair controller mode to the description
     * screen.
     */
    public static final String TYPE_EXTRA_KEY = "TYPE_EXTRA_KEY";

    /**
     * Maps a view type to the nested activity class that shows it; every type other than UPSELL
     * resolves to Disclosures.
     */
    public static Class classForType(DisclosuresProtocol.DISCLOSURE_VIEW_TYPE type) {
        switch (type){
            case DISCLOSURES:
                return Disclosures.class;
            case UPSELL:
                return Upsell.class;
            default:
                return Disclosures.class;
        }
    }

    //data
    protected DisclosuresDataController dataController;

    /**
     * Starts false and is flipped only in expandPressed; the overlay animation, the outline
     * dispatch, onLayoutChange and the arrow icon all read it.
     */
    protected boolean expanded;

    protected abstract DisclosuresProtocol.DISCLOSURE_VIEW_TYPE controllerType();
    protected abstract String title();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The controller must exist before super.onCreate, because createHeaderView, which the
        // superclass runs while building its views, makes it the sale lights delegate.
        dataController = DisclosuresDataController.construct(controllerType());
        dataController.loadDisclosures();

        super.onCreate(savedInstanceState);

        // The fragments exist only after super.onCreate, so the two-way links go here: the
        // controller pushes to both fragments, and the outline reads from the controller and
        // reports back to this activity.
        dataController.setContentDelegate(contentFragment);
        dataController.setOutlineDelegate(outlineFragment);
        outlineFragment.setDataDelegate(dataController);
        outlineFragment.setContainerDelegate(this);

        backOutlineView.setBackgroundColor(themeDarkColor());

        HamburgerMenuManager.getInstance().setPresentingActivity(
                this, headerFragment.getTopHeaderView().getBackButton(), view, set);
    }

    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen rebuilds the content from the
        // controller.
        dataController.constructData();
    }

    @Override
    protected void createHeaderView() {
        headerFragment = BaseFragment.newInstance(DisclosureHeaderFragment.class, this);

        // Opens the flair description list in seller-description mode as a single-top activity.
        headerFragment.getHeaderView().getInfoButton().setOnClickListener((View view) -> {
            presentSinlgeTopActivityWithExtra(
                    FlairDescriptionTableViewActivity.class,
                    TYPE_EXTRA_KEY,
                    FlairController.FlairControllerType.DESCRIPTION_SELLER);
        });
        headerFragment.setNavigationDelegate(this);
        // Light toggles in the header are reported to the data controller.
        headerFragment.getSaleLightController().setLightsDelegate(dataController);

        // Subclass hook, empty here; Disclosures uses it to add a set-defaults button to the
        // navigation bar.
        createSetDefault();
    }

    protected void createSetDefault() {}

    public boolean hasSaleLights(){
        return SaleLightController.showsSaleLights();
    }

    @Override
    protected void createFooterView() {
        LeftRightButtonFragment.Parameters params = new LeftRightButtonFragment.Parameters();
        params.buttonParameters.width = Constants.Dimen_32();
        params.buttonParameters.padding = App.constants().Horizontal_Margin();

        footerFragment = new SingleViewFragment.Builder(LeftRightButtonFragment.class).create(this, params);

        Drawable leftImage = Assets.Chevron_Left_Drawable();
        // Both chevrons get the same full-opacity light blue tint.
        DrawableCompat.setTint(leftImage, AppTheme.lightBlueColorWithAlpha(1f));
        Drawable rightImage = Assets.Chevron_Right_Drawable();
        DrawableCompat.setTint(rightImage, AppTheme.lightBlueColorWithAlpha(1f));

        footerFragment.getView().getLeftButton().getButton().setBackground(leftImage);
        // The chevrons only step the outline to the previous or next item; nothing is saved here,
        // unlike backPressed and nextPressed.
        footerFragment.getView().getLeftButton().getButton().setOnClickListener((View view) ->  {
            backItemPressed();
        });

        footerFragment.getView().getRightButton().getButton().setBackground(rightImage);
        footerFragment.getView().getRightButton().getButton().setOnClickListener((View view) ->  {
            nextItemPressed();
        });

        footerFragment.getView().setBackgroundColor(themeDarkColor());
    }

    @Override
    protected void createContentView() {
        contentFragment = DisclosuresContentFragment.newInstance(this);
    }

    @Override
    protected void createOutlineView() {
        outlineFragment = DisclosuresOutlineFragment.newInstance(this);
    }

    @Override
    public int footerHeight(){

        //no footer navigation when there is at most one disclosure section
        int sectionCount = dataController.disclosures.size();
        // Zero sections also count, so for example 0 or 1 section gives height 0 and 3 sections
        // give Dimen_52.
        if (sectionCount <= 1) {
            return 0;
        }

        return Constants.Dimen_52();
    }

    protected int headerHeight(){
        return headerFragment.estimatedHeight();
    }

    protected int minOutlineWidth(){

        // Uses the same at-most-one-section test as footerHeight, so a single section gets no
        // outline width at all.
        return (hasOneCategory() ? 0 : DisclosureOutlineCell.minWidth());
    }

    @Override
    protected void createOutlineFooterView(){
        SingleButtonFragment.Parameters parameters = new  SingleButtonFragment.Parameters();
        parameters.buttonParameters.buttonSize = new Size(Constants.Dimen_24(), Constants.Dimen_24());

        outlineFooterFragment = new SingleViewFragment.Builder(SingleButtonFragment.class).create(this, parameters);

        outlineFooterFragment.getView().getButton().setBackgroundColor(themeDarkColor());
        outlineFooterFragment.getView().getButton().setOnClickListener((View view) -> {
            expandPressed();
        });

        // expanded is still false here, so the double right arrow is shown first.
        setExpandButtonImage();
    }

    @Override
    public void outlineWillChangeExpanded() {
        // Called by the outline through the container delegate; when expanded it runs the same
        // toggle as the button to collapse, keeping overlay, outline and icon in step, and when
        // collapsed it does nothing.
        if (expanded) {
            expandPressed();
        }
    }

    public void setExpandButtonImage(){

        Drawable image;
        if (expanded) {
            image = Assets.Double_Left_Arrow_Icon();
        } else {
            image = Assets.Double_Right_Arrow_Icon();
        }
        // Either arrow is tinted full-opacity bright silver before it is shown.
        DrawableCompat.setTint(image, AppTheme.brightSilverColorWithAlpha(1f));

        outlineFooterFragment.getView().getImageView().setImageDrawable(image);
    }

    @Override
    public void backPressed() {
        ActivityUtility.dismissKeyboard(this);
        // Runs before saving; Disclosures uses it to copy the header's sale lights into the
        // controller for editable vehicles.
        prepareVehiclebeforeSave();

        //save
        spinner.show();
        // The saved flag is not read: the spinner hides and the back action runs whether or not
        // the save succeeded.
        dataController.saveDisclosuresWithCompletion((saved) -> {
            spinner.hide();
            handlePostSaveBackAction();
        });
    }

    @Override
    public void nextPressed() {
        ActivityUtility.dismissKeyboard(this);
        prepareVehiclebeforeSave();

        spinner.show();
        // As with back, the next action runs regardless of the saved flag.
        dataController.saveDisclosuresWithCompletion((saved) -> {
            spinner.hide();
            handlePostSaveNextAction();
        });
    }

    /**
     * Disclosures pops to the root or pushes an auction screen; Upsell pops one screen or finishes
     * with RESULT_OK.
     */
    protected abstract void handlePostSaveBackAction();
    protected abstract void handlePostSaveNextAction();


    private void expandPressed() {
         // The flag is flipped first so the animation and outline dispatch see the new state, and
         // the layout listener is added before the dispatch so the layout caused by the outline
         // change is caught.
         expanded = !expanded;

        animateContentOverlayColor();

        ((DisclosuresOutlineFragment)outlineFragment).getContentView().addOnLayoutChangeListener(this);

        dispatchOutlineDelegateForExpanded();
    }

    @Override
    public void setContainerNextHidden(boolean hidden) {
        footerFragment.getView().getRightButton().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setContainerBackHidden(boolean hidden) {
        footerFragment.getView().getLeftButton().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    private void animateContentOverlayColor(){

        // Example: expanding fades from transparent 0 to the dark theme color over one
        // animationDuration, while collapsing fades back over four times that.
        int from  = expanded ? 0 : themeDarkColor();
        int to =  expanded ? themeDarkColor() : 0;
        int multiplier = expanded ? 1 : 4;

        // Animates the overlay's backgroundColor property, with ArgbEvaluator blending each color
        // channel.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(
                        contentOverlayView,
                        "backgroundColor",
                        new ArgbEvaluator(),
                        from,
                        to);

        objectAnimator
                .setDuration((long)(animationDuration() * multiplier))
                .start();
    }

    private void dispatchOutlineDelegateForExpanded() {
        // Passes the new state to the outline with an empty completion; the icon is updated in
        // onLayoutChange instead.
        outlineFragment.outlineDidChangeExpanded(expanded, () -> {
        });
    }

    private void backItemPressed(){
        outlineFragment.showPreviousItem();
    }

    private void  nextItemPressed(){
        outlineFragment.showNextItem();
    }

   /**
    * Runs when Yes is chosen in the set-defaults dialog; it resets both the controller's data and
    * the header's sale lights.
    */
   protected void dispatchDataDelegateSetDefaults(){
        dataController.setDefaults();
        headerFragment.getSaleLightController().reset();
   }


    /*
    * Layout
    * */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        // Removed at once so it fires only for the first layout after each toggle; left attached,
        // every later layout would call setExpanded again.
        v.removeOnLayoutChangeListener(this);

        // Applies the expanded state to the container layout and updates the arrow only after that
        // finishes, then closes any open hamburger menu.
        setExpanded(expanded, () -> {
            setExpandButtonImage();
        });

        HamburgerMenuManager.getInstance().dismissMenu();
    }


    private int themeDarkColor() {
        // Dark theme color used for the overlay, the outline background, the footer and the
        // outline footer button.
        return AppTheme.blackBlueColorWithAlpha(1f);
    }

   protected boolean hasOneCategory(){
        return dataController.disclosures.size() <= 1;
    }

    @Override
    public boolean hasWarningLights(){
        // Reads warning state from the header's sale lights, not from the data controller.
        return headerFragment.getSaleLightController().getSaleLights().hasWarningOn();
    }


    /*
     * Disclosures
     * */
    public static class Disclosures extends DisclosuresContainerActivity {


        protected DisclosuresProtocol.DISCLOSURE_VIEW_TYPE controllerType() {
            return DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.DISCLOSURES;
        }

        protected String title(){
            return PBEConstants.Disclosures_STR();
        }

        @Override
        protected void handlePostSaveBackAction() { popToRoot(); }

        @Override
        protected void handlePostSaveNextAction() {
            // An editable vehicle goes on to the auction launch screen, any other to the auction
            // detail screen.
            final Class nextActivity =
                    PBEVehicle.getInstance().getVehicle().isEditable() ? AuctionLaunchActivity.class : AuctionDetailActivity.class;

            pushActivityToStack(nextActivity, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
        }

        @Override
        protected void createHeaderView() {
            super.createHeaderView();

            // Without sale lights the title label shows the screen title plus attributed vehicle
            // details; with them it shows the vehicle title.
            if (!hasSaleLights()){
                headerFragment.getTopHeaderView().getTitleLabel().setText(title());
                headerFragment.setAttributedTitle(PBEVehicle.getInstance().getVehicle().attributedVehicleDetails());
            }else{
                headerFragment.getTopHeaderView().getTitleLabel().setText(PBEVehicle.getInstance().getVehicle().title());
            }
        }

        protected void createSetDefault() {
            // No set-defaults button when there is at most one section or the vehicle is not
            // editable.
            if (hasOneCategory()){
                return;
            }

            if (PBEVehicle.getInstance().getVehicle().isEditable()){
                Disclosures activity = this;

                Button setDefaults = new Button(this);
                setDefaults.setBackgroundColor(Color.TRANSPARENT);
                setDefaults.setText(PBEConstants.Set_Defaults_STR());
                setDefaults.setTextColor(AppTheme.mediumSilverColorWithAlpha(1f));
                setDefaults.setOnClickListener((View view) -> {
                    // Asks for confirmation: Yes resets the data and lights, No just cancels the
                    // dialog.
                    new AlertDialog.Builder(activity)
                .setTitle(PBEConstants.Disclosures_Clean_Message_STR())
                    .setPositiveButton(Constants.Yes_STR(),
                        (DialogInterface dialog, int which) -> {

                        dispatchDataDelegateSetDefaults();
                    })

                
                .setNegativeButton(Constants.No_STR(), (dialog, which) -> {

                                dialog.cancel();
                            })
                            .show();

                });
                headerFragment.getNavigationBar().addSubView(setDefaults, View.NO_ID);
            }
        }

        @Override
        public void prepareVehiclebeforeSave(){
            // Non-editable vehicles keep their stored lights; only editable ones copy the header's
            // lights into the controller.
            if (!PBEVehicle.getInstance().getVehicle().isEditable()){
                return;
            }

            //Set the Light state when the disclosures are editable
            dataController.setSaleLights(headerFragment.getSaleLightController().getSaleLights());
        }
    }
    /*
     * Upsell
     * */
    public static class Upsell extends DisclosuresContainerActivity {


        protected DisclosuresProtocol.DISCLOSURE_VIEW_TYPE controllerType() {
            return DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.UPSELL;
        }

        protected String title(){
            return PBEConstants.Upsell_Questions_STR();
        }


        /**
         * Back pops only this screen, unlike Disclosures, which pops to the root.
         */
        protected void handlePostSaveBackAction() {pop();}

        @Override
        protected void handlePostSaveNextAction() {
            // Returns RESULT_OK with an empty intent to the activity that started this one.
            setResult(Activity.RESULT_OK, new Intent());
            finish();//finishing activity
        }

        @Override
        protected void createHeaderView() {
            super.createHeaderView();

            // Unlike Disclosures, the title and vehicle details are always shown, whether or not
            // sale lights are present.
            headerFragment.getTopHeaderView().getTitleLabel().setText(title());
            headerFragment.setAttributedTitle(PBEVehicle.getInstance().getVehicle().attributedVehicleDetails());
        }
    }
}
