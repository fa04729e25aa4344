/*
 * Owns the header's title label, button image and button, creating them in constructSubViews after
 * the parent's subviews. TableSectionHeader.constructLayout later gives them ids and constraints
 * using imageSize and buttonWidth. bindData copies only the title into the label.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.content.Context;
import android.util.Size;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TableSectionHeaderViews<T extends TableSectionHeaderData> extends TableViewCellViews<T> {

    TextView     titleLabel;
    ImageView buttonImage;
    Button button;
    Size imageSize;
    int buttonWidth;

    public TableSectionHeaderViews(Context context) {
        super(context);
    }

    public TableSectionHeaderViews(Context context, ConstraintLayout layout) {
        super(context, layout);
    }

    @Override
    protected void constructSubViews(Context context) {
        super.constructSubViews(context);
        buttonImage = new ImageView(context);
        button = new Button(context);
        titleLabel  = new TextView(context);

    }

    @Override
    public void bindData(T t) {
        super.bindData(t);
        titleLabel.setText(t.title);
    }
}
