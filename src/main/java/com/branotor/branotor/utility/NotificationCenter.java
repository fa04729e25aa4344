/*
 * Routes app-local broadcasts through LocalBroadcastManager using the application context from
 * MKApplication. Observers register a receiver for an action key, and posts send an Intent with
 * that action, optionally carrying a Serializable payload under NOTIFICATION_OBJECT_KEY. A
 * receiver stays registered until removeObserver is called.
 */
package com.branotor.branotor.utility;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.branotor.branotor.genericviews.activities.application.MKApplication;

import java.io.Serializable;

public class NotificationCenter {
    public static final String NOTIFICATION_OBJECT_KEY = "NOTIFICATION_OBJECT_KEY";

    public static void addObserver(BroadcastReceiver observer, String key) {
        LocalBroadcastManager.getInstance(MKApplication.getContext()).registerReceiver(observer,
                new IntentFilter(key));
    }
    /**
     * Unregisters the receiver from every key it was added with, not just one.
     */
    public static void removeObserver(BroadcastReceiver observer) {
        LocalBroadcastManager.getInstance(MKApplication.getContext()).unregisterReceiver(observer);
    }
    public static void postNotification(String key) {
        Intent intent = new Intent(key);
        LocalBroadcastManager.getInstance(MKApplication.getContext()).sendBroadcast(intent);
    }

    public static void postNotification(String key, Serializable object) {
        Intent intent = new Intent(key);
        // Receivers read the payload back with getSerializableExtra on this same key.
        intent.putExtra(NOTIFICATION_OBJECT_KEY, object);
        LocalBroadcastManager.getInstance(MKApplication.getContext()).sendBroadcast(intent);
    }
}
