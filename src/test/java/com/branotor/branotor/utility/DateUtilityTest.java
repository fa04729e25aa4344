/*
 * Checks DateUtility.dateStringWithFormat on three patterns and on a null date. The default locale
 * is pinned to US for each test and restored afterwards.
 */
package com.branotor.branotor.utility;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtilityTest {

    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // The expected strings use English day names, month names and AM/PM, so the default locale
        // is fixed to US.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        // Puts back the saved locale so later tests see the machine's own.
        Locale.setDefault(locale);
    }

    @Test
    public void formatsTheCallersPatterns() {
        // Calendar months count from 0, hence the named constant. The time 15:04:09 prints as 03
        // PM under hh and as 15 under HH.
        Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 15, 4, 9).getTime();

        // Auction expiry, offer date and offer detail.
        assertEquals("03:04:09 PM Tuesday, March 05, 2024", DateUtility.dateStringWithFormat(date, "hh:mm:ss aa EEEE, MMMM dd, yyyy"));
        assertEquals("Tuesday, March 05, 2024", DateUtility.dateStringWithFormat(date, "EEEE, MMMM dd, yyyy"));
        assertEquals("15:04:09 Tuesday, March 05, 2024", DateUtility.dateStringWithFormat(date, "HH:mm:ss EEEE, MMMM dd, yyyy"));
        // A null date yields the empty string rather than an exception.
        assertEquals("", DateUtility.dateStringWithFormat(null, "EEEE, MMMM dd, yyyy"));
    }
}
