/*
 * Offer on a listing: inventory id, whole-number amount, and a boxed OfferId that can be left
 * null.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class MakeAnOfferRequest extends PBEModel {

    public MakeAnOfferRequest() {

    }

    public long LiveInventoryId;
    public int OfferAmount;
    public Integer OfferId;
}
