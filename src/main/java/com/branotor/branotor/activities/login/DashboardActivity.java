/*
 * Builds the post-login dashboard in code and sends the user on to the buying, selling or
 * vehicle-list screens. onCreate reads the dealer flag, runs any action carried in the launching
 * intent, creates the views, lays them out with a ConstraintSet, then shows or hides buttons by
 * role. onNewIntent runs the same action dispatch for intents delivered to an existing instance.
 * Each destination method first sets up the shared hamburger menu for buyer or seller, then pushes
 * one or more activities. Exit logs out on the server and returns to the root activity whether the
 * call succeeds or fails.
 */
package com.branotor.branotor.activities.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.generic.PBEHamburgerMenuViewController;
import com.branotor.branotor.activities.vehicle.AuctionMenuActivity;
import com.branotor.branotor.activities.vehicle.VehicleActivity;
import com.branotor.branotor.activities.vehicle.buyer.BuyerVehicleBiddingActivity;
import com.branotor.branotor.activities.vehiclelist.BuyerVehicleListActivity;
import com.branotor.branotor.activities.vehiclelist.SellerVehicleListActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEAppTheme;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.IconTextView;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.fragments.IconTextFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.logout.LogoutResponse;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.ViewUtility;

import java.util.HashMap;

/*
 *     DashboardActivity
 *     This class provides the ability to log out and entry points for selling, buying and the vehicle list.
 *     Exit - logs out and navigates back to the root activity
 *     Selling Button - takes the seller to the vehicle entry screen
 *     Vehicle List Button - shows the seller's vehicle list
 *     Buying Button - shows the buyer vehicle list
 */

public class DashboardActivity extends BaseFragmentActivity {

    /**
     * Integer codes passed in intents under ACTION_EXTRA_KEY to tell the dashboard which screen to
     * open on arrival.
     */
    public enum ACTION {
        NONE(0),
        SELL( 1 ),
        BUY( 2 ),
        LIST( 3 ),
        CONSUMER_LIST( 4 ),
        BUYER_DETAIL( 5 );

        private int value;

        ACTION( int value ) {
            this.value = value;
        }

        public int intValue() {
            return this.value;
        }

        /**
         * Reverse lookup from code to constant, filled once in the static block below after all
         * constants exist.
         */
        private static HashMap<Integer, ACTION> map = new HashMap<Integer, ACTION>();

        static {
            for ( ACTION action : ACTION.values() ) {
                map.put( action.value, action );
            }
        }

        /**
         * Overloads the enum's built-in valueOf(String) to decode an intent extra; HashMap.get
         * returns null for a code with no constant, for example 9.
         */
        public static ACTION valueOf( int action ) {
            return map.get( action );
        }
    }

    public static final String ACTION_EXTRA_KEY = "ACTION_EXTRA_KEY";

    private ConstraintSet set;
    private ConstraintLayout view;

    /**
     * Request code passed to the camera permission request in requestPermissions.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 1000;

    /**
     * Read once in onCreate and used by setViewProperties and constructLayout to choose the layout
     * for each role.
     */
    private boolean isDealer;

    private Button mExitButton;
    private ImageView mLogoView;
    private TextView mUserName;
    private TextView mStoreName;
    private Button mBuyingButton;
    private Button mBuyerButton;
    private Button mSellingButton;
    private Button mVehicleListButton;
    private IconTextView mfooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before constructView, since constructLayout sizes the footer from it.
        isDealer = PBELoggedInUser.getInstance().getBaseUser().isDealership();

        view = new ConstraintLayout(this);
        ViewUtility.setViewID(view);
        // Runs before the views exist, so an action in the launching intent pushes its screen
        // straight away; a missing extra yields NONE and nothing is pushed.
        checkActionToPerform(null);

        // Views are created and constrained before setContentView attaches the layout.
        constructView();

        setContentView(view);

        // Visibility and footer text depend on buttons created in constructView, so this must
        // follow it.
        setViewProperties();

