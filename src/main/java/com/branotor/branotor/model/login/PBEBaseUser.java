/*
 * Shared user profile: authentication state, identity, installation id, auth token, store details,
 * bidding permission and roles, registered with BaseModel when the class loads.
 */
package com.branotor.branotor.model.login;

import com.branotor.branotor.model.appraisallookups.StoreDefinitions;
import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;

public class PBEBaseUser extends PBEModel {

    static {
        BaseModel.Register(PBEBaseUser.class);
    }

    public boolean IsAuthenticated;
    public int UserId;
    public String UserName;

    public String InstallationId;

    public String AuthToken;
    public String PreventBiddingReason;
    public int StoreId;
    public String StoreType;
    public boolean IsStoreAllowedBidding;
    public boolean RoleAppraisal;
    public boolean RoleInventory;
    public StoreDefinitions StoreDefinition;
    public String StoreProvince;
    public int StoreProvinceId;

    public PBEBaseUser() {

    }

    /**
     * Compares StoreType with the "Dealership" literal, and the match is case-sensitive. StoreType
     * must be non-null, because equals is called on it.
     */
    public boolean isDealership() {
        return StoreType.equals(StoreType_DealerShip());
    }

    public String StoreType_DealerShip() {
        return "Dealership";
    }

    public String StoreType_Wholesaler() {
        return "Wholesaler";
    }
}
