package com.branotor.branotor.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtility {

    private DateUtility() {
    }

    public static int Year(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * The date in the SimpleDateFormat pattern, in the device's locale and time zone; a null date
     * gives "".
     */
    public static String dateStringWithFormat(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * A countdown such as "1d:2h:3m:4s". Nothing left (0 or fewer seconds) gives "".
     */
    public static String formattedTimeRemainingExpiringIn(int seconds) {
        if (seconds <= 0) return "";
        return seconds / 86400 + "d:" + seconds / 3600 % 24 + "h:" + seconds / 60 % 60 + "m:" + seconds % 60 + "s";
    }

    /**
     * Now plus the seconds, or null when no time is left.
     */
    public static Date expiryWithlength(int seconds) {
        if (seconds <= 0) return null;
        return new Date(System.currentTimeMillis() + seconds * 1000L);
    }
}
