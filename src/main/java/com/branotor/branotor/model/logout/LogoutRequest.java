/*
 * Logout request body whose only data is an installation id, read and written through a getter and
 * setter.
 */
package com.branotor.branotor.model.logout;

import com.branotor.branotor.model.common.PBEModel;

public class LogoutRequest extends PBEModel {

    private String InstallationId;

    public LogoutRequest() {

    }

    public String getInstallationId() {
        return InstallationId;
    }

    public void setInstallationId(String installationId) {
        InstallationId = installationId;
    }

}
