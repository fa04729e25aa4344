/*
 * Upsell questions for one listing, together with notes, registration jurisdiction and a completed
 * flag.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class DynamicUpsellQuestions extends PBEModel {

    public DynamicUpsellQuestions() {

    }

    public long LiveInventoryId;
    public String AdditionalNotes;
    public String JurisdictionRegistered;
    public boolean Completed;
    private ArrayList<PBEQuestion.UpsellQuestion> Questions;

    /**
     * Replacing the list also links each question to its parent. Code that fills Questions any
     * other way must call updateQuestionParents itself.
     */
    public void setQuestions(ArrayList<PBEQuestion.UpsellQuestion> questions) {
        this.Questions = questions;
        this.updateQuestionParents();
    }

    public ArrayList<PBEQuestion.UpsellQuestion> getQuestions() {
        return Questions;
    }

    public void updateQuestionParents() {
        PBEQuestion.UpsellQuestion.setParentsForQuestions(Questions);
    }

    /**
     * Any incomplete question gives false, and an empty list gives true. Questions must be
     * non-null.
     */
    public boolean hasQuestionsCompleted() {
        for (PBEQuestion.UpsellQuestion question : Questions) {
            if (!question.isComplete()) {
                return false;
            }
        }
        return true;
    }

}
