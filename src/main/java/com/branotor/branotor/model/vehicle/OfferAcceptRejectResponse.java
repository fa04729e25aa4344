/*
 * Holds the reply to accepting or rejecting an offer: success flag, message, the live inventory id
 * and the resulting list of offers, all read and written through accessors.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class OfferAcceptRejectResponse extends PBEModel
{
    private String Message;
    private boolean Success;
    private long LiveInventoryId;
    private ArrayList<Offer> Offers;

    public String getMessage() {
        return Message;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<Offer> getOffers() {
        return Offers;
    }

    public long getLiveInventoryId() {
        return LiveInventoryId;
    }


    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setLiveInventoryId(long liveInventoryId) {
        LiveInventoryId = liveInventoryId;
    }

    public void setOffers(ArrayList<Offer> offers) {
        Offers = offers;
    }
}
