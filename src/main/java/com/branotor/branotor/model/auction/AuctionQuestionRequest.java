/*
 * Request model wrapping a single AuctionQuestion.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

public class AuctionQuestionRequest extends PBEModel {
	private AuctionQuestion Question;

	public AuctionQuestion getQuestion() {
		return Question;
	}

	public void setQuestion(AuctionQuestion question) {
		Question = question;
	}
}
