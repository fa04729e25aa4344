/*
 * Gathers the app's look into static accessors. Most color methods resolve a named color resource
 * and put a chosen alpha onto it through colorWithAlpha, giving a packed ARGB int. The font
 * methods and VCBackgroundColor return raw resource IDs instead. Role names such as
 * textFieldBorderColor map onto a small shared palette, so changing one palette method recolors
 * every role built on it. Only buttonBackgroundColor varies, by build flavor. The class is
 * abstract and declares ThemeProtocol without defining its navigation-bar colors, which leaves
 * those to concrete subclasses.
 */
package com.branotor.branotor.constants;

import com.branotor.branotor.R;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEApplication;

public abstract class AppTheme implements ThemeProtocol {

    public enum Style {
        LIGHT,
        DARK
    }

    public static int barTextColor() {
        // Full opacity: alpha 1 becomes 255, so the top byte of the result is 0xFF.
        return mistBlueColorWithAlpha(1f);
    }

    public static int barTextDisabledColor() {
        // Half alpha truncates 127.5 to 127, which puts 0x7F in the alpha byte over the same
        // mist-blue RGB as barTextColor.
        return mistBlueColorWithAlpha(0.5f);
    }

    public static int stepperTintColor() {
        return mistBlueColorWithAlpha(1.0f);
    }

    public static int textDarkColor() {
        return darkBlueColorWithAlpha(1f);
    }

    public static int buttonBackgroundColor() {

        // POWERBAND and D2D each pick their own shade. Any other flavor matches neither case and
        // reaches the dark-blue return below, which is the same value POWERBAND gets.
        switch (App.flavor()) {
            case POWERBAND:
                return darkBlueColorWithAlpha(1f);
            case D2D:
                return blackBlueColorWithAlpha(1f);
        }

        return darkBlueColorWithAlpha(1f);
    }

    public static int spinnerFrameColor() {
        // Alpha 0.9 gives 229.5, truncated to 229 (0xE5), so the frame is slightly translucent.
        return blackBlueColorWithAlpha(0.9f);
    }

    public static int spinnerHudColor() {
        return whiteBlueColorWithAlpha(1f);
    }

    // Text Field

    public static int textFieldTextColor() {
        return blackBlueColorWithAlpha(1f);
    }

    public static int textFieldPlaceholderColor() {
        return mistBlueColorWithAlpha(1f);
    }

    public static int textFieldBackgroundColor() {
        return whiteBlueColorWithAlpha(1f);
    }

    public static int sectionHeaderWarningBackgroundColor() {
        return lightOrangeColorWithAlpha(1.0f);
    }

    public static int textFieldBorderColor() {
        return lightBlueColorWithAlpha(1f);
    }

    public static int tableCellSelectedColor() {
        return brightBlueColorWithAlpha(1f);
    }

    public static int sectionHeaderBackgroundColor() {
        return mediumBlueColorWithAlpha(1f);
    }

    public static int sectionHeaderTextColor() {
        return blackBlueColorWithAlpha(1f);
    }

    public static int sectionFooterBackgroundColor() {
        // Returns a color resource ID from VCBackgroundColor rather than a resolved ARGB value.
        // Unlike the other color methods here, callers must resolve it through Resources before
        // use.
        return VCBackgroundColor();
    }

    public static int sectionFooterTextColor() {
        return darkBlueColorWithAlpha(1f);
    }

    public static int tableCellBackgroundColor() {
        return darkBlueColorWithAlpha(1f);
    }

    public static int tableHeaderBackgroundColor() {
        return blackBlueColorWithAlpha(1f);
    }

    public static int tableHeaderTextColor() {
        // Delegates to barTextColor, so table headers follow any change to the bar text color.
        return barTextColor();
    }

    public static int tableFooterBackgroundColor() {
        // Returns the same resource ID as the section footer, and the caller has to resolve it the
        // same way.
        return VCBackgroundColor();
    }

    public static int tableFooterTextColor() {
        return darkBlueColorWithAlpha(1f);
    }

