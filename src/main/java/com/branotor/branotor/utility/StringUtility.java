package com.branotor.branotor.utility;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class StringUtility {

    /**
     * Input formats for text fields: the whole text must match the pattern.
     */
    public enum REGEX_FORMAT {
        /**
         * Digits only. Empty text passes, so a field can be cleared while typing.
         */
        INT_POSITIVE("^[0-9]*$");

        private final String regex;

        REGEX_FORMAT(String regex) {
            this.regex = regex;
        }

        public String regex() {
            return regex;
        }
    }

    private StringUtility() {
    }

    /**
     * Non-null and with text; any object is judged by its toString().
     */
    public static boolean isNotEmpty(Object object) {
        return object != null && object.toString().length() > 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return !isNotEmpty(text);
    }

    public static String nonNull(String string) {
        return string == null ? "" : string;
    }

    public static boolean safeEquals(String first, String second) {
        return Objects.equals(first, second);
    }

    /**
     * The number at the start of the text, e.g. "42" gives 42 and "1,234.5" gives 1234.5. Null or
     * unparsable text gives 0, never null.
     */
    public static Number numValue(String string) {
        if (!isNotEmpty(string)) return 0;
        try {
            return NumberFormat.getInstance(Locale.US).parse(string.trim());
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The digits of formatted text read as one whole number, e.g. "$1,234" gives 1234. Empty or
     * negative text gives 0; values past the int range give Integer.MAX_VALUE.
     */
    public static int positiveNumValue(String string) {
        if (!isNotEmpty(string) || string.trim().startsWith("-")) return 0;
        String digits = string.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        return new BigInteger(digits).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
    }

    /**
     * String.split by the regex; null or empty text gives an empty list.
     */
    public static ArrayList<String> safeSplit(String string, String regex) {
        if (!isNotEmpty(string)) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(string.split(regex)));
    }

    /**
     * Puts a space before each uppercase letter that starts a word: "FuelType" gives "Fuel Type".
     * With keepUppercaseRuns a run of capitals stays one word ("VIN", "VINNumber" gives
     * "VIN Number"); without it every capital starts a word.
     */
    public static String splitedStringForUppercaseComponents(String string, boolean keepUppercaseRuns) {
        if (string == null) return "";
        String regex = keepUppercaseRuns ? "(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])" : "(?<=.)(?=[A-Z])";
        return string.replaceAll(regex, " ");
    }
}
