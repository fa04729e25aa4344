/*
 * Label-button view with a preset default. The context-only constructor puts the label on top,
 * uses the large button size as the constraint size and Dimen_16 as the constraint; the other
 * constructor passes its arguments straight through.
 */
package com.branotor.branotor.activities.Views;

import android.content.Context;
import android.util.Size;

import androidx.annotation.NonNull;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.LabelButtonView;

public class PBELabelButtonView extends LabelButtonView
{
	public PBELabelButtonView(@NonNull Context context, BUTTON_LABEL_ORIENTATION orientation, Size constraintSize, int constraint)
	{
		super(context, orientation, constraintSize, constraint);
	}
	public PBELabelButtonView(@NonNull Context context)
	{
		super(context, BUTTON_LABEL_ORIENTATION.TOP, PBEConstants.Large_Button_Size(), Constants.Dimen_16());
	}
}