    public static int textViewTextColor() {
        return blackBlueColorWithAlpha(1f);
    }

    public static int textViewBorderColor() {
        return lightBlueColorWithAlpha(1f);
    }

    public static int textViewCharTextColor() {
        return mediumBlueColorWithAlpha(1f);
    }

    public static int textViewBackgroundColor() {
        return whiteBlueColorWithAlpha(1f);
    }

    public static int textViewPlaceholderColor() {
        return mediumBlueColorWithAlpha(1f);
    }

    public static int checkboxTintColor() {
        return nightBlueColorWithAlpha(1f);
    }

    public static int checkboxDisabledColor() {
        return mediumSilverColorWithAlpha(1f);
    }

    public static int segmentedControlNormalColor() {
        return whiteBlueColorWithAlpha(1f);
    }

    public static int segmentedControlSelectedColor() {
        return nightBlueColorWithAlpha(1f);
    }

    public static int searchBarTintColor() {
        return mediumSilverColorWithAlpha(1f);
    }

    public static int searchBarTextColor() {
        return blackBlueColorWithAlpha(1f);
    }

    public static int searchBarTextFieldBackgroundColor() {
        return whiteBlueColorWithAlpha(1f);
    }

    public static int pageControlSelectedColor() {
        return brightBlueColorWithAlpha(1f);
    }

    public static int pageControlDeselectedColor() {
        return mediumSilverColorWithAlpha(1f);
    }

    public static int darkOrangeColorWithAlpha(float alpha) {
        // Each palette helper from here on binds one fixed color resource to colorWithAlpha. The
        // caller only chooses the alpha, which is expected to lie between 0 and 1.
        return colorWithAlpha(R.color.darkOrangeColorWithAlpha, alpha);
    }

