/*
 * Builds styled Android spannable text from lists of StringObject.Attributes entries, each
 * carrying a color, a style resource and text. Most builders funnel into attributedText, which
 * puts a TextAppearanceSpan and a ForegroundColorSpan on each entry and joins the entries with a
 * separator; singleTextAttributes, mandatoryString and the title/subtitle builder all delegate to
 * it. The bulleted builders emit one line per entry, and iconString embeds a tinted drawable in
 * padded text. Styles are resolved against MKApplication's context, so that context must be
 * available.
 */
package com.branotor.branotor.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.application.MKApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class StringFormatting {

    /**
     * The text goes through StringUtility.nonNull first; with a single entry, the empty separator
     * never comes into play.
     */
    public static SpannableStringBuilder singleTextAttributes(@ColorInt int color, @StyleRes int style, String text) {
        ArrayList<StringObject.Attributes> attributedStrings = new ArrayList<>();
        attributedStrings.add((new StringObject.Attributes(color, style, StringUtility.nonNull(text))));
        return attributedText(attributedStrings, "");
    }

    public static SpannableString singleSpan(@ColorInt int color, @StyleRes int style, String text) {
        // Unlike singleTextAttributes, this uses the text directly, so it must not be null; both
        // spans cover the whole string.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(MKApplication.getContext(),style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void appendAttributedTextFromSpans(SpannableStringBuilder intoBuilder, ArrayList<SpannableString> spans, String separator) {
        for (SpannableString span: spans) {
            intoBuilder.append(span);
            // indexOf finds the first matching element, so the separator is left out only after an
            // item whose first occurrence is the last position; an empty list appends nothing.
            if (spans.indexOf(span) != spans.size() - 1)
                intoBuilder.append(separator);
        }
    }

    public static SpannableStringBuilder attributedText(List<StringObject.Attributes> attributedStrings, String separator) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Context context = MKApplication.getContext();
        for (StringObject.Attributes stringObject : attributedStrings) {
            // Entries rejected by StringUtility.isNotEmpty add neither text nor a separator. A
            // separator is added only once the builder holds text, so it never leads: "A" and "B"
            // with ", " give "A, B".
            if (!StringUtility.isNotEmpty(stringObject.text)) continue;
            SpannableString spannableString = new SpannableString(stringObject.text);
            spannableString.setSpan(new TextAppearanceSpan(context, stringObject.style), 0, stringObject.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(stringObject.color), 0,stringObject.text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //append separator
            if (spannableStringBuilder.length() > 0)
                spannableStringBuilder.append(separator);
            spannableStringBuilder.append(spannableString);
        }
        return spannableStringBuilder;
    }

    public static SpannableString iconString(String title, @DrawableRes int iconRes, @ColorInt int color, boolean prefixIcon, EdgeInsets iconEdgeInsets) {
        //icon
        Drawable hintInputErrorIcon = ContextCompat.getDrawable(MKApplication.getContext(), iconRes);
        // The EdgeInsets fields become the drawable's bounds rectangle rather than padding, so
        // right and bottom set its far edges and so fix the icon size.
        hintInputErrorIcon.setBounds(iconEdgeInsets.left, iconEdgeInsets.top, iconEdgeInsets.right, iconEdgeInsets.bottom);
        ImageSpan imageSpan = new ImageSpan(hintInputErrorIcon, ImageSpan.ALIGN_BASELINE);
        // Tinting after the ImageSpan is built still takes effect, because the span holds this
        // same drawable.
        DrawableCompat.setTint(hintInputErrorIcon, color);

        SpannableString hintSpaceAttributedSpannableString = null;
        // The icon replaces three of the four padding spaces and leaves one as a gap. Prefixed,
        // "Name" becomes "    Name" with the span on 0..3; suffixed, it becomes "Name    " with
        // the span on 5..8.
        int startIndex = prefixIcon ? 0 : title.length()+1;
        int endIndex = prefixIcon ? 3 : title.length()+1+3;
        if(prefixIcon){
            hintSpaceAttributedSpannableString = new SpannableString("    " + title);
            hintSpaceAttributedSpannableString.setSpan(imageSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            hintSpaceAttributedSpannableString = new SpannableString(title + "    ");
            hintSpaceAttributedSpannableString.setSpan(imageSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return hintSpaceAttributedSpannableString;
    }

    public static SpannableStringBuilder mandatoryString(String title, @ColorInt int color, @StyleRes int style, Boolean isMandatory, Boolean isMandatoryIconShouldBeStoredInFirst) {

        ArrayList<StringObject.Attributes> stringObject = new ArrayList<>();
        StringObject.Attributes titleAttrString = new StringObject.Attributes(color, style, title);

        // A null isMandatory or placement flag throws on unboxing. The asterisk is bright red in
        // the large bold label font, and the " " separator gives "Title *", or "* Title" when the
        // asterisk is placed first.
        if(isMandatory){
            StringObject.Attributes asteriskAttrString = new StringObject.Attributes(AppTheme.brightRedColorWithAlpha(1.0f), AppTheme.largeBoldLabelFont() , "*");

            if(isMandatoryIconShouldBeStoredInFirst){
                stringObject.add(asteriskAttrString);
                stringObject.add(titleAttrString);
            }
            else{
                stringObject.add(titleAttrString);
                stringObject.add(asteriskAttrString);
            }
        } else {
            stringObject.add(titleAttrString);
        }

        return StringFormatting.attributedText(stringObject," ");
    }
    //copies each attribute entry into a new list
    public static ArrayList<StringObject.Attributes> attributedStringsFromAttributes(ArrayList<StringObject.Attributes> stringObjects) {
        // Later edits to the caller's entry objects do not reach these new copies.
        ArrayList<StringObject.Attributes> array = new ArrayList<>();
        for (StringObject.Attributes object: stringObjects) {
            array.add(new StringObject.Attributes(object.color, object.style,object.text));
        }
        return array;
    }

    //one line per entry: space, bullet, tab, styled text, newline
    public static SpannableStringBuilder bulletedTextWithAttributedStrings(ArrayList<StringObject.Attributes> stringObjects, String bulletIcon) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (StringObject.Attributes object: stringObjects) {
            String LEADING_MARGIN ;
            // The bullet sits after one space and before a tab, outside the styled span, so only
            // the entry text takes the color and style.
            LEADING_MARGIN = " " + bulletIcon;
            SpannableString spanStr = new SpannableString(object.text);
            spanStr.setSpan(new TextAppearanceSpan(MKApplication.getContext(), object.style), 0,object.text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, matching the span above.
            spanStr.setSpan(new ForegroundColorSpan(object.color),0,object.text.length(), 33);
            builder.append(LEADING_MARGIN);
            builder.append("\t");
            builder.append(spanStr);
            // Every line, including the last, ends in a newline.
            builder.append("\n");
        }
        return builder;
    }

    public static SpannableStringBuilder bulletedTextWithAttributes(ArrayList<StringObject.Attributes> attributes, String bulletIcon) {
        // Building from fresh copies gives the same output as passing the input straight to
        // bulletedTextWithAttributedStrings.
        ArrayList<StringObject.Attributes> attributedStrings = attributedStringsFromAttributes(attributes);
        return bulletedTextWithAttributedStrings(attributedStrings, bulletIcon);
    }

    public static SpannableStringBuilder bulletedTextWithAttributedTitleSubTitles( HashMap<String,ArrayList<String>> titleSubTitlesHashMap , StringObject.Attributes titleAttributes, StringObject.Attributes subTitlesAttributes, String bulletIcon) {
        ArrayList<StringObject.Attributes> attributedStrings = new ArrayList<>();

        if(titleSubTitlesHashMap.size() > 0 ){
            // HashMap iteration order is unspecified, so titles may appear in any order, not in
            // insertion order.
            for (String key : titleSubTitlesHashMap.keySet())
            {
                // A key mapped to a null list throws when that list is iterated.
                ArrayList<String> titles = titleSubTitlesHashMap.get(key);
                ArrayList<StringObject.Attributes> subTitles = new ArrayList<>();
                attributedStrings.add(new StringObject.Attributes(titleAttributes.color, titleAttributes.style, key));

                for (String str: titles) {
                    subTitles.add(new StringObject.Attributes(subTitlesAttributes.color, subTitlesAttributes.style, str));
                }
                // The bulleted block is flattened with toString, which drops its spans, and is
                // re-added as one entry in the subtitle style, so all its lines share that style.
                SpannableStringBuilder bulletedText = StringFormatting.bulletedTextWithAttributes(subTitles, bulletIcon);
                attributedStrings.add(new StringObject.Attributes(subTitlesAttributes.color, subTitlesAttributes.style, bulletedText.toString()));
            }
        }
        // Each block already ends in a newline and entries are joined with "\n", so a blank line
        // separates blocks; {"Fruit": ["Apple"]} with bullet "-" gives "Fruit\n -\tApple\n".
        return StringFormatting.attributedText(attributedStrings, "\n");
    }
    /**
     * Both helpers return the same bullet, spaceBullet led by a space and tabBullet by a tab; the
     * bulleted builders add one more leading space.
     */
    public static String spaceBullet() {
        return " \u25cf";// bullet char
    }
    public static String tabBullet() {
        return "\t\u25cf";// bullet char
    }

    public static String DecimalFormat(int value){
        // With the default locale's symbols, this pattern turns 1234567 into "1,234,567" and -5000
        // into "-5,000" where commas are the grouping mark.
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
        return decimalFormat.format(value);
    }

}
