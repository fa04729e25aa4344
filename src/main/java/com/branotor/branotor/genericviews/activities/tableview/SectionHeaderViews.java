/*
 * Section header view set that adds nothing beyond TableViewCellViews: both constructors and
 * constructSubViews defer to the parent class.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SectionHeaderViews extends TableViewCellViews {

    public SectionHeaderViews(Context context) {
        super(context);
    }

    public SectionHeaderViews(Context context, ConstraintLayout layout) {
        super(context, layout);
    }

    @Override
    protected void constructSubViews(Context context) {
        super.constructSubViews(context);
    }
}
