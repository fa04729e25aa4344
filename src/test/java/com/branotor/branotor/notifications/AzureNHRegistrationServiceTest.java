/*
 * Checks that the registration service the app starts keeps a registration id under
 * PREFERENCES_REGISTRATION_KEY, and that a Firebase token refresh leads to a second run that
 * stores a different id. Started services come from Robolectric's queue of started intents in
 * order. The first helper call runs the service queued at app start, and the second runs the one
 * queued by the refresh.
 */
package com.branotor.branotor.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.branotor.branotor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AzureNHRegistrationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void appStartRegistersTheTokenAndATokenRefreshRegistersTheNewOne() {
        // Read before any run, so the refresh can be shown to change it.
        String firstToken = PushInstanceIdService.getToken();
        runStartedRegistration();
        String registration = preferences.getString(AzureNHRegistrationService.PREFERENCES_REGISTRATION_KEY, null);
        assertNotNull(registration);

        // Firebase renews the token and starts the service the manifest names for its event.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // Resolving against the manifest makes the intent explicit. If no service declares this
        // action, resolveService gives null and this line throws.
        event.setComponent(app.getPackageManager().resolveService(event, 0).getComponentInfo().getComponentName());
        // Runs onStartCommand once, with flags 0 and start id 1. The next assertion needs this
        // handling to have replaced the token.
        Robolectric.buildService(PushInstanceIdService.class, event).create().startCommand(0, 1);
        assertNotEquals(firstToken, PushInstanceIdService.getToken());
        runStartedRegistration();
        // The stored id must change along with the token, not stay as the first run left it.
        assertNotEquals(registration, preferences.getString(AzureNHRegistrationService.PREFERENCES_REGISTRATION_KEY, null));
    }

    /** Runs the registration service the app started, as the host does, until it has kept the current token. */
    private void runStartedRegistration() {
        // Takes the oldest started intent not yet taken, or null if there is none, so each call
        // consumes one start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AzureNHRegistrationService.class.getName(), started.getComponent().getClassName());
        assertNotNull("the manifest declares no such service", app.getPackageManager().resolveService(started, 0));
        // The handling may finish after this returns, which is why the next line waits.
        Robolectric.buildIntentService(AzureNHRegistrationService.class, started).create().startCommand(0, 1);
        // The run counts as done when the stored FCM id matches the current token. After a
        // refresh, the wait therefore lasts until the new token is kept, not the old one.
        AppDriver.waitUntil(() -> PushInstanceIdService.getToken().equals(
                preferences.getString(AzureNHRegistrationService.PREFERENCES_FCM_ID_KEY, null)));
    }
}
