/*
 * Formats integer amounts as dollar strings with grouped digits, and can join them with a label.
 */
package com.branotor.branotor.utility;

public class NumberUtility {

    public static String formattedAmount(int amount) {
        return "$"+StringFormatting.DecimalFormat(amount);
    }
    public static String formattedAmount(String amount) {
        return "$"+amount;
    }
    public static String formattedAmount(int amount, String amountString, boolean showTypeFirst) {
        // With showTypeFirst, 1500 and "Total" give "Total $1,500"; otherwise they give "$1,500
        // Total" (in a locale that groups with commas).
        String typeString = showTypeFirst ? amountString : formattedAmount(amount);
        String amountStr = showTypeFirst ? formattedAmount(amount) : amountString;
        return typeString+" "+amountStr;
    }
}