        ActivityUtility.setStatusBarMode( this, AppTheme.clearColor(), true );
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible, so the camera prompt reappears on each
        // return until the permission is granted.
        requestPermissions();
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent(intent);

        // Uses the new intent, so a running dashboard can be sent to another screen, for example
        // from a notification.
        checkActionToPerform( intent );
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Dealers see three buttons: buy, sell and vehicle list. Everyone else sees only mBuyerButton,
     * which sits centered and also calls buyVehicle. The footer shows the plain deal desk text for
     * dealers and the app-name selling text for others.
     */
    protected void setViewProperties() {
        int visible = this.isDealer ? View.VISIBLE : View.INVISIBLE;
        int selling = visible;

        mSellingButton.setVisibility( selling );
        mVehicleListButton.setVisibility( selling );
        mBuyingButton.setVisibility(selling);
        mBuyerButton.setVisibility(this.isDealer ? View.INVISIBLE : View.VISIBLE);
        
        mfooterView.getTitle().setText(this.isDealer ?
                PBEConstants.Call_DealDesk_STR() :
                String.format(PBEConstants.Call_DealDesk_Selling_STR(),
                        App.constants().App_Name()));
    }

    /**
     * Builds every constraint in one set and applies it once at the end; every view must already
     * be added to the layout because each rule uses its id.
     */
    private void constructLayout() {
        //1. setup
        set = new ConstraintSet();

        //2. variables
        int dashboardSpacerHeight = Constants.Dimen_20();
        // This local dashboardSpacerHeight is Dimen_20. It is separate from the
        // dashboardSpacerHeight() method (Dimen_32), which sets the larger gap below the store
        // name.
        int dashboardExitMargin = App.constants().Horizontal_Margin();
        int logoUpperMargin = Constants.Dimen_72();
        int logoLeftMargin = 0;
        int buttonWidth = buttonSize().getWidth();
        // Space left over after two buttons and the gap between them. For example, a 1080 px
        // screen, a 60 px gap and 480 px buttons leave 60 px, so a 30 px start margin centers the
        // pair.
        int buttonWidthDifference = Constants.Screen_Size().getWidth() - dashboardSpacerHeight - buttonWidth * 2;
        int buttonHorizontalMargin = buttonWidthDifference / 2;
        int dashTextHeight = dashboardTextHeight();
        // A ConstraintSet width of 0 means match constraints, so for non-dealers the centered
        // footer stretches across the parent.
        int dealDeskWidth = isDealer ? Constants.Dimen_200() : 0;
        int exitButtonHeight = exitButtonSize().getHeight();
        int exitButtonWidth = exitButtonSize().getWidth();
        int logoSize = Constants.Dimen_144();
        int callDealDeskMarginBottom = Constants.Dimen_6();
        int callDealDeskWidth = Constants.Dimen_120();

        //3. constraint layout
        ConstraintUtility.constraintForView( set, ConstraintSet.TOP, mExitButton, dashboardSpacerHeight);
        ConstraintUtility.constraintForView( set, ConstraintSet.START, mExitButton, dashboardExitMargin);

        ConstraintUtility.constraintForView( set, ConstraintSet.TOP, mLogoView, logoUpperMargin);
        ConstraintUtility.constraintForView( set, ConstraintSet.START, mLogoView, logoLeftMargin);
        // Equal zero margins on both sides center the logo horizontally.
        ConstraintUtility.constraintForView( set, ConstraintSet.END, mLogoView, logoLeftMargin);

        ConstraintUtility.constraintForView( set, ConstraintSet.BOTTOM, mfooterView, callDealDeskMarginBottom);

        // Only the buy button is pinned to the start edge; the sell button hangs off its end, so
        // the pair's position comes from buttonHorizontalMargin.
        ConstraintUtility.constraintForView( set, ConstraintSet.START, mBuyingButton, buttonHorizontalMargin);
        set.connect( mUserName.getId(), ConstraintSet.TOP, mLogoView.getId(), ConstraintSet.BOTTOM, App.constants().Dimen_8() );

        set.connect(mStoreName.getId(), ConstraintSet.TOP, mUserName.getId(), ConstraintSet.BOTTOM,  0 );

        // The three top-row buttons share one vertical anchor below the store name, so the dealer
        // pair and the centered buyer button sit at the same height.
        set.connect( mBuyingButton.getId(), ConstraintSet.TOP, mStoreName.getId(), ConstraintSet.BOTTOM, dashboardSpacerHeight() * 2);

        set.connect(mSellingButton.getId(), ConstraintSet.TOP, mStoreName.getId(), ConstraintSet.BOTTOM, dashboardSpacerHeight() * 2);

        set.connect(mBuyerButton.getId(), ConstraintSet.TOP, mStoreName.getId(), ConstraintSet.BOTTOM, dashboardSpacerHeight() * 2);

        set.connect(mSellingButton.getId(), ConstraintSet.START, mBuyingButton.getId(), ConstraintSet.END, dashboardSpacerHeight);

        // The list button goes below the buy button and is centered, forming the second row for
        // dealers.
        set.connect(mVehicleListButton.getId(), ConstraintSet.TOP, mBuyingButton.getId(), ConstraintSet.BOTTOM, dashboardSpacerHeight);

        set.centerHorizontally(mBuyerButton.getId(), ConstraintSet.PARENT_ID);

        set.centerHorizontally(mVehicleListButton.getId(), ConstraintSet.PARENT_ID);

        set.centerHorizontally(mStoreName.getId(), ConstraintSet.PARENT_ID);

        set.centerHorizontally(mUserName.getId(), ConstraintSet.PARENT_ID);

        set.centerHorizontally(mfooterView.getId(), ConstraintSet.PARENT_ID);

        set.constrainHeight(mUserName.getId(), dashTextHeight );
        set.constrainHeight(mStoreName.getId(), dashTextHeight );

        // Footer height comes from callDealDeskWidth (Dimen_120); the width is set from
        // dealDeskWidth on the next line.
        set.constrainHeight(mfooterView.getId(), callDealDeskWidth );
        set.constrainWidth(mfooterView.getId(), dealDeskWidth );

        set.constrainHeight( mExitButton.getId(), exitButtonHeight );
        set.constrainWidth( mExitButton.getId(), exitButtonWidth);

        set.constrainHeight( mLogoView.getId(), logoSize );

        ConstraintUtility.constraintSizeForView( set, mBuyingButton, buttonSize() );
        ConstraintUtility.constraintSizeForView( set, mSellingButton, buttonSize() );
        ConstraintUtility.constraintSizeForView( set, mVehicleListButton, buttonSize());
        ConstraintUtility.constraintSizeForView( set, mBuyerButton, buttonSize());

        ConstraintUtility.constraintSidesForView( set, view);

        // Applying the set writes all constraints at once onto the children of the layout.
        set.applyTo( view );
    }

