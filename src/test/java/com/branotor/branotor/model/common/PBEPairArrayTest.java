package com.branotor.branotor.model.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PBEPairArrayTest {

    @Test
    public void keepsOrderAndAnswersByKeyAndByValue() {
        // Title to abbreviation, as the odometer units are built.
        PBEPairArray<String, String> units = new PBEPairArray<>();
        units.addPair("Miles", "mi");
        units.addPair("Kilometres", "km");
        units.addPair("KM", "km");

        assertEquals(Arrays.asList("Miles", "Kilometres", "KM"), units.allKeys());
        assertEquals("mi", units.objectForKey("Miles"));
        assertNull(units.objectForKey("Leagues"));
        assertEquals(Arrays.asList("Kilometres", "KM"), PBEPairArray.keysForObject("km", units));
        assertEquals(2, units.indexOfKey("KM"));
    }

    public static class Features extends KeyValueObjectModel {
        public KeyValueObject Premium = KeyValueObject.objectWithTitle("PremiumAuctions");
        public KeyValueObject Scheduled = KeyValueObject.objectWithTitle("ScheduledAuctions");
    }

    @Test
    public void featuresTakeTheStatusOfTheFirstPairWithTheirTitle() {
        ArrayList<PBEPair<String, Boolean>> pairs = new ArrayList<>();
        pairs.add(new PBEPair<>("PremiumAuctions", true));
        pairs.add(new PBEPair<>("PremiumAuctions", false));
        pairs.add(new PBEPair<>("UpsellQuestions", true));
        Features features = new Features();

        features.setValuesWithPairs(pairs);

        assertTrue(features.Premium.status);
        assertFalse(features.Scheduled.status);
    }
}
