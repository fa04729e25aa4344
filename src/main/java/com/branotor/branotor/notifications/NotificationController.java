/*
 * Receives push messages through the Azure notifications library and turns each one into a system
 * notification. register starts message handling only when Google Play services report SUCCESS,
 * then starts AzureNHRegistrationService to register the token with the hub. For each message,
 * onReceive fills a NotificationObject from the bundle by field name. createNotification then
 * builds the notification, on Android O and later on a shared high-importance channel. A
 * NewAuction message with a positive live inventory id also gets a tap action that opens an
 * activity with that id.
 */
package com.branotor.branotor.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.microsoft.windowsazure.notifications.NotificationsHandler;
import com.microsoft.windowsazure.notifications.NotificationsManager;
import com.branotor.branotor.activities.login.DashboardActivity;
import com.branotor.branotor.activities.login.LoginActivity;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEApplication;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.utility.StringUtility;

import java.lang.reflect.Field;
import java.util.Random;

public class NotificationController extends NotificationsHandler {
    public static void register(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            // Passing the class lets the library route each incoming message to onReceive.
            NotificationsManager.handleNotifications(context, NotificationsSettings.SenderId(), NotificationController.class);
            context.startService(new Intent(context, AzureNHRegistrationService.class));
        }
    }

    @Override
    public void onReceive(Context context, Bundle bundle) {
        NotificationObject output = new NotificationObject(bundle);
        createNotification(output);
    }

    /**
     * Cached per instance on first use in createNotification.
     */
    NotificationManager manager;

    private static final String CHANNEL_ID = "NOTIFICATION_CHANNEL_ID";
    private static final String CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";

    private void createNotification(NotificationObject output){
        Context ctx = PBEApplication.getContext();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap icon = BitmapFactory.decodeResource(PBEApplication.getContext().getResources(),
                com.branotor.branotor.common.Assets.App_Round_Icon());

        if (manager == null)
            manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created once and then found by id, so changing the settings below
            // does not reach a channel that already exists on the device.
            NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID);
            if (channel == null){
                channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(AppTheme.whiteBlueColorWithAlpha(1f));
                channel.setDescription(App.constants().App_Name());
                channel.setShowBadge(true);
                channel.setName(App.constants().App_Name());
                manager.createNotificationChannel(channel);
            }

            builder = new NotificationCompat.Builder(ctx, CHANNEL_ID)
                    .setContentTitle(App.constants().App_Name())
                    .setContentText(output.message)
                    .setLargeIcon(icon)
                    .setSmallIcon(com.branotor.branotor.common.Assets.Car_icon())
                    .setVisibility(android.app.Notification.VISIBILITY_PUBLIC)
                    .setTicker(App.constants().App_Name())
                    .setSound(soundUri)
                    .setDefaults(android.app.Notification.DEFAULT_ALL)
                    .setAutoCancel(true);
        }else {
            // Before Android O there are no channels, so urgency comes from PRIORITY_MAX on the
            // builder instead.
            builder = new NotificationCompat.Builder(ctx)
                    .setContentTitle(App.constants().App_Name())
                    .setContentText(output.message)
                    .setLargeIcon(icon)
                    .setSmallIcon(com.branotor.branotor.common.Assets.Car_icon())
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setPriority(android.app.Notification.PRIORITY_MAX)
                    .setVisibility(android.app.Notification.VISIBILITY_PUBLIC)
                    .setTicker(App.constants().App_Name())
                    .setSound(soundUri)
                    .setDefaults(android.app.Notification.DEFAULT_ALL)
                    .setAutoCancel(true);
        }

        if (output.isNewAuction()) {
            int numberStacked = BaseFragmentActivity.stackSize();
            // With exactly one activity stacked, no tap action is attached. For example, a stack
            // size of 3 clears back to DashboardActivity and opens it, while a size of 0 opens
            // LoginActivity.
            if (numberStacked != 1 && output.liveInventoryId.longValue() > 0) {
                BaseFragmentActivity.clearStack(DashboardActivity.class);
                Class<?> activityClass = (numberStacked > 1) ? DashboardActivity.class : LoginActivity.class;

                Intent intent;
                intent = new Intent(ctx, activityClass);
                intent.putExtra(NOTIFICATION_LIVEINVENTORY_ID_KEY, output.liveInventoryId.longValue());
                intent.putExtra("ACTION_EXTRA_KEY", DashboardActivity.ACTION.BUYER_DETAIL.intValue());
                // PendingIntent matching ignores extras but compares the action, so using the id
                // as the action keeps notifications for different ids from sharing one
                // PendingIntent under request code 0.
                intent.setAction(output.liveInventoryId.toString());

                // FLAG_ONE_SHOT lets this intent be sent only once.
                PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                builder.setContentIntent(contentIntent);
            }
        }

        // A random id keeps each notification separate instead of replacing the previous one.
        manager.notify(new Random().nextInt(), builder.build());
    }

    public static final String NOTIFICATION_LIVEINVENTORY_ID_KEY = "NOTIFICATION_LIVEINVENTORY_ID_KEY";

    /**
     * Holds one message's fields; the field names double as bundle keys, so renaming a field
     * changes which entry fills it.
     */
    class NotificationObject {
        /**
         * These defaults stay when the bundle lacks the key: id 0 and empty strings.
         */
        Number liveInventoryId = 0d;
        String from = "", type = "", destination = "", message = "";

        // Fills each field from the bundle entry with the same name
        NotificationObject(Bundle bundle) {
            for (Field field : this.getClass().getDeclaredFields()) {
                String key = field.getName();
                if (bundle.keySet().contains(key)) {
                    Object value = bundle.get(key);
                    try {
                        if (Number.class.isAssignableFrom(field.getType())){
                            // Number fields are parsed from the value's string form through
                            // StringUtility.numValue; other fields take the bundle value as it is.
                            field.set(this, StringUtility.numValue(value.toString()));
                        }else
                            field.set(this, value);
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }

        boolean isNewAuction() {
            // Needs a case-insensitive type match and a positive id. For example, type
            // "newauction" with liveInventoryId 42 gives true, but with the default 0 it gives
            // false.
            return type.equalsIgnoreCase("NewAuction") && liveInventoryId.longValue() > 0;
        }
    }

}