    /**
     * createSubViews must run first because constructLayout reads the ids of the views it adds.
     */
    private void constructView() {
        createSubViews();
        constructLayout();
    }

    private void createSubViews() {
        // Exit Button
        mExitButton = new Button(this);
        mExitButton.setBackgroundResource(Assets.Exit_Image_ID());
        // Logout runs on the server before leaving; see exitPressed.
        mExitButton.setOnClickListener((v)->exitPressed());

        // Brand Image
        mLogoView = new ImageView(this);
        mLogoView.setImageResource(Assets.Logo_Image());


        //user Name
        mUserName = new TextView(this);
        String str = PBELoggedInUser.getInstance().UserName;
        // Capitalizes only the first letter, so "smith" shows as "Smith"; the rest keeps its case.
        mUserName.setText(str.substring(0, 1).toUpperCase() + str.substring(1));
        mUserName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        mUserName.setTextAppearance(this, AppTheme.largeTallBoldFont());
        mUserName.setTextColor(PBEAppTheme.dashboardHeaderTintColor());

        //Store Name
        mStoreName = new TextView(this);
        // Store name comes from the cached lookups of the logged-in user, so the lookups must be
        // loaded before the dashboard opens.
        mStoreName.setText(PBELoggedInUser.getInstance().CachedAppraisalLookups.getStoreDefinition().StoreName);
        mStoreName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        TextViewCompat.setTextAppearance(mStoreName, AppTheme.smallLabelFont());
        mStoreName.setTextColor(PBEAppTheme.dashboardHeaderMediumColor());

        createDashboardItems();

        //footer view
        IconTextFragment.Parameters footer = new IconTextFragment.Parameters();
        footer.iconParameters.insets = new EdgeInsets(App.constants().Vertical_Margin(), 0, App.constants().Vertical_Margin(), 0);
        footer.iconParameters.interItemSpacing = 0;
        // Re-reads the dealership flag instead of using isDealer; both give the same value during
        // onCreate.
        footer.iconParameters.iconFramePosition = PBELoggedInUser.getInstance().getBaseUser().isDealership() ?
                7 : 4;
        footer.iconParameters.iconVerticalAlignment = 5;
        footer.iconParameters.textVerticalGravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        mfooterView = new IconTextView( this, footer.iconParameters );
        mfooterView.getTitle().setTextAppearance(this, AppTheme.smallLabelFont());
        mfooterView.getTitle().setTextColor(AppTheme.darkBlueColorWithAlpha(1));
        mfooterView.getImageView().setColorFilter(AppTheme.darkBlueColorWithAlpha(1));
        mfooterView.getImageView().setImageDrawable(Assets.Call_Image_Icon());
        mfooterView.setIconVerticalConstraint(footer.iconParameters.iconVerticalAlignment);
        // Tapping the footer places a call to the deal desk number from the cached lookups.
        ActivityUtility.addPhoneCallAction(this, mfooterView, PBELoggedInUser.getInstance().CachedAppraisalLookups.getDealDeskPhoneNumber());

        //add views
        ViewUtility.addViewWithID( mExitButton, view);
        ViewUtility.addViewWithID( mLogoView, view);
        ViewUtility.addViewWithID( mSellingButton, view);
        ViewUtility.addViewWithID( mUserName, view);
        ViewUtility.addViewWithID( mStoreName, view);
        ViewUtility.addViewWithID( mBuyingButton, view);
        ViewUtility.addViewWithID( mVehicleListButton, view);
        ViewUtility.addViewWithID( mfooterView, view );
        ViewUtility.addViewWithID( mBuyerButton, view);
    }

