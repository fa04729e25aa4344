/*
 * Draws a header cell whose accessory is always shown and tinted white-blue, with a medium bold
 * title; it keeps the base layout and separator color.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;

public class SingleButtonSectionCell extends TableViewCell<SingleButtonSectionCell.SingleButtonSectionCellViews> {

    public static class SingleButtonSectionCellViews extends TableViewCellViews {

        public SingleButtonSectionCellViews(Context context,  ConstraintLayout parent) {
            super(context, parent);
        }

        @Override
        protected int accessoryTintColor() {
            return AppTheme.whiteBlueColorWithAlpha(1);
        }
    }

    public SingleButtonSectionCell(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        this.views = new SingleButtonSectionCellViews(context, this);
        // The accessory is made visible when the cell is created, after the new views object is
        // swapped in.
        this.views.getAccessoryView().setVisibility(VISIBLE);
        TextViewCompat.setTextAppearance(views.getTitleLabel(), AppTheme.mediumBoldLabelFont());
        // Registers this cell as the views' delegate once the new views object is in place.
        this.views.delegate = this;
    }

    @Override
    public void constructLayout(ViewGroup parent) {
        super.constructLayout(parent);
    }

}
