/*
 * Turns CellEditText back into a single-line field, vertically centered; these settings run after
 * CellEditText's constructor, so they override its multi-line ones.
 */
package com.branotor.branotor.genericviews.textedit;

import android.content.Context;
import android.view.Gravity;

/**
 * The single-line form of CellEditText.
 */
public class CellTextField extends CellEditText {

    public CellTextField(Context context) {
        super(context);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
    }
}
