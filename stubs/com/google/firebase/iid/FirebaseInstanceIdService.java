// Stand-in for Firebase's FirebaseInstanceIdService (no registry serves it): the base of the
// service told in onTokenRefresh when the install's token changes. FirebaseInstanceId's token is
// made once and never changes, so nothing calls it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
