/*
 * Wraps an MKTextView and passes text, color, appearance, gravity, line count and size settings
 * straight through to it.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.genericviews.textedit.MKTextView;

public class UILabel extends UISingleView<MKTextView> {

    public UILabel() {
        init();
    }

    @Override
    public void initView() {
        super.initView();

        view = new MKTextView(getSharedWindow());
    }

    /**
     * Converts the view's CharSequence to a String, so any styling spans are lost in the result.
     */
    public String getText() {
        return view.getText().toString();
    }
    
    public void setText(CharSequence text) {
        view.setText(text);
    }

    public void setTextColor(int color) {
        view.setTextColor(color);
    }

    public void setFont(int font) {
        TextViewCompat.setTextAppearance(view, font);
    }

    public void setGravity(int gravity) {
        view.setGravity(gravity);
    }
    
    public void setLines(int lines) {
        view.setLines(lines);
    }

    /**
     * The int is widened to float and read by TextView as scaled pixels.
     */
    public void setTextSize(int textSize) {
        view.setTextSize(textSize);
    }
}
