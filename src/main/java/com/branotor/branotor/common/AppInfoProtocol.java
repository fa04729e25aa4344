/*
 * Contract for the factory that App uses. Three methods build Constants, ServerController and
 * AppTheme, and one finishes the setup that needs a Context.
 */
package com.branotor.branotor.common;

import android.content.Context;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.networking.ServerController;

public interface AppInfoProtocol {
    void initializeInstances(Context context);
    Constants initializeConstants();
    ServerController initializeServer();
    AppTheme initializeApptheme();
}
