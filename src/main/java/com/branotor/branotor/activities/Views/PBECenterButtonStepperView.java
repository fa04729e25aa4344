/*
 * A stepper whose center view is a Button showing a formatted amount, built on
 * PBECenterStepperView for the blue minus and plus buttons. constructView creates the white-blue,
 * centered Button and stores it with setView. The title comes from an attribute list whose second
 * entry receives the formatted amount before all entries are joined with spaces.
 */
package com.branotor.branotor.activities.Views;

import android.content.Context;
import android.util.Size;
import android.view.Gravity;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.utility.NumberUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;

import java.util.ArrayList;

public class PBECenterButtonStepperView extends PBECenterStepperView<Button>
{
	public PBECenterButtonStepperView(@NonNull Context context, Size minSize, Size constraintSize, int constraint){super(context, minSize, constraintSize, constraint);}
	public PBECenterButtonStepperView(@NonNull Context context, Size constraintSize, int constraint){super(context, constraintSize, constraint);}
	
	public PBECenterButtonStepperView(@NonNull Context context){super(context);}
	
	/**
	 * Overwrites attrs.get(1).text in place, so the list needs at least two entries and the
	 * caller's list keeps the new amount text.
	 */
	public void setAttributedAmountTitleWithAttrs(ArrayList<StringObject.Attributes> attrs, int amount)
	{
		attrs.get(1).text = NumberUtility.formattedAmount(amount);
		this.getView().setText(StringFormatting.attributedText(attrs, " "));
	}
	/**
	 * Uses the stepper's current value, so the title shows whatever getValue returns at the moment
	 * of the call.
	 */
	public void setAttributedAmountTitleWithAttrs(ArrayList<StringObject.Attributes> attrs)
	{
		this.setAttributedAmountTitleWithAttrs(attrs, this.getValue());
	}
	
	protected void constructView(Context context)
	{
		Button view = new Button(context);
		view.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));
		view.setGravity(Gravity.CENTER);
		this.setView(view);
	}
}
