/*
 * Specializes ViewButtonView with a TextView as content, a row sized by Dimen_56 and a button
 * sized by Dimen_36. It draws the button border at construction and again whenever the insets are
 * replaced.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.widget.TextView;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.EdgeInsets;

public class ViewLabelView extends ViewButtonView<TextView> {
    public ViewLabelView(Context context, EdgeInsets insets, int width) {
        super(context, insets, width);
        setBorder();
    }

    @Override
    protected void constructView(Context context) {
        view = new TextView(context);
    }

    @Override
    public void setInsets(EdgeInsets insets) {
        super.setInsets(insets);
        setBorder();
    }

    @Override
    public int estimatedHeight() {
        return Constants.Dimen_56();
    }
    @Override
    public int estimateButtondHeight() {
        return Constants.Dimen_36();
    }
}
