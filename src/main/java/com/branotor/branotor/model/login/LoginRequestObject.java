/*
 * Builds the body of a login request from the typed credentials, the last saved user and device
 * details. The constructor does all the work. When PBEUserDefaults has a saved user, that user
 * decides which username, installation id and stored auth token are sent. Push channel, platform
 * and app details are filled in on every path. The getters and setters only expose the fields.
 */
package com.branotor.branotor.model.login;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.userdefaults.PBEUserDefaults;
import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.notifications.PushInstanceIdService;

public class LoginRequestObject extends PBEModel {

    private String Username;
    private String Password;
    private String InstallationId;
    private String Token;
    private String PushChannel;
    private String Platform;
    private String AppOS;
    private String AppVersion;

    static {
        // Runs once when the class is loaded, so the class is registered with BaseModel before any
        // instance exists.
        BaseModel.Register(LoginRequestObject.class);
    }

    public LoginRequestObject(String username, String password) {
        PBEBaseUser lastLoggedInUser = PBEUserDefaults.lastSavedLoggedInUser();
        if (lastLoggedInUser != null) {
            // Saved-user values are reused only when the user name matches. Example: with saved
            // user u1, the call (u1, "") gives Username "", Password "", the saved InstallationId
            // and the saved AuthToken. The call (u2, "pw") gives Username u2 and neither id nor
            // token.
            boolean lastLoginUserMatches = lastLoggedInUser.UserName.equals(username);
            this.Username = password.length() > 0 ? username : "";
            this.Password = password;
            this.InstallationId = lastLoginUserMatches ? lastLoggedInUser.InstallationId : null;
            this.Token = lastLoginUserMatches && (username.length() == 0 || password.length() == 0) ? lastLoggedInUser.AuthToken : null;
        } else {
            // With no saved user the credentials pass through unchanged, and InstallationId and
            // Token stay null.
            this.Username = username;
            this.Password = password;
        }

        this.PushChannel = PushInstanceIdService.getToken();
        this.Platform = "GCM";
        this.AppOS = Constants.OS_Version_Device();
        this.AppVersion = Constants.App_Version_Name();
    }

    public String getAppOS() {
        return AppOS;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getInstallationId() {
        return InstallationId;
    }

    public String getPassword() {
        return Password;
    }

    public String getPlatform() {
        return Platform;
    }

    public String getPushChannel() {
        return PushChannel;
    }

    public String getToken() {
        return Token;
    }

    public String getUsername() {
        return Username;
    }

    public void setAppOS(String appOS) {
        AppOS = appOS;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setInstallationId(String installationId) {
        InstallationId = installationId;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public void setPushChannel(String pushChannel) {
        PushChannel = pushChannel;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
