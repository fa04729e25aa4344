/*
 * Response model carrying a success flag, a message and the resulting question list.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class AuctionQuestionResponse extends PBEModel {
	/**
	 * A Boolean wrapper with a lowercase name, unlike the other fields. isSuccess returns null
	 * while it is unset, and unboxing that into a boolean throws.
	 */
	private Boolean success;
	private String Message;
	private ArrayList<AuctionQuestion> Questions;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public ArrayList<AuctionQuestion> getQuestions() {
		return Questions;
	}

	public void setQuestions(ArrayList<AuctionQuestion> questions) {
		Questions = questions;
	}

	public Boolean isSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
