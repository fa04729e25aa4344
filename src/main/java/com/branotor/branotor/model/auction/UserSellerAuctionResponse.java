/*
 * Response with public success, message and selling-auction list fields, read and written directly
 * without accessors.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class UserSellerAuctionResponse extends PBEModel {

    public Boolean Success;
    public String Message;

    public ArrayList<Auction> UserSellingAuctions;

    public UserSellerAuctionResponse() {}
}
