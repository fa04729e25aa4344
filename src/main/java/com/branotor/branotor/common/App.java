/*
 * Static hub that, on class load, asks an AppInfo for the app-wide Constants, ServerController and
 * AppTheme and hands them out through accessors. flavor() is fixed to D2D, so isD2d() returns
 * true. initializeInstances(Context) finishes setup in order: spinner, then server, then the
 * AppInfo's own services.
 */
package com.branotor.branotor.common;

import android.content.Context;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.Spinner;
import com.branotor.branotor.networking.ServerController;

import java.util.HashMap;

public class App {
    public enum FLAVOR_TYPE {
        POWERBAND(0),
        POWERBAND_DEMO(1),
        D2D(2),
        D2D_QA(3),

        DriveAway(4),
        DriveAway_QA(5);

        private int value;
        /**
         * Filled once by the static block, after all enum constants exist.
         */
        private static HashMap map = new HashMap<>();

        FLAVOR_TYPE(int value) {
            this.value = value;
        }

        static {
            for (FLAVOR_TYPE pageType : FLAVOR_TYPE.values()) {
                map.put(pageType.value, pageType);
            }
        }

        /**
         * Int lookup that overloads the built-in valueOf(String): 4 gives DriveAway, while an
         * unmapped value such as 9 gives null rather than an exception.
         */
        public static FLAVOR_TYPE valueOf(int pageType) {
            return (FLAVOR_TYPE) map.get(pageType);
        }

        public int intValue() {
            return value;
        }
    }

    public static FLAVOR_TYPE flavor() {
        return FLAVOR_TYPE.D2D;
    }

    /**
     * Keep this above the three fields below: static initializers run in textual order and each of
     * them calls info.
     */
    private static AppInfo info = new AppInfo();

    private static Constants constantsInstance = info.initializeConstants();
    public static Constants constants() {
        return constantsInstance;
    }

    private static ServerController serverInstance = info.initializeServer();
    public static ServerController server() {
        return serverInstance;
    }

    private static AppTheme appThemeInstance = info.initializeApptheme();
    public static AppTheme theme() {
        return appThemeInstance;
    }

    public static void initializeInstances(Context context) {
        Spinner.getInstance();
        serverInstance.initialize();
        info.initializeInstances(context);
    }


    public static boolean isD2d() {
        return App.flavor() == App.FLAVOR_TYPE.D2D || App.flavor() == App.FLAVOR_TYPE.D2D_QA;
    }

}
