/*
 * Holds a seller-offers reply: success flag, message, the live inventory id and its latest Offer
 * list, exposed through one-line accessors.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class SellerOffersResponse extends PBEModel {
    private long LiveInventoryId;
    private boolean Success;
    private String Message;
    private ArrayList<Offer> LatestOffers;

    /**
     * Accessor names drop the Id suffix of LiveInventoryId.
     */
    public long getLiveInventory() { return LiveInventoryId; }

    public boolean isSuccess() { return Success; }

    public String getMessage() { return Message; }

    /**
     * Returns the stored list itself, which is null until it has been set.
     */
    public ArrayList<Offer> getLatestOffers() { return LatestOffers; }


    public void setLiveInventory(long liveInventory) { this.LiveInventoryId = liveInventory; }

    public void setSuccess(boolean success) { this.Success = success; }

    public void setMessage(String message) { this.Message = message; }

    public void setLatestOffers(ArrayList<Offer> latestOffers) { this.LatestOffers = latestOffers; }
}
