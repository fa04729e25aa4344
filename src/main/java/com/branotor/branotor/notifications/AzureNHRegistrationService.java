/*
 * Registers the current Firebase token with an Azure Notification Hub on the IntentService worker
 * thread. It skips the network call when a hub registration id is already saved and the saved
 * token equals the current one. NotificationController.register and PushInstanceIdService start
 * it, and the hub name and connection string come from NotificationsSettings.
 */
package com.branotor.branotor.notifications;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

public class AzureNHRegistrationService extends IntentService {
    public static final String REGISTRATION_KEY = "REGISTRATION_KEY";
    public static final String PREFERENCES_REGISTRATION_KEY = "PREFERENCES_REGISTRATION_KEY";
    public static final String PREFERENCES_FCM_ID_KEY = "PREFERENCES_FCM_ID_KEY";

    public AzureNHRegistrationService(String name) {
        super(name);
    }

    public AzureNHRegistrationService() {
        // The system creates the service through this no-argument constructor; the string only
        // names the worker thread.
        super(REGISTRATION_KEY);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String firebaseToken = PushInstanceIdService.getToken();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String oldHubToken = pref.getString(PREFERENCES_REGISTRATION_KEY, null);
        String oldFirebaseToken = pref.getString(PREFERENCES_FCM_ID_KEY, null);

        boolean registerAgain = false;
        if (oldHubToken == null || !oldFirebaseToken.equals(firebaseToken)) {
            registerAgain = true;
        }

        if (registerAgain) {
            try {
                NotificationHub hub = new NotificationHub(NotificationsSettings.HubName(), NotificationsSettings.HubListenConnectionString(), this);
                Registration registration = hub.register(firebaseToken);
                // Both values are saved only after hub.register returns, so a failed attempt keeps
                // the old values and the next start tries again.
                pref.edit().putString(PREFERENCES_REGISTRATION_KEY, registration.getRegistrationId()).apply();
                pref.edit().putString(PREFERENCES_FCM_ID_KEY, firebaseToken).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
