// Stand-in for Google Play services' ConnectionResult (no registry serves it): the result code its
// callers compare with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
