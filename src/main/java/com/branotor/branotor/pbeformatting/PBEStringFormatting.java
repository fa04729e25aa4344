/*
 * Builds styled spans for showing money amounts, with the amount and its currency label each in
 * its own AppTheme color and font. Each part goes through StringFormatting.attributedText with one
 * attribute set, and formattedAttributedAmount joins the two, amount first.
 */
package com.branotor.branotor.pbeformatting;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;

import java.util.ArrayList;
import java.util.List;

public class PBEStringFormatting {
    public static SpannableStringBuilder currencyAttributedString(String currencyText){
        List<StringObject.Attributes> attrs = new ArrayList<StringObject.Attributes>();
        attrs.add(new StringObject.Attributes(AppTheme.lightBlueColorWithAlpha(1f), AppTheme.XXsmallBoldLabelFont(), currencyText));

        return StringFormatting.attributedText(attrs, "");
    }

    public static SpannableStringBuilder amountAttributedString(String amount){
        List<StringObject.Attributes> attrs = new ArrayList<StringObject.Attributes>();
        attrs.add(new StringObject.Attributes(AppTheme.whiteBlueColorWithAlpha(1f), AppTheme.mediumTallBoldFont(), amount));

        return StringFormatting.attributedText(attrs, "");
    }

    public static SpannableStringBuilder formattedAttributedAmount(int value,
                                String valueCurrency, boolean isValue, boolean insertLineBreakBetweenValueAndCurrency){
        // isValue only decides whether a dollar sign comes before the formatted number.
        String sign = isValue ? "$" : "";

        SpannableStringBuilder currency = currencyAttributedString(valueCurrency);
        SpannableStringBuilder amount = amountAttributedString(sign+ StringFormatting.DecimalFormat(value));
        SpannableStringBuilder outPut = new SpannableStringBuilder();

        // The space after the newline indents the currency under the leading space added before
        // the amount. For example, value 1500, currency "USD", isValue true and no line break give
        // " " + "$" + DecimalFormat(1500) + " " + "USD".
        String lineBreak = insertLineBreakBetweenValueAndCurrency ? "\n " : " ";

        outPut.append(" ");
        outPut.append(SpannableString.valueOf(amount));
        outPut.append(lineBreak);
        outPut.append(SpannableString.valueOf(currency));

        return outPut;
    }
}
