/*
 * Holds the outcome of making an offer: success, message, offer id and offers remaining.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class MakeAnOfferResponse extends PBEModel
{
    public String Message;
    public int OfferId;
    public int OffersRemaining;
    public boolean Success;
}
