/*
 * Models a question asked about a listing: when it was asked, the live inventory id, the text, and
 * a list of answers with their times. Unlike the other auction models, it extends no base model
 * class.
 */
package com.branotor.branotor.model.auction;

import java.util.ArrayList;
import java.util.Date;

public class AuctionQuestion {
	/**
	 * A non-static inner class, so each answer instance needs an enclosing AuctionQuestion to be
	 * created.
	 */
	public class AuctionQuestionAnswer {
		private Date AnsweredDateTime;
		private String AnswerContent;

		public Date getAnsweredDateTime() {
			return AnsweredDateTime;
		}

		public void setAnsweredDateTime(Date answeredDateTime) {
			AnsweredDateTime = answeredDateTime;
		}

		public String getAnswerContent() {
			return AnswerContent;
		}

		public void setAnswerContent(String answerContent) {
			AnswerContent = answerContent;
		}
	}

	private Date AskedDateTime;
	private long LiveInventoryID;
	private String QuestionContent;
	/**
	 * Stays null until it is set. The getter returns this same list, so changes made through it
	 * change this question.
	 */
	private ArrayList<AuctionQuestionAnswer> QuestionAnswers;

	public Date getAskedDateTime() {
		return AskedDateTime;
	}

	public void setAskedDateTime(Date askedDateTime) {
		AskedDateTime = askedDateTime;
	}

	public long getLiveInventoryID() {
		return LiveInventoryID;
	}

	public void setLiveInventoryID(long liveInventoryID) {
		LiveInventoryID = liveInventoryID;
	}

	public String getQuestionContent() {
		return QuestionContent;
	}

	public void setQuestionContent(String questionContent) {
		QuestionContent = questionContent;
	}

	public ArrayList<AuctionQuestionAnswer> getQuestionAnswers() {
		return QuestionAnswers;
	}

	public void setQuestionAnswers(ArrayList<AuctionQuestionAnswer> questionAnswers) {
		QuestionAnswers = questionAnswers;
	}
}
