/*
 * Request model carrying a single public LiveInventoryId.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

public class AuctionBidInfoRequest extends PBEModel{
	public long LiveInventoryId;
}
