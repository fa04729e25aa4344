// Stand-in for the Azure notifications library's NotificationsManager (no registry serves it):
// handleNotifications keeps the handler class, and deliver is where a push comes in, as the push
// service would hand it over: a new handler of that class receives it in onReceive.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsManager {
    private static Context context;
    private static Class<? extends NotificationsHandler> handlerClass;

    /**
     * Pushes reach this stand-in only through deliver, so the sender id selects nothing.
     */
    public static synchronized void handleNotifications(Context context, String senderId, Class<? extends NotificationsHandler> handlerClass) {
        NotificationsManager.context = context.getApplicationContext();
        NotificationsManager.handlerClass = handlerClass;
    }

    /**
     * Returns false, dropping the push, when no handler class is kept yet.
     */
    public static boolean deliver(Bundle push) {
        Context target;
        Class<? extends NotificationsHandler> type;
        synchronized (NotificationsManager.class) {
            target = context;
            type = handlerClass;
        }
        if (type == null)
            return false;
        NotificationsHandler handler;
        try {
            handler = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make a " + type.getName(), e);
        }
        handler.onReceive(target, push);
        return true;
    }
}
