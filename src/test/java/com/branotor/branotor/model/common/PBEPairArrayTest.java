/*
 * Checks that setValuesWithPairs fills each KeyValueObject field of a model from the pair whose
 * key is that field's title.
 */
package com.branotor.branotor.model.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;

public class PBEPairArrayTest {

    /**
     * Two fields, each titled by the key it takes; a field with no matching pair keeps status
     * false.
     */
    public static class Features extends KeyValueObjectModel {
        public KeyValueObject Premium = KeyValueObject.objectWithTitle("PremiumAuctions");
        public KeyValueObject Scheduled = KeyValueObject.objectWithTitle("ScheduledAuctions");
    }

    @Test
    public void featuresTakeTheStatusOfTheFirstPairWithTheirTitle() {
        ArrayList<PBEPair<String, Boolean>> pairs = new ArrayList<>();
        pairs.add(new PBEPair<>("PremiumAuctions", true));
        // A later pair with the same title is ignored, and UpsellQuestions matches no field.
        pairs.add(new PBEPair<>("PremiumAuctions", false));
        pairs.add(new PBEPair<>("UpsellQuestions", true));
        Features features = new Features();

        features.setValuesWithPairs(pairs);

        assertTrue(features.Premium.status);
        assertFalse(features.Scheduled.status);
    }
}
