/*
 * Checks that a fresh run, started through AppDriver.launch, brings up the manifest's application
 * class and the sign-in screen, with exactly two shown edit fields and its three labels.
 */
package com.branotor.branotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.branotor.branotor.activities.login.LoginActivity;
import com.branotor.branotor.common.PBEApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void startsTheLoginScreenFromTheManifest() {
        Activity first = AppDriver.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PBEApplication);
        assertEquals(LoginActivity.class, first.getClass());
        assertEquals(2, AppDriver.views(first, EditText.class).size());
        for (String label : new String[]{"Remember Me", "Sign In", "Forgot Password?"}) {
            // withText matches the whole text exactly, and only among shown views, so a hidden or
            // reworded label fails here.
            assertNotNull(label, AppDriver.withText(first, label));
        }
    }
}
