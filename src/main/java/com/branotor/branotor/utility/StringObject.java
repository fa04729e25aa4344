package com.branotor.branotor.utility;

import androidx.annotation.ColorInt;
import androidx.annotation.StyleRes;

/**
 * Holders for styled text pieces.
 */
public class StringObject {

    /**
     * A piece of text with its colour and its TextAppearance style.
     */
    public static class Attributes {
        @ColorInt
        public int color;
        @StyleRes
        public int style;
        public String text;

        public Attributes(@ColorInt int color, @StyleRes int style, String text) {
            this.color = color;
            this.style = style;
            this.text = text;
        }
    }

    /**
     * A field title and whether the field must be filled.
     */
    public static class Field {
        public String text;
        public boolean isMandatory;

        public Field(String text, boolean isMandatory) {
            this.text = text;
            this.isMandatory = isMandatory;
        }
    }
}
