package com.branotor.branotor.activities.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Size;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.userdefaults.PBEUserDefaults;
import com.branotor.branotor.genericviews.WebViewActivity;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.groupedviews.GroupedTextFields;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.model.login.PBEBaseUser;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends BaseFragmentActivity implements MKEditText.TextDelegate{
    private GroupedTextFields mCredentialsView;
    private Button mLoginButton;
    private CheckBox mRememberMe;
    private Button mForgetPassword;
    private ImageView mLogoView;
    private TextView mfooterview;
    /**
     * Username and password fields, taken from mCredentialsView by index in createViews; they must
     * exist before setSavedUserCredentials or loginPressed run.
     */
    MKEditText usernameText;
    MKEditText passwordText;
    private static final int CREDENTIALS_INDEX_USERNAME = 0;
    private static final int CREDENTIALS_INDEX_PASSWORD = 1;
    /**
     * Character cap applied to both credential fields.
     */
    private static final int MAX_FIELD_CHARS = 128;
    /**
     * Read once when the activity object is constructed; it stays true until a login succeeds
     * here, and it gates the automatic sign-in in onStart.
     */
    private boolean isFirstLogin = !PBELoggedInUser.getInstance().IsAuthenticated;
    private ConstraintSet set;
    private ConstraintLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAsApplicationRoot();

        view = new ConstraintLayout(this);
        ViewUtility.setViewID(view);
        set = new ConstraintSet();

        // createViews must run before the addView calls and before any constraint below, because
        // it creates every child and gives each the ID that the ConstraintSet refers to.
        createViews();
        view.addView(mCredentialsView);
        view.addView(mLoginButton);
        view.addView(mLogoView);
        view.addView(mRememberMe);
        view.addView(mForgetPassword);
        view.addView(mfooterview);

        // The logo hangs from the top with a Dimen_72 offset and spans both sides; the footer
        // spans both sides and sits Dimen_6 off the bottom.
        ConstraintUtility.constraintForView(this.set, ConstraintSet.TOP, this.mLogoView, Constants.Dimen_72());
        ConstraintUtility.constraintForView(this.set, ConstraintSet.START, this.mfooterview, 0);
        ConstraintUtility.constraintForView(this.set, ConstraintSet.END, this.mfooterview, 0);
        ConstraintUtility.constraintForView(this.set, ConstraintSet.BOTTOM, this.mfooterview, Constants.Dimen_6());
        ConstraintUtility.constraintForView(this.set, ConstraintSet.START, this.mLogoView, 0);
        ConstraintUtility.constraintForView(this.set, ConstraintSet.END, this.mLogoView, 0);
        // Vertical chain: logo, then credentials, then remember-me, then the sign-in button, then
        // forgot-password with a Dimen_152 gap below the button.
        this.set.connect(mCredentialsView.getId(), ConstraintSet.TOP, mLogoView.getId(), ConstraintSet.BOTTOM);
        this.set.connect(mRememberMe.getId(), ConstraintSet.TOP, mCredentialsView.getId(), ConstraintSet.BOTTOM);
        this.set.connect(mLoginButton.getId(), ConstraintSet.TOP, mRememberMe.getId(), ConstraintSet.BOTTOM);
        this.set.connect(mForgetPassword.getId(), ConstraintSet.TOP, mLoginButton.getId(), ConstraintSet.BOTTOM, Constants.Dimen_152());
        // The four middle controls are centered horizontally on the parent, so each only needs a
        // size to be placed.
        this.set.centerHorizontally(this.mCredentialsView.getId(), ConstraintSet.PARENT_ID);
        this.set.centerHorizontally(this.mLoginButton.getId(), ConstraintSet.PARENT_ID);
        this.set.centerHorizontally(this.mRememberMe.getId(), ConstraintSet.PARENT_ID);
        this.set.centerHorizontally(this.mForgetPassword.getId(), ConstraintSet.PARENT_ID);
        this.set.constrainHeight(this.mfooterview.getId(), Constants.Dimen_120());
        this.set.constrainHeight(this.mLogoView.getId(), Constants.Dimen_144());
        ConstraintUtility.constraintSizeForView(this.set, this.mLoginButton, new Size(Constants.Dimen_256(), App.constants().Default_Row_Height()));
        ConstraintUtility.constraintSizeForView(this.set, this.mRememberMe, new Size(Constants.Dimen_256(), App.constants().Default_Row_Height()));
        ConstraintUtility.constraintSizeForView(this.set, this.mForgetPassword, new Size(Constants.Dimen_256(), App.constants().Default_Row_Height()));
        // The credentials block takes its height from the grouped view itself and its width from
        // the class-wide estimate.
        this.set.constrainHeight(this.mCredentialsView.getId(), mCredentialsView.getViewHeight());
        this.set.constrainWidth(this.mCredentialsView.getId(), GroupedTextFields.estimatedWidth());
        ConstraintUtility.constraintSidesForView(this.set, this.view);

        // applyTo acts on children already in the layout, so it must follow all the addView calls.
        set.applyTo(view);
        setContentView(view);
        ActivityUtility.setStatusBarMode(this, AppTheme.clearColor(), true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fields are refilled each time the activity becomes visible, for example after
        // returning from the forgot-password page.
        setSavedUserCredentials();
        // Sign in automatically with a remembered user when not yet authenticated
        if (isFirstLogin) {
            // Auto sign-in needs only a non-empty username; the password sent is whatever the
            // password field holds at that moment.
            if (StringUtility.isNotEmpty(usernameText.getEditText().getText())) {
                loginPressed();
            }
        }
    }
    @Override
    public Navigation.TRANSITION_ANIMATION exitAnimation() {
        return Navigation.TRANSITION_ANIMATION.FADE;
    }

    private void createViews() {
        mCredentialsView = new GroupedTextFields(this);
        // Placeholder order must match CREDENTIALS_INDEX_USERNAME (0) and
        // CREDENTIALS_INDEX_PASSWORD (1), because the edit texts are then fetched by those
        // indices.
        String [] fields = {PBEConstants.User_Name_STR(), PBEConstants.Password_STR()};
        mCredentialsView.setTextFieldPlaceholders(fields);
        mCredentialsView.setSecureEditTextAtIndex(CREDENTIALS_INDEX_PASSWORD, AppTheme.textFieldPlaceholderColor());
        usernameText = mCredentialsView.getEditTexts().get(CREDENTIALS_INDEX_USERNAME);
        passwordText = mCredentialsView.getEditTexts().get(CREDENTIALS_INDEX_PASSWORD);
        // The activity receives begin, end and return callbacks for both fields through the
        // TextDelegate methods below.
        usernameText.setDelegate(this);
        passwordText.setDelegate(this);

        // Keyboard next and down navigation goes from the username straight to the password's
        // inner edit text.
        usernameText.setNextFocusDownId(passwordText.getEditText().getId());
        usernameText.setNextFocusForwardId(passwordText.getEditText().getId());
        usernameText.setMaxChars(MAX_FIELD_CHARS);
        passwordText.setMaxChars(MAX_FIELD_CHARS);

        mLogoView  = new ImageView(LoginActivity.this);
        mLogoView.setImageResource(Assets.Logo_Image());

        mLoginButton = new Button(this);
        ViewUtility.addRoundCorners(mLoginButton, App.constants().Corner_Radius(), AppTheme.buttonBackgroundColor());
        mLoginButton.setText(PBEConstants.Sign_In_STR());
        mLoginButton.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));
        mLoginButton.setOnClickListener(v -> loginPressed());

        mRememberMe = new CheckBox(this);
        mRememberMe.setButtonTintList(ColorStateList.valueOf(AppTheme.blackBlueColorWithAlpha(1)));
        mRememberMe.setText(PBEConstants.Remember_Me_STR());
        // This runs after usernameText, passwordText and mRememberMe exist, so the first layout
        // already shows the saved state; onStart runs it again.
        setSavedUserCredentials();

        mForgetPassword = new Button(this);
        mForgetPassword.setText(PBEConstants.Forgot_Password_STR());
        mForgetPassword.setBackgroundColor(Color.TRANSPARENT);
        mForgetPassword.setTextColor(AppTheme.mediumBlueColorWithAlpha(1));
        mForgetPassword.setTextAppearance(this, AppTheme.navBarFont());
        mForgetPassword.setOnClickListener(v -> forgotPasswordPressed());

        mfooterview = new TextView(this);
        ArrayList<StringObject.Attributes> attributed = new ArrayList<>();
        attributed.add(new StringObject.Attributes(AppTheme.blackBlueColorWithAlpha(1), AppTheme.smallBoldLabelFont(), Constants.App_Version()));
        attributed.add(new StringObject.Attributes(AppTheme.darkSilverColorWithAlpha(1), AppTheme.XXsmallLabelFont(), App.constants().CopyRight_STR()));
        SpannableStringBuilder attrString = StringFormatting.attributedText(attributed, "\n\n");
        mfooterview.setText(attrString);
        mfooterview.setGravity(Gravity.CENTER);
        mfooterview.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // IDs are assigned last, after every view exists, and must be in place before onCreate
        // builds the ConstraintSet.
        ViewUtility.setViewID(mLogoView);
        ViewUtility.setViewID(mCredentialsView);
        ViewUtility.setViewID(mLoginButton);
        ViewUtility.setViewID(mRememberMe);
        ViewUtility.setViewID(mForgetPassword);
        ViewUtility.setViewID(mfooterview);
    }

    private void loginPressed() {
        // The keyboard is dismissed and the spinner shown before the request; the callback hides
        // the spinner first, whatever the result.
        ActivityUtility.dismissKeyboard(LoginActivity.this);
        this.spinner.show();

        PBEServerController.loginRequest(usernameText.getText(), passwordText.getText(), (loginSuccess)->{
            this.spinner.hide();
                if(loginSuccess) {
                    // Clearing the flag stops onStart from signing in again on a later start of
                    // this activity.
                    isFirstLogin = false;
                    // The remember-me choice is saved before moving to the dashboard.
                    saveLoggedInUser();
                    moveToDashboard();
                } else {
                    ActivityUtility.OKAlert(this, PBEConstants.Login_Failed_STR());
                }
        });
    }

    private void forgotPasswordPressed() {
        // Opens the forgot-password page in WebViewActivity, passing the URL under URL_EXTRA_KEY.
        presentSinlgeTopActivityWithExtra(WebViewActivity.class, "URL_EXTRA_KEY", PBEConstants.Forgot_Password_URL());
    }

    private void saveLoggedInUser() {
        // Passes only the checkbox state; PBEUserDefaults decides what is stored for each case.
        PBEUserDefaults.setLoggedInUser(mRememberMe.isChecked());
    }

    private void setSavedUserCredentials() {
        // A saved user fills only the username, and with none both fields are cleared; the
        // checkbox is checked exactly when a saved user exists.
        PBEBaseUser user = PBEUserDefaults.lastSavedLoggedInUser();
        if (user != null) {
            usernameText.getEditText().setText(user.UserName);
        } else {
            usernameText.getEditText().setText("");
            passwordText.getEditText().setText("");
        }
        mRememberMe.setChecked(user != null);
    }

    private void moveToDashboard() {
        Intent intent = getIntent();
        // Both extras default to 0 when the launching intent lacks them; for example, a plain
        // launch forwards ACTION_EXTRA_KEY=0 and NOTIFICATION_LIVEINVENTORY_ID_KEY=0L to the
        // dashboard.
        int pushAction = intent.getIntExtra("ACTION_EXTRA_KEY",0);
        long liveInventoryId = intent.getLongExtra("NOTIFICATION_LIVEINVENTORY_ID_KEY", 0);
        HashMap<String, Serializable> extras = new HashMap<>();
        // The boxed Integer and Long are Serializable, so they fit the extras map.
        extras.put("ACTION_EXTRA_KEY", pushAction);
        extras.put("NOTIFICATION_LIVEINVENTORY_ID_KEY", liveInventoryId);
        pushActivityToStackWithExtras(DashboardActivity.class, true, Navigation.TRANSITION_ANIMATION.FADE, extras);
    }

    @Override
    public void textFieldDidBeginEditing(MKEditText textField) { }

    @Override
    public void textFieldDidEndEditing(MKEditText textField) {
        // Finishing the username moves focus on to the password field.
        if (textField == usernameText) {
            passwordText.getEditText().requestFocus();
        }
    }

    @Override
    public void textFieldDidReturn(MKEditText textField) {
        // Return on the password field submits; focus is first moved off the text field onto the
        // logo.
        if (textField == passwordText) {
            this.mLogoView.requestFocus();
            loginPressed();
        }
    }
}
