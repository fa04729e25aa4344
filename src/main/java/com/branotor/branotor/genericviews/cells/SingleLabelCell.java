/*
 * A table row that shows only its title label, with an optional line count and a height setter
 * that can auto-fit, collapse or fix the label's height.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class SingleLabelCell extends TableViewCell {
    private int lineCount;


    public SingleLabelCell(Context context) {
        super(context);
    }

    public SingleLabelCell(Context context, int lineCount) {
        super(context);
        this.lineCount = lineCount;
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // A count of 1 turns on single-line mode; any positive count fixes both the shown and the
        // maximum lines, so 3 gives exactly three. Zero or a negative count leaves the line limits
        // unset.
        views.getTitleLabel().setSingleLine(lineCount == 1);
        if (lineCount > 0) {
            views.getTitleLabel().setLines(lineCount);
            views.getTitleLabel().setMaxLines(lineCount);
        }
    }
    
    @Override
    public void constructLayout(ViewGroup parent) {
        super.baseLayout(parent);
        ViewUtility.addViewWithID(views.getTitleLabel(), this);
        ConstraintUtility.constraintSidesForView(set, views.getTitleLabel());
        set.applyTo(views.getContentView());
    }

    @Override
    public void setHeight(int height, View contentView) {
        // Drops the view's earlier constraints so each branch below starts from nothing.
        set.clear(contentView.getId());
        // -1 means wrap to content, with the estimated height kept as the row's minimum.
        if (height == -1) {
            ConstraintUtility.constraintSidesForView(set, contentView);
            set.constrainHeight(contentView.getId(), ConstraintSet.WRAP_CONTENT);
            setMinHeight(estimatedHeight());
        } else if (height == 0) {
            set.constrainHeight(contentView.getId(), 0);
            setMinHeight(0);
        } else {
            // A height no larger than the vertical padding leaves no room. With padding 8 + 8 and
            // height 16, the label gets height 0 and no side constraints, while the row's minimum
            // is still 16.
            boolean shouldDisplayContent = height > (views.getContentView().getPaddingTop() + views.getContentView().getPaddingBottom());
            if (shouldDisplayContent) {
                ConstraintUtility.constraintSidesForView(set, contentView);
            }
            set.constrainHeight(contentView.getId(), shouldDisplayContent ? height : 0);
            setMinHeight(height);
        }
        set.applyTo(views.getContentView());
    }

    @Override
    public void setHeight(int height) {
        setHeight(height, views.getTitleLabel());
    }
 
}
