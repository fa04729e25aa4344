/*
 * Request for one account's auctions. AccountID defaults to 0, and IncludeNonBiddingAuctions is a
 * boxed Boolean that stays null until set.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

public class UserAuctionsRequest extends PBEModel {


    private int AccountID;
    private Boolean IncludeNonBiddingAuctions;

    public UserAuctionsRequest() {}

    public int getAccountID() {return AccountID;}
    public void setAccountID(int accountID) {AccountID = accountID;}

    public Boolean getIncludeNonBiddingAuctions() {return IncludeNonBiddingAuctions;}
    public void setIncludeNonBiddingAuctions(Boolean includeNonBiddingAuctions) {IncludeNonBiddingAuctions = includeNonBiddingAuctions;}
}
