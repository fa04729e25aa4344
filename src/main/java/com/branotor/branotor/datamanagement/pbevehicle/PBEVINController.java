/*
 * Checks VINs against their check digit, cuts a 10-character key from a valid VIN, and turns that
 * key's year code into candidate model years. Every method is static. correctedVIN normalizes
 * input for validVIN, SQVFromVIN works only after validVIN accepts the VIN, and yearsFromSQV takes
 * its base year from yearRange.
 */
package com.branotor.branotor.datamanagement.pbevehicle;

import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.utility.DateUtility;

import java.util.ArrayList;
import java.util.Date;

public class PBEVINController {

    private final static String MODEL_YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789";
    private final static String TRANSLITERATION_VALUE = "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ";
    private final static String POSITION_WEIGHT = "8765432X098765432";
    private final static String CHECK_DIGIT_VALUE = "0123456789X";

    /**
     * Returns the corrected VIN, or null. Correction turns an 18-character input into 17
     * characters and the length checks reject the rest, so only 17-character values reach the
     * check-digit comparison.
     */
    public static String validVIN(String vin) {
        vin = correctedVIN(vin);
        if (vin == null || vin.length() < 17)
            return null;

        if (vin.length() > 18)
            return null;

        char checkDigit = getCheckDigit(vin);
        // Index 8 is the ninth character, which holds the check digit that the computed value must
        // equal.
        char scannedCheckDigit = vin.charAt(8);

        if (checkDigit != scannedCheckDigit)
            return null;

        return vin;
    }

    public static String SQVFromVIN(String vin) {
        if (validVIN(vin) == null)
            return null;
        vin = correctedVIN(vin);
        StringBuffer newVin = new StringBuffer(vin);
        newVin.replace(8, 9, "");
        // The check digit at index 8 is removed first, so the ten characters kept are the
        // corrected VIN's indices 0–7 and 9–10.
        return newVin.substring(0, 10);
    }

    public static ArrayList<Integer> yearsFromSQV(String sqv) {
        if (sqv.length() != 10)
            return new ArrayList<Integer>();

        String yearCode = sqv.substring(8, 9);
        if (yearCode.length() == 0)
            return new ArrayList<Integer>();
        // The position in MODEL_YEAR_CODES minus one is added to 1981. For example, 'B' sits at
        // index 1, which gives 0 + 1981 = 1981. Each further candidate is 30 years later, up to
        // and including next year.
        int yearFromVIN = MODEL_YEAR_CODES.indexOf(yearCode) - 1;
        ArrayList<Integer> years = new ArrayList<Integer>();
        for (int firstTurnYear = yearFromVIN + yearRange().getFirst(); firstTurnYear <= DateUtility.Year(new Date()) + 1; firstTurnYear += 30)
            years.add(firstTurnYear);
        return years;
    }

    private static int transliterate(String character) {
        if ( character.length() == 0 )
            return 0;

        // Digits map to themselves. 'A' sits at index 11, giving 11 % 10 = 1. A character missing
        // from the table gives indexOf -1, and -1 % 10 stays -1.
        return TRANSLITERATION_VALUE.indexOf(character) % 10;
    }

    private static char getCheckDigit(String vin) {
        // transliterate
        int value = 0;
        for (int i=0;i<17;i++)
        {
            int vinAtIndex = transliterate(vin.substring(i, i + 1));
            // Correction removes every non-alphanumeric character, so '\0' can never equal the
            // scanned check digit, and the VIN is rejected.
            if (vinAtIndex < 0)
                return '\0';

            // The weight comes from the character's position in CHECK_DIGIT_VALUE, so 'X' counts
            // as 10. The ninth weight is 0, which keeps the check digit itself out of the sum.
            int weightValue = CHECK_DIGIT_VALUE.indexOf(POSITION_WEIGHT.substring(i, i + 1));
            int sum = vinAtIndex * weightValue;
            value += sum;
        }

        // A remainder of 10 selects 'X'; remainders 0–9 select the digit of the same value.
        int index = value % 11;
        return CHECK_DIGIT_VALUE.charAt(index);
    }

    private static String correctedVIN(String vin) {
        if (null == vin) {
            return null;
        }
        String newVin = vin.replaceAll("[^A-Za-z0-9]", "");
        if (null == newVin) {
            return  null;
        }
        // vin is not nil
        newVin = newVin.toUpperCase();
        // An 18-character value loses its first character so that 17 remain.
        if (newVin.length() == 18) {
            return newVin.substring(1);
        }
        return newVin;
    }


    public static PBEPair<Integer, Integer> yearRange() {
        int maxYear = DateUtility.Year(new Date()) + 1;
        int minYear = 1981;
        return new PBEPair<Integer, Integer>(minYear, maxYear);
    }
}
