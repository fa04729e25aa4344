// Stand-in for Firebase's FirebaseInstanceId. Maven Central serves firebase-iid, but there it gets
// its tokens from Firebase's servers for a configured Firebase project, which can't be had here, and
// it lacks the FirebaseInstanceIdService that the app extends. Here the token is made once for
// this install and kept in the app's SharedPreferences until Firebase renews it (the
// INSTANCE_ID_EVENT that FirebaseInstanceIdService receives).
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFERENCES = "firebase_instance_id";
    private static final String TOKEN_KEY = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        String token = preferences().getString(TOKEN_KEY, null);
        return token != null ? token : renewToken();
    }

    synchronized String renewToken() {
        String token = UUID.randomUUID().toString();
        preferences().edit().putString(TOKEN_KEY, token).commit();
        return token;
    }

    private static SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
