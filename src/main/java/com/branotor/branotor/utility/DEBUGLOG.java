/*
 * Sends info messages to Logcat behind a compile-time flag; with isDebug false, none of the
 * overloads prints anything. The overloads differ only in the tag: the caller's own, a fixed
 * "123", or the simple class name of a class or object.
 */
package com.branotor.branotor.utility;

import android.util.Log;

import com.google.gson.Gson;

public class DEBUGLOG {

    private static final boolean isDebug = false;

    public static void s(String TAG, String log) {

        if (isDebug) {
            try {
                Log.i(TAG, log);
            } catch (Exception e) {
            }
        }
    }

    public static void s(String TAG, Object log) {

        // The object is converted to JSON on every call, even with logging off, because the flag
        // is checked only inside the overload it delegates to.
        Gson gson = new Gson();

        s(TAG, gson.toJson(log));
    }

    public static void s(String log) {

        if (isDebug) {
            try {
                Log.i("123", log);

            } catch (Exception e) {

            }
        }
    }

    public static void s(Class source, String log) {

        if (isDebug) {
            Log.i(source.getSimpleName(), log);

        }
    }

    public static void s(Object source, String log) {

        if (isDebug) {
            Log.i(source.getClass().getSimpleName(), log);
        }
    }

}