    /**
     * Both buy buttons share label, click handler and styling; only one is visible for a given
     * role, which lets each role have its own placement.
     */
    private void createDashboardItems() {
            int mFont = AppTheme.smallBoldLabelFont();
            // Radius is half the button height (Dimen_48), so the ends form full semicircles.
            int mButtonRadius = buttonSize().getHeight() / 2;
            int mButtonBorderWidth = App.constants().Border_Width();

            mBuyingButton = new Button(this);
            mBuyingButton.setAllCaps(false);
            mBuyingButton.setText(StringFormatting.singleTextAttributes(AppTheme.whiteBlueColorWithAlpha(0.7f),
                    mFont, PBEConstants.Buy_A_Vehicle_STR()));
            mBuyingButton.setOnClickListener((v)->buyVehicle());

            mBuyerButton = new Button(this);
            mBuyerButton.setAllCaps(false);
            mBuyerButton.setText(StringFormatting.singleTextAttributes(AppTheme.whiteBlueColorWithAlpha(0.7f),
                    mFont, PBEConstants.Buy_A_Vehicle_STR()));
            mBuyerButton.setOnClickListener((v)->buyVehicle());

            mSellingButton = new Button(this);
            mSellingButton.setAllCaps(false);
            mSellingButton.setText(StringFormatting.singleTextAttributes(AppTheme.whiteBlueColorWithAlpha(1),
                    mFont, PBEConstants.Sell_A_vehicle_STR()));
            mSellingButton.setOnClickListener((v)->sellVehicle());

            mVehicleListButton = new Button(this);
            mVehicleListButton.setAllCaps(false);
            mVehicleListButton.setText(StringFormatting.singleTextAttributes(AppTheme.mediumBlueColorWithAlpha(1),
                    mFont, PBEConstants.My_Vehicle_List_STR()));
            mVehicleListButton.setOnClickListener((v)->vehicleList());

            ViewUtility.addRoundCorners(mBuyingButton, mButtonRadius,
                    mButtonBorderWidth,
                    AppTheme.nightBlueColorWithAlpha(1),
                    AppTheme.darkBlueColorWithAlpha(1));

            ViewUtility.addRoundCorners(mBuyerButton, mButtonRadius,
                    mButtonBorderWidth,
                    AppTheme.nightBlueColorWithAlpha(1),
                    AppTheme.darkBlueColorWithAlpha(1));

            ViewUtility.addRoundCorners(mSellingButton, mButtonRadius,
                    mButtonBorderWidth,
                    AppTheme.nightBlueColorWithAlpha(1),
                    AppTheme.mediumBlueColorWithAlpha(0.7f));

            ViewUtility.addRoundCorners(mVehicleListButton, mButtonRadius,
                    mButtonBorderWidth,
                    AppTheme.mediumBlueColorWithAlpha(1),0);

    }

