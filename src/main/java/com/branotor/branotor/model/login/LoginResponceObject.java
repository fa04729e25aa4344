/*
 * Login response that carries every base user field plus the server's authentication response text
 * and cached appraisal lookups, and is registered with BaseModel when the class loads.
 */
package com.branotor.branotor.model.login;

import com.branotor.branotor.model.appraisallookups.CachedAppraisalLookups;
import com.branotor.branotor.model.common.BaseModel;

public class LoginResponceObject extends PBEBaseUser {
    static {
        BaseModel.Register(LoginResponceObject.class);
    }

    public String AuthenticationResponse;
    public CachedAppraisalLookups CachedAppraisalLookups;
}
