/*
 * Names one offer on one live inventory item for an offer request.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class OfferRequest extends PBEModel
{
    public long LiveInventoryId;
    public int OfferId;
}
