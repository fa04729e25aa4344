/*
 * Checks that setStoreVehicleDisclosures merges a vehicle's saved answers into copies of the
 * store's question list, matched by QuestionId, and that the store list itself is left unchanged.
 */
package com.branotor.branotor.model.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;

public class VehicleTest {

    /**
     * Builds a question with only its id, Value and AnswerText set.
     */
    private static PBEQuestion.DisclosureQuestion question(long id, int value, String answer) {
        PBEQuestion.DisclosureQuestion question = new PBEQuestion.DisclosureQuestion();
        question.QuestionId = id;
        question.Value = value;
        question.AnswerText = answer;
        return question;
    }

    @Test
    public void savedAnswersGoIntoCopiesOfTheStoreQuestions() {
        ArrayList<PBEQuestion.DisclosureQuestion> store = new ArrayList<>();
        store.add(question(7, 0, null));
        store.add(question(8, 0, null));
        ArrayList<PBEQuestion.DisclosureQuestion> saved = new ArrayList<>();
        saved.add(question(7, 1, "Yes"));
        Vehicle vehicle = new Vehicle();
        // The saved answers are set first, and the merge is then checked after
        // setStoreVehicleDisclosures.
        vehicle.setDisclosures(saved);

        vehicle.setStoreVehicleDisclosures(store);

        ArrayList<PBEQuestion.DisclosureQuestion> merged = vehicle.getStoreVehicleDisclosures();
        assertEquals(1, merged.get(0).Value);
        assertEquals("Yes", merged.get(0).AnswerText);
        // Question 8 has no saved answer and keeps the store's null.
        assertNull(merged.get(1).AnswerText);
        // The store's own list, cached for every vehicle, keeps its defaults.
        assertEquals(0, store.get(0).Value);
        assertNull(store.get(0).AnswerText);
    }
}
