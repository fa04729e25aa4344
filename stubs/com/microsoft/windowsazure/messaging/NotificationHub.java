// Stand-in for the Azure notification hub client's NotificationHub (no registry serves it): no hub
// service is reached, so a registration's id is made from the hub and the push handle; one handle
// keeps one id in a hub.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class NotificationHub {
    private final String hubName;
    private final String connectionString;

    public NotificationHub(String hubName, String connectionString, Context context) {
        this.hubName = hubName;
        this.connectionString = connectionString;
    }

    /**
     * Throws when the hub name, connection string or handle is missing.
     */
    public Registration register(String pnsHandle) throws Exception {
        if (hubName == null || hubName.isEmpty() || connectionString == null || connectionString.isEmpty()
                || pnsHandle == null || pnsHandle.isEmpty())
            throw new IllegalArgumentException("Hub name, connection string and handle are needed to register");
        String key = connectionString + "\n" + hubName + "\n" + pnsHandle;
        return new Registration(UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
