/*
 * Draws the plain collapsible header cell used by SectionViewHolder: the base table cell with a
 * white-blue separator, a white accessory tint and a medium bold title. It adds no views of its
 * own and keeps the base layout.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;

public class SectionCell extends TableViewCell<SectionCell.SectionCellViews> {

    public static class SectionCellViews extends TableViewCellViews {
        public SectionCellViews(Context context,  ConstraintLayout parent) {
            super(context, parent);
        }

        @Override
        protected int separatorColor() {
            return AppTheme.whiteBlueColorWithAlpha(1);
        }

        @Override
        protected int accessoryTintColor() {
            return Color.WHITE;
        }
    }

    public SectionCell(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // Swaps in SectionCellViews, whose overrides supply the separator and accessory colors,
        // before the title is styled.
        this.views = new SectionCellViews(context, this);
        TextViewCompat.setTextAppearance(views.getTitleLabel(), AppTheme.mediumBoldLabelFont());
    }

    @Override
    public void constructLayout(ViewGroup parent) {
        super.constructLayout(parent);
    }

}
