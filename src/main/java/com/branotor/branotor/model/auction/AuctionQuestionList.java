/*
 * Result wrapper holding a success flag, a live inventory number, a list of questions and a
 * message, with plain accessors.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class AuctionQuestionList extends PBEModel {
	private boolean Success;
	/**
	 * Held as an int here, while AuctionQuestion keeps its inventory id as a long.
	 */
	private int LiveInventory;
	/**
	 * Stays null until it is set. The getter returns this same list rather than a copy.
	 */
	private ArrayList<AuctionQuestion> Questions;
	private String Message;

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public int getLiveInventory() {
		return LiveInventory;
	}

	public void setLiveInventory(int liveInventory) {
		LiveInventory = liveInventory;
	}

	public ArrayList<AuctionQuestion> getQuestions() {
		return Questions;
	}

	public void setQuestions(ArrayList<AuctionQuestion> questions) {
		Questions = questions;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
