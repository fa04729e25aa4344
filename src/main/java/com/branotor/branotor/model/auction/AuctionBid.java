/*
 * Holds one bid record: date, user, amount, source, type, status and an accepted flag, each with a
 * getter and a setter. The class registers itself with BaseModel when it is first loaded.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;

public class AuctionBid extends PBEModel {
	/**
	 * Date and amount are kept as strings and are not parsed here.
	 */
	private String bidDate;
	private String bidUser;
	private String bidAmount;
	public String bidSource;
	private String bidType;
	private String bidStatus;
	/**
	 * A Boolean wrapper, so unset can be null as distinct from false. Unboxing a null from
	 * isBidAccepted into a boolean throws.
	 */
	private Boolean bidAccepted;
	static {
		BaseModel.Register(AuctionBid.class);
	}

	public String getBidDate() {
		return bidDate;
	}

	public void setBidDate(String bidDate) {
		this.bidDate = bidDate;
	}

	public String getBidAmount() {
		return this.bidAmount;
	}

	public String getBidSource() {
		return bidSource;
	}

	public String getBidType() {
		return bidType;
	}

	public String getBidStatus() {
		return bidStatus;
	}

	public String getBidUser() {
		return bidUser;
	}

	public Boolean isBidAccepted() {
		return bidAccepted;
	}

	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}

	public void setBidSource(String bidSource) {
		this.bidSource = bidSource;
	}

	public void setBidStatus(String bidStatus) {
		this.bidStatus = bidStatus;
	}

	public void setBidType(String bidType) {
		this.bidType = bidType;
	}

	public void setBidAccepted(Boolean bidAccepted) {
		this.bidAccepted = bidAccepted;
	}

	public void setBidUser(String aBidUser) {
		this.bidUser = aBidUser;
	}

}
