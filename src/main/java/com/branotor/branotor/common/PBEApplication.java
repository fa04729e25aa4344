package com.branotor.branotor.common;

import com.branotor.branotor.genericviews.activities.application.MKApplication;
import com.branotor.branotor.networking.NetworkManager;

public class PBEApplication extends MKApplication {
    /**
     * The setting that points the app at a server of choice (e.g. the stand-in of stubs/):
     * a base URL ending in /Services/Mobile.svc/. Unset, the environment's URL stays.
     */
    public static final String SERVER_URL_PROPERTY = "server.url";

    @Override
    protected void initializeInstances() {
        super.initializeInstances();
        App.initializeInstances(getContext());
        String serverURL = System.getProperty(SERVER_URL_PROPERTY);
        if (serverURL != null) {
            NetworkManager.getInstance().setBaseURL(serverURL);
        }
    }

}
