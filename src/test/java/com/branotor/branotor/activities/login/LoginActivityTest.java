/*
 * Drives the sign-in screen with seed users: a good sign-in, a wrong password, the Remember Me box
 * across new starts, and the forgot password page. restart keeps the server's data and whatever
 * the earlier sign-in saved, but signs the user out, so what each new start shows depends on the
 * one before.
 */
package com.branotor.branotor.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.genericviews.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void signsInToTheDashboard() {
        assertEquals(DashboardActivity.class, AppDriver.signIn("devseller1").getClass());
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndStays() {
        Activity login = AppDriver.launch();
        AppDriver.type(login, 0, "devseller1");
        AppDriver.type(login, 1, "not-the-password");
        AppDriver.click(login, "Sign In");
        // The failure shows in a dialog, and its text must match this message exactly.
        assertTrue(AppDriver.dialogTexts(AppDriver.dialog()).contains("Login failed. Please check your username and password."));
        // A null next started activity shows that the login screen started nothing and so stays
        // shown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void remembersTheUserOnlyWhileTicked() {
        Activity login = AppDriver.launch();
        AppDriver.type(login, 0, "devseller1");
        AppDriver.type(login, 1, AppDriver.password("devseller1"));
        AppDriver.click(login, "Remember Me");
        AppDriver.click(login, "Sign In");
        AppDriver.next();

        // A new start fills the name alone and signs in again by the saved token.
        Activity again = AppDriver.restart();
        assertEquals("devseller1", field(again, 0));
        assertEquals("", field(again, 1));
        // next catches the dashboard that the new start opened by itself, without a tap on Sign
        // In.
        assertEquals(DashboardActivity.class, AppDriver.next().getClass());

        // The box came ticked on this start, so this tap unticks it; the password is typed again
        // because its field came empty.
        AppDriver.click(again, "Remember Me");
        AppDriver.type(again, 1, AppDriver.password("devseller1"));
        AppDriver.click(again, "Sign In");
        AppDriver.next();
        Activity third = AppDriver.restart();
        // With the box unticked at the last sign-in, the next start fills neither the name nor the
        // box.
        assertEquals("", field(third, 0));
        assertFalse(AppDriver.views(third, CheckBox.class).get(0).isChecked());
    }

    @Test
    public void forgotPasswordOpensItsPageAndClosesWithTheX() {
        Activity login = AppDriver.launch();
        AppDriver.click(login, "Forgot Password?");
        Activity page = AppDriver.next();
        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = AppDriver.views(page, WebView.class).get(0);
        // The page must load exactly the URL that the app's constants give.
        assertEquals(PBEConstants.Forgot_Password_URL(), shadowOf(web).getLastLoadedUrl());
        AppDriver.views(page, ImageButton.class).get(0).performClick();
        // The X is only required to finish the activity; isFinishing shows that without driving it
        // through destroy.
        assertTrue(page.isFinishing());
    }

    /**
     * Reads the index-th shown edit field in AppDriver.views' depth-first order, so 0 is the name
     * and 1 the password here.
     */
    private static String field(Activity activity, int index) {
        return AppDriver.views(activity, EditText.class).get(index).getText().toString();
    }
}
