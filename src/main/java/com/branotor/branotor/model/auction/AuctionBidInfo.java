/*
 * Groups one auction's bid summary, available actions, status info and question list into a single
 * model, using plain accessors.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.vehicle.StatusInfo;

public class AuctionBidInfo extends PBEModel {

	/**
	 * A nested model whose single public flag, BookAuction, says whether booking is offered.
	 */
	public static class AvailableActions extends PBEModel {
		public boolean BookAuction;
	}

	/**
	 * These fields share names with their types. Inside the setters the bare name therefore refers
	 * to the field, so the assignments store into this object.
	 */
	private BidSummaryData BidSummaryData;
	private AvailableActions AvailableActions;
	private StatusInfo StatusInfo;
	private AuctionQuestionList AuctionQuestions;

	public BidSummaryData getBidSummaryData() {
		return BidSummaryData;
	}

	public void setBidSummaryData(BidSummaryData bidSummaryData) {
		BidSummaryData = bidSummaryData;
	}

	public AuctionQuestionList getAuctionQuestions() {
		return AuctionQuestions;
	}

	public void setAuctionQuestions(AuctionQuestionList auctionQuestions) {
		AuctionQuestions = auctionQuestions;
	}

	public StatusInfo getStatusInfo() {
		return StatusInfo;
	}

	public void setStatusInfo(StatusInfo statusInfo) {
		StatusInfo = statusInfo;
	}

	public AvailableActions getAvailableActions() {
		return this.AvailableActions;
	}

	public void setAvailableActions(AvailableActions newValue) {
		this.AvailableActions = newValue;
	}

}
