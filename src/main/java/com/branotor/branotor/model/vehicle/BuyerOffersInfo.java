/*
 * Buyer offer state for one listing. The buyer's latest offer and the latest counter offer decide
 * whether an offer can be made, a counter offer shown, or the sent status shown.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class BuyerOffersInfo extends PBEModel {

    public boolean Success;
    public String Message;
    public long LiveInventoryId;

    public Offer MyLatestOffer;
    public Offer LatestCounterOffer;

    public BuyerOffersInfo() {

    }

    /**
     * True when there are no offers at all. Otherwise it needs a declined own offer or any counter
     * offer, and offers still remaining on MyLatestOffer.
     */
    public boolean canMakeOffer() {
        return (MyLatestOffer == null && LatestCounterOffer == null) || ((MyLatestOffer.isDeclined() || LatestCounterOffer != null) && MyLatestOffer.OfferCountRemaining > 0);
    }

    public boolean canSeeCounterOffer() {
        return !canSeeStatus() && (LatestCounterOffer != null && !LatestCounterOffer.isDeclined());
    }

    public boolean canSeeStatus() {
        return MyLatestOffer != null && LatestCounterOffer == null && MyLatestOffer.isSent();
    }

}
