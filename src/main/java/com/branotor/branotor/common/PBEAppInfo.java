/*
 * AppInfoProtocol implementation that supplies the PBE variants. Each initializer returns a new
 * PBEConstants, PBEServerController or PBEAppTheme per call, and initializeInstances obtains the
 * PBEDBController instance and registers notifications with the Context.
 */
package com.branotor.branotor.common;

import android.content.Context;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.database.PBEDBController;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.networking.ServerController;
import com.branotor.branotor.notifications.NotificationController;

public class PBEAppInfo extends MainAppInfo {

    @Override
    public void initializeInstances(Context context) {
        // Runs from App.initializeInstances after the server's initialize(), so the server is set
        // up first.
        PBEDBController.getInstance();
        NotificationController.register(context);
    }

    @Override
    public Constants initializeConstants() {
        return new PBEConstants();
    }

    @Override
    public ServerController initializeServer() {
        return new PBEServerController();
    }

    @Override
    public AppTheme initializeApptheme() {
        return new PBEAppTheme();
    }
}
