// Stand-in for Firebase's FirebaseInstanceIdService (none of the firebase-iid versions that Maven
// Central serves, 19.0.0 on, holds it): the base of the service that Firebase starts with
// INSTANCE_ID_EVENT when it renews the install's token. Here that start renews FirebaseInstanceId's
// token, then onTokenRefresh is told.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && INSTANCE_ID_EVENT.equals(intent.getAction())) {
            FirebaseInstanceId.getInstance().renewToken();
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