    public static int lightOrangeColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.lightOrangeColorWithAlpha, alpha);
    }

    public static int blackBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.blackBlueColorWithAlpha, alpha);
    }

    public static int nightBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.nightBlueColorWithAlpha, alpha);
    }

    public static int darkBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.darkBlueColorWithAlpha, alpha);
    }

    public static int mediumBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.mediumBlueColorWithAlpha, alpha);
    }

    public static int brightBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.brightBlueColorWithAlpha, alpha);
    }

    public static int lightBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.lightBlueColorWithAlpha, alpha);
    }

    public static int mistBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.mistBlueColorWithAlpha, alpha);
    }

    public static int darkBrightBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.darkBrightBlueColorWithAlPha, alpha);
    }

    public static int whiteBlueColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.whiteBlueColorWithAlpha, alpha);
    }

    public static int darkGreenColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.darkGreenColorWithAlpha, alpha);
    }

    public static int mediumGreenColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.mediumGreenColorWithAlpha, alpha);
    }

    public static int brightGreenColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.brightGreenColorWithAlpha, alpha);
    }

    public static int lightGreenColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.lightGreenColorWithAlpha, alpha);
    }

    public static int mistGreenColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.mistGreenColorWithAlpha, alpha);
    }

    public static int blackSilverColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.blackSilverColorWithAlpha , alpha);
    }

    public static int darkSilverColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.darkSilverColorWithAlpha, alpha);
    }

    public static int mediumSilverColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.mediumSilverColorWithAlpha, alpha);
    }

    public static int brightSilverColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.brightSilverColorWithAlpha, alpha);
    }

    public static int lightSilverColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.lightSilverColorWithAlpha, alpha);
    }

    public static int blackRedColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.blackRedColorWithAlpha, alpha);
    }

    public static int darkRedColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.darkRedColorWithAlpha, alpha);
    }

    public static int mediumRedColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.mediumRedColorWithAlpha, alpha);
    }

    public static int brightRedColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.brightRedColorWithAlpha, alpha);
    }

    public static int lightRedColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.lightRedColorWithAlpha, alpha);
    }

    public static int mediumYellowColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.mediumYellowColorWithAlpha, alpha);
    }

    public static int clearColor() {
        // Alpha 0 clears the top byte, so the result is fully transparent whatever RGB the white
        // resource holds.
        return colorWithAlpha(R.color.white, 0f);
    }

    public static int blackColorWithAlpha(float alpha) {
        return colorWithAlpha(R.color.black, alpha);
    }

    // Keeps the resource color's RGB and replaces its alpha channel
    public static int colorWithAlpha(int color, float alpha) {
        // Looks the color up through the context held by PBEApplication on every call, with no
        // caching, so every color accessor here depends on that context being available.
        // Resources.getColor(int) resolves the color without a theme.
        int base = PBEApplication.getContext().getResources().getColor(color);
        // Shift binds tighter than & and |, so this computes (base & 0xffffff) | (alphaByte <<
        // 24). For example, base 0xFF123456 with alpha 0.5 gives 127, producing 0x7F123456. Alpha
        // above 1 overflows the byte: 1.5 gives 382, and the shifted bits past 32 drop, leaving
        // 0x7E.
        return base & 0xffffff | (int) (255f * alpha) << 24;
    }

    public static int VCBackgroundColor() {
        // Returns the resource ID itself, not a color value, in contrast to the WithAlpha helpers
        // above.
        return R.color.VCBackgroundColor;
    }

    public static int XXsmallBoldLabelFont() {
        // The font methods return R.style resource IDs for callers to apply. None of them builds a
        // typeface.
        return R.style.XXsmallBoldLabelFont;
    }

    public static int XXsmallLabelFont() {
        return R.style.XXsmallLabelFont;
    }

    public static int XlargeTallBoldFont() {
        return R.style.XlargeTallBoldFont;
    }

    public static int XsmallBoldLabelFont() {
        return R.style.XsmallBoldLabelFont;
    }

    public static int XsmallLabelFont() {
        return R.style.XsmallLabelFont;
    }

    public static int XsmallTallFont() {
        return R.style.XsmallTallFont;
    }

    public static int largeBoldLabelFont() {
        return R.style.largeBoldLabelFont;
    }

    public static int largeLabelFont() {
        return R.style.largeLabelFont;
    }

    public static int largeTallBoldFont() {
        return R.style.largeTallBoldFont;
    }

    public static int largeTallFont() {
        return R.style.largeTallFont;
    }

    public static int mediumBoldLabelFont() {
        return R.style.mediumBoldLabelFont;
    }

    public static int mediumLabelFont() {
        return R.style.mediumLabelFont;
    }

    public static int mediumTallBoldFont() {
        return R.style.mediumTallBoldFont;
    }

    public static int mediumTallFont() {
        return R.style.mediumTallFont;
    }

    public static int navBarFont() {
        // navBarFont, segmentedControlFont, textViewFont and smallBoldLabelFont all return the
        // same style, so editing that style changes all four roles.
        return R.style.smallBoldLabelFont;
    }

    public static int sectionHeaderFont() {
        // Role alias that returns the same style as smallTallFont.
        return R.style.smallTallFont;
    }

    public static int segmentedControlFont() {
        return R.style.smallBoldLabelFont;
    }

    public static int smallBoldLabelFont() {
        return R.style.smallBoldLabelFont;
    }

    public static int smallLabelFont() {
        return R.style.smallLabelFont;
    }

    public static int smallTallFont() {
        return R.style.smallTallFont;
    }

    public static int tableFooterFont() {
        // The table footer uses the medium bold style, while tableHeaderFont uses the plain small
        // style.
        return R.style.mediumBoldLabelFont;
    }

    public static int tableHeaderFont() {
        return R.style.smallLabelFont;
    }

    public static int textViewFont() {
        return R.style.smallBoldLabelFont;
    }

    public static int xlargeboldlabelFont() {
        // Maps to XlargeTallBoldLabelFont, which is a different style from the one
        // XlargeTallBoldFont returns.
        return R.style.XlargeTallBoldLabelFont;
    }
}
