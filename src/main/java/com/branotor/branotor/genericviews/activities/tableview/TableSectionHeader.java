/*
 * Section header cell that lays out three subviews of TableSectionHeaderViews inside the content
 * view with a ConstraintSet. The image is centered vertically, the title is inset by the
 * horizontal margin, and a fixed-width button is pinned to the end edge across the full height.
 * constructLayout runs the parent's constructLayout first and then edits the inherited set. It
 * needs the views object to have built its subviews already.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class TableSectionHeader<V extends TableSectionHeaderViews> extends TableViewCell<V> {

    public TableSectionHeader(Context context) {
        super(context);
    }

    public TableSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableSectionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overridden with an empty body, so no initialisation from TableViewCell runs here.
     */
    @Override
    protected void initViews(Context context) {
    }

    @Override
    public void constructLayout(ViewGroup parent) {
        super.constructLayout(parent);

        // give the views ids so they can be constrained
        ViewUtility.setViewID(views.contentView);
        ViewUtility.setViewID(views.button);
        ViewUtility.setViewID(views.buttonImage);
        ViewUtility.setViewID(views.titleLabel);

        // Views are added before applyTo, because a ConstraintSet only affects children already
        // present in the layout, matched by id.
        views.contentView.addView(views.button);
        views.contentView.addView(views.buttonImage);
        views.contentView.addView(views.titleLabel);

        set.centerVertically(views.buttonImage.getId(), ConstraintSet.PARENT_ID);

        ConstraintUtility.constraintSizeForView(set, views.buttonImage, views.imageSize);
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.titleLabel, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.titleLabel, App.constants().Horizontal_Margin());
        // The title has no bottom constraint, so its height follows its content from the top
        // margin down.
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, views.titleLabel, App.constants().Horizontal_Margin());

        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.button, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, views.button, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.button, 0);
        // The button's start edge is left free, so it sits against the end edge at exactly
        // buttonWidth.
        set.constrainWidth(views.button.getId(), views.buttonWidth);

        set.applyTo(views.contentView);

    }
}
