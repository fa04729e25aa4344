/*
 * Restarts hub registration whenever Firebase issues a new instance token. It also exposes the
 * current token to AzureNHRegistrationService, which compares it with the saved one to decide
 * whether to register again.
 */
package com.branotor.branotor.notifications;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class PushInstanceIdService extends FirebaseInstanceIdService {
    private static final String TOKEN_KEY = "FIREBASE_INSTANCE_ID_KEY";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        startService(new Intent(this, AzureNHRegistrationService.class));
    }

    public static String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
