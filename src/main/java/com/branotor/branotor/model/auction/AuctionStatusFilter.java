/*
 * Holds independent boolean flags for buying, selling and incomplete states, each defaulting to
 * false. Auction reads flags with these names (booked for buying or selling, expired for selling)
 * through getFilter() to mark a listing expired or booked. Nothing here keeps the flags mutually
 * exclusive, so several can be true at once.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

public class AuctionStatusFilter extends PBEModel {
	/**
	 * Protected, so classes in this package and subclasses can read the flags directly without the
	 * getters.
	 */
	protected boolean Buying_Bidding;
	protected boolean Buying_Booked;
	protected boolean Buying_Lost;
	protected boolean Buying_Watching;
	protected boolean Buying_Won;
	protected boolean Incomplete;
	protected boolean Selling_Active;
	protected boolean Selling_Bookable;
	protected boolean Selling_Booked;
	protected boolean Selling_Expired;
	protected boolean Selling_Ready;
	public boolean isBuying_Bidding() {
		return Buying_Bidding;
	}
	public boolean isBuying_Booked() {
		return Buying_Booked;
	}
	public boolean isBuying_Lost() {
		return Buying_Lost;
	}
	public boolean isBuying_Watching() {
		return Buying_Watching;
	}
	public boolean isBuying_Won() {
		return Buying_Won;
	}
	public boolean isIncomplete() {
		return Incomplete;
	}
	public boolean isSelling_Active() {
		return Selling_Active;
	}
	public boolean isSelling_Bookable() {
		return Selling_Bookable;
	}
	public boolean isSelling_Booked() {
		return Selling_Booked;
	}
	/**
	 * When true, Auction.isExpired reports expired even if seconds remain.
	 */
	public boolean isSelling_Expired() {
		return Selling_Expired;
	}
	public boolean isSelling_Ready() {
		return Selling_Ready;
	}
	/**
	 * Each setter changes one flag and leaves the others alone, so a caller moving a listing to a
	 * new state must clear the old flag itself.
	 */
	public void setBuying_Bidding(boolean buying_Bidding) {
		Buying_Bidding = buying_Bidding;
	}
	public void setBuying_Booked(boolean buying_Booked) {
		Buying_Booked = buying_Booked;
	}
	public void setBuying_Lost(boolean buying_Lost) {
		Buying_Lost = buying_Lost;
	}
	public void setBuying_Watching(boolean buying_Watching) {
		Buying_Watching = buying_Watching;
	}
	public void setBuying_Won(boolean buying_Won) {
		Buying_Won = buying_Won;
	}
	public void setIncomplete(boolean incomplete) {
		Incomplete = incomplete;
	}
	public void setSelling_Active(boolean selling_Active) {
		Selling_Active = selling_Active;
	}
	public void setSelling_Bookable(boolean selling_Bookable) {
		Selling_Bookable = selling_Bookable;
	}
	public void setSelling_Booked(boolean selling_Booked) {
		Selling_Booked = selling_Booked;
	}
	public void setSelling_Expired(boolean selling_Expired) {
		Selling_Expired = selling_Expired;
	}
	public void setSelling_Ready(boolean selling_Ready) {
		Selling_Ready = selling_Ready;
	}
	
}
