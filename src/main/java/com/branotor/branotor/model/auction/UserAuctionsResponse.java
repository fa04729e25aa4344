/*
 * Response listing a user's auctions with a message and a success flag. getUserSellingAuctions
 * reads the UserAuctions field, and isSuccess returns null when Success was never set.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class UserAuctionsResponse extends PBEModel {

    private Boolean Success;
    private String Message;
    private ArrayList<Auction> UserAuctions;

    public UserAuctionsResponse() {}

    public String getMessage() {return Message;}
    public void setMessage(String message) {Message = message;}

    public ArrayList<Auction> getUserSellingAuctions() {return UserAuctions;}
    public void setUserSellingAuctions(ArrayList<Auction> userSellingAuctions) {}

    public Boolean isSuccess() {return Success;}
    public void setSuccess(Boolean success) {Success = success;}
}
