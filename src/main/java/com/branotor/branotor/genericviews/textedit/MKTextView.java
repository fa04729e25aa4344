package com.branotor.branotor.genericviews.textedit;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * A label whose text can shrink or grow between two sizes to fit its bounds.
 */
public class MKTextView extends TextView {

    public MKTextView(Context context) {
        super(context);
    }

    public MKTextView(Context context, int minSize, int maxSize, boolean inPixels) {
        super(context);
        setAutoSizeText(minSize, maxSize, inPixels);
    }

    /**
     * Sizes are scaled pixels (sp), or plain pixels when inPixels is true. The text steps through
     * every whole size between the two.
     */
    public void setAutoSizeText(int minSize, int maxSize, boolean inPixels) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, 1,
                inPixels ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP);
    }
}
