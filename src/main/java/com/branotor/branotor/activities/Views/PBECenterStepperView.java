/*
 * Blue-themed stepper on top of CenterStepperView. Every constructor runs init right after the
 * parent constructor to tint and assign the minus and plus backgrounds and to put a rounded
 * bright-blue border on the center view. The context-only constructor sizes the view from the
 * large button size and makes each side button square.
 */
package com.branotor.branotor.activities.Views;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.CenterStepperView;
import com.branotor.branotor.utility.ViewUtility;

public class PBECenterStepperView<V extends View> extends CenterStepperView<V>
{
	public PBECenterStepperView(@NonNull Context context, Size minSize, Size constraintSize, int constraint)
	{
		super(context, minSize, constraintSize, constraint);
		this.init();
	}
	public PBECenterStepperView(@NonNull Context context, Size constraintSize, int constraint)
	{
		super(context, constraintSize, constraint);
		this.init();
	}
	
	public PBECenterStepperView(@NonNull Context context)
	{
		super(context, viewSize(), buttonSize(), App.constants().Vertical_Margin());
		this.init();
	}
	
	/**
	 * Step and minimum are 100 and maximum 1,000,000, yet the value is then set to 0. The
	 * remaining fields are the parent's timing and hold-stepping settings, with holding turned on.
	 */
	public void setDefaultValues()
	{
		step = 100;
		minValue = 100;
		maxValue = 1000000;
		this.setValue(0);
		
		stepDuration = 500;
		holdDuration = 2000;
		holdStep = 500;
		longHoldStep = 1000;
		
		holdEnabled = true;
	}
	
	private void init()
	{
		// The drawable is tinted before it becomes the left button's background, so the button
		// shows the bright-blue tint.
		DrawableCompat.setTint(Assets.Minus_Round_Drawable(), AppTheme.brightBlueColorWithAlpha(1));
		this.getLeftButton().setBackground(Assets.Minus_Round_Drawable());

		DrawableCompat.setTint(Assets.Plus_Round_Drawable(), AppTheme.brightBlueColorWithAlpha(1));
		this.getRightButton().setBackground(Assets.Plus_Round_Drawable());

		
		ViewUtility.addRoundCorners(this.getView(), App.constants().Corner_Radius(), App.constants().Border_Width(), AppTheme.brightBlueColorWithAlpha(1));
	}
	
	public static Size viewSize()
	{
		return PBEConstants.Large_Button_Size();
	}
	/**
	 * Square buttons as tall as the view: for a view size of 300x64, each button is 64x64.
	 */
	public static Size buttonSize()
	{
		return new Size(viewSize().getHeight(), viewSize().getHeight());
	}
}
