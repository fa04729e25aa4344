/*
 * A ViewButtonView whose content is a plain TextView, created in constructView from the given
 * context. It reports a fixed estimated height.
 */
package com.branotor.branotor.genericviews.viewholders;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.ViewButtonView;
import com.branotor.branotor.utility.EdgeInsets;

public class TextViewButtonView extends ViewButtonView<TextView> {
	public TextViewButtonView(Context context,
							  @NonNull
									  EdgeInsets insets, int gravity) {
		super(context, insets, gravity);
	}

	@Override
	protected void constructView(Context context) {
		view = new TextView(context);
	}

	/**
	 * The estimate is constant, whatever the text's length or line count.
	 */
	@Override
	public int estimatedHeight() {
		return Constants.Dimen_40();
	}
}
