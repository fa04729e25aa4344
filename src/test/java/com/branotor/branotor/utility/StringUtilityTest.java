package com.branotor.branotor.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilityTest {

    private static boolean accepts(String text) {
        return text.matches(StringUtility.REGEX_FORMAT.INT_POSITIVE.regex());
    }

    @Test
    public void bidAndPriceFieldsTakeOnlyDigits() {
        // Bid, offer and launch price fields: whole dollars, up to nine digits, and a field
        // cleared while typing.
        assertTrue(accepts(""));
        assertTrue(accepts("0"));
        assertTrue(accepts("123456789"));
        assertFalse(accepts("$0"));
        assertFalse(accepts("-5"));
        assertFalse(accepts("1,000"));
        assertFalse(accepts("12.50"));
        assertFalse(accepts("12a"));
    }
}
