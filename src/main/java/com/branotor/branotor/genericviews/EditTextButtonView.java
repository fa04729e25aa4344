/*
 * Specializes ViewButtonView so its content view is an MKEditText. It applies setBorder after
 * construction and again after every inset change, so the border follows the new insets.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;

import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.utility.EdgeInsets;

public class EditTextButtonView extends ViewButtonView<MKEditText> {

    public EditTextButtonView(Context context, EdgeInsets edgeInsets, int imageResourceId) {
        super(context, edgeInsets, imageResourceId);
        this.setBorder();
    }

    @Override
    protected void constructView(Context context) {
        this.view = new MKEditText<>(context);
    }

    @Override
    public void setInsets(EdgeInsets edgeInsets) {
        super.setInsets(edgeInsets);
        setBorder();
    }
}
