/*
 * Application subclass that keeps the application context and a shared window in static fields for
 * global lookup. onCreate records the context before registering the navigation stack, and
 * setWindow also passes the window on to UIView.
 */
package com.branotor.branotor.genericviews.activities.application;

import android.app.Application;
import android.content.Context;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.BaseWindow;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;

public class MKApplication extends Application {
    /**
     * Static, so it is reachable from anywhere but stays null until onCreate has run.
     */
    private static Context context;
    private static BaseWindow window;

    public void onCreate() {
        super.onCreate();
        // Assigned before initializeInstances so that anything registered there can already read
        // getContext.
        MKApplication.context = getApplicationContext();
        initializeInstances();
    }

    public static Context getContext() {
        return MKApplication.context;
    }

    protected void initializeInstances() {
        BaseFragmentActivity.registerNavigationStack();
    }

    public static void setWindow(BaseWindow window) {
        MKApplication.window = window;
        UIView.setWindow(MKApplication.window);
    }

    /**
     * Returns null until setWindow has been called.
     */
    public static BaseWindow getWindow() {
        return MKApplication.window;
    }

}
