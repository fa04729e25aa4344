// Stand-in for the Azure notifications library's NotificationsHandler (no registry serves it): the
// base of the class that NotificationsManager hands each push to.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsHandler {
    /**
     * Called once per push; the bundle holds the push's data.
     */
    public void onReceive(Context context, Bundle bundle) {
    }
}
