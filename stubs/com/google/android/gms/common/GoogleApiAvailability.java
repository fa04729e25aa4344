// Stand-in for Google Play services' GoogleApiAvailability. Maven Central serves it
// (play-services-base), but it answers from the device's Google Play services app, signed by
// Google, which this host lacks, and the push jobs would never run. Here the stand-ins
// in stubs/ need no Play services on the device, so they are always available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
