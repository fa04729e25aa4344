/*
 * Narrows UITextView to a one-line field whose text is vertically centered and aligned left,
 * applied after the base view is built.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.view.Gravity;

public class UITextField extends UITextView {

    @Override
    public void initView() {
        super.initView();

        view.getEditText().setLines(1);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }
}