    /**
     * The spinner is shown before the request and hidden in both callbacks, so it never stays up
     * after the server replies.
     */
    private void exitPressed() {
        spinner.show();
        PBEServerController.logoutUserWithCompletion(new ServiceCallback<LogoutResponse>() {
            @Override
            public void onSuccess(LogoutResponse response) {
                spinner.hide();
                exit();
            }

            // A failed logout still exits, so the user can always leave the dashboard.
            @Override
            public void onFailure(Error error) {
                spinner.hide();
                exit();
            }
        });
    }

    /**
     * Clears the stack back to this class, then pops to the root, so no screen opened from the
     * dashboard stays reachable after logout.
     */
    private void exit() {
        clearStack( DashboardActivity.class );
        popToRoot();
    }

    @Override
    public Navigation.TRANSITION_ANIMATION exitAnimation() {
        return Navigation.TRANSITION_ANIMATION.FADE;
    }

    private void requestPermissions() {
        // Only asks when the camera is not granted; the result comes back under
        // REQUEST_CAMERA_PERMISSIONS.
        boolean hasCameraAccess = (ContextCompat.checkSelfPermission( this, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED );

        if ( !hasCameraAccess ) {
            ActivityCompat.requestPermissions( this,
                    new String[]{ Manifest.permission.CAMERA },
                    REQUEST_CAMERA_PERMISSIONS );
        }
    }

    /**
     * A null intent means the call came from onCreate, so the launching intent is read instead.
     */
    private void checkActionToPerform( Intent intent ) {

        if ( intent == null ) {
            intent = this.getIntent();
        }

        // A missing extra defaults to 0, which maps to NONE.
        ACTION action = ACTION.valueOf(intent.getIntExtra(ACTION_EXTRA_KEY, 0));
        switch (action) {
            // BUYER_DETAIL needs a positive notification id. A missing extra gives 0, so nothing
            // is pushed and the dashboard stays on screen.
            case BUYER_DETAIL:
                long notificationId = intent.getLongExtra("NOTIFICATION_LIVEINVENTORY_ID_KEY", 0);
                if (notificationId > 0) {
                    buyerDetail(notificationId);
                }
                break;

            default:
                performAction(action);
                break;
        }
    }

    /**
     * NONE and BUYER_DETAIL reach the default branch and push nothing; BUYER_DETAIL is handled in
     * checkActionToPerform.
     */
    private void performAction( ACTION action ) {
        switch ( action ) {
            case BUY:
                buyVehicle();
                break;
            case SELL:
                sellVehicle();
                break;
            case LIST:
                vehicleList();
                break;
            case CONSUMER_LIST:
                consumerVehicleList();
                break;
            default:
                break;
        }
    }

    public void buyVehicle()
    {
        // The menu is set before the push so the pushed screen finds the buyer menu ready; the
        // menu type depends on the build flavor.
        initializeHamburger(buyerMenuType());
        pushActivityToStack(BuyerVehicleListActivity.initWithType(BuyerVehicleListActivity.BUYER_LIST_TYPE.DEALER),
                false, Navigation.TRANSITION_ANIMATION.UPDOWN);
    }

    public void sellVehicle()
    {
        // Clears the shared vehicle so the entry screen starts empty rather than with the last
        // vehicle edited.
        PBEVehicle.getInstance().reset();
        initializeHamburger(PBEHamburgerMenuViewController.TYPE.SELLER);
        // The seller list is pushed first, with no animation, so it sits under the vehicle entry
        // screen pushed next.
        pushActivityToStack(SellerVehicleListActivity.class,  false, Navigation.TRANSITION_ANIMATION.NONE);
        pushActivityToStackSkipRoot(VehicleActivity.class, false, AuctionMenuActivity.class);
    }

    public void consumerVehicleList()
    {
        initializeHamburger(buyerMenuType());
        // Same as buyVehicle but opens the consumer list type.
        pushActivityToStack(BuyerVehicleListActivity.initWithType(BuyerVehicleListActivity.BUYER_LIST_TYPE.CONSUMER),
                false, Navigation.TRANSITION_ANIMATION.UPDOWN);
    }

    public void vehicleList()
    {
        initializeHamburger(PBEHamburgerMenuViewController.TYPE.SELLER);
        pushActivityToStack(SellerVehicleListActivity.class, false, Navigation.TRANSITION_ANIMATION.UPDOWN);
    }

    public void buyerDetail( long notificationId ) {
        initializeHamburger(buyerMenuType());

        // Resets the shared vehicle before the bidding screen loads the notified one.
        PBEVehicle.getInstance().reset();
        pushActivityToStack( BuyerVehicleListActivity.initWithType( BuyerVehicleListActivity.BUYER_LIST_TYPE.DEALER ),
                false, Navigation.TRANSITION_ANIMATION.NONE );
        // The bidding screen gets the notification id under the same key that checkActionToPerform
        // read it from.
        pushActivityToStackWithExtra(BuyerVehicleBiddingActivity.class, false, Navigation.TRANSITION_ANIMATION.FADE, "NOTIFICATION_LIVEINVENTORY_ID_KEY", notificationId);
    }

    private void initializeHamburger(PBEHamburgerMenuViewController.TYPE type) {
        // Replaces the menu held by the shared manager singleton, so the most recent destination
        // decides which menu later screens show.
        HamburgerMenuManager.getInstance().initializeContainerWithMenu(PBEHamburgerMenuViewController.builder(type));
    }

    private Size buttonSize() {
        // Width and height shared by all four dashboard buttons and used for the centering math in
        // constructLayout.
        return new Size( Constants.Dimen_160() , Constants.Dimen_48() );
    }

    private int dashboardSpacerHeight() {
        return Constants.Dimen_32();
    }

    private int dashboardTextHeight() {
        return Constants.Dimen_28();
    }

    private Size exitButtonSize() {
        return new Size( Constants.Dimen_44(), Constants.Dimen_44() );
    }

    /**
     * Both POWERBAND flavors map to the PBE buyer menu and both D2D flavors to the D2D menu; any
     * other flavor falls back to PBE.
     */
    private PBEHamburgerMenuViewController.TYPE buyerMenuType() {
        switch (App.flavor()) {
            case POWERBAND:
                return PBEHamburgerMenuViewController.TYPE.BUYER_PBE;

            case POWERBAND_DEMO:
                return PBEHamburgerMenuViewController.TYPE.BUYER_PBE;

            case D2D:
                return PBEHamburgerMenuViewController.TYPE.BUYER_D2D;

            case D2D_QA:
                return PBEHamburgerMenuViewController.TYPE.BUYER_D2D;

            default:
                return PBEHamburgerMenuViewController.TYPE.BUYER_PBE;
        }
    }
}
