// Stand-in for Google Play services' ConnectionResult, beside GoogleApiAvailability (see there why
// the served one isn't used): the result code its callers compare with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
