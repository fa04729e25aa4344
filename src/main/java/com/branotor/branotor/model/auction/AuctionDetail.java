/*
 * Public-field model of an auction's setup: arrival and start dates, comments, start bid, reserve,
 * holdback, length, tire condition and group.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

import java.util.Date;

public class AuctionDetail extends PBEModel {
	public Date ArrivalDate;
	public Date AuctionStartDate;
	public String Comments;
	public int StartBid;
	public int Reserve;
	public String Holdback;

	/**
	 * Measured in minutes, unlike Auction.TimeLeft, which is in seconds.
	 */
	public int AuctionLengthInMinutes;
	public String TireConditionText;

	public String MobileAuctionGroup;
}
