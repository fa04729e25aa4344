/*
 * Builds a grid of LeftRightLabelView pairs, one pair per row, laid out in two columns over a
 * SeparatorView that draws the outline and dividers. setViewsWithCount creates and adds the row
 * views and picks the separator edges from the row count. It then calls constraintLayout, which
 * ties the first row to the parent, sizes the first left cell to half the screen width, and chains
 * every later row beneath it. estimatedHeight gives callers a height that matches the row count
 * without measuring.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class TwoColumnView extends ConstraintLayout {

    private ConstraintSet constraintSet;

    /**
     * Package-private, so code in the same package reads these lists directly; index i in both
     * lists belongs to row i.
     */
    ArrayList<LeftRightLabelView> leftLabels, rightLabels;
    private int rowCount;
    /**
     * Gets its ID in the constructor so that constraintLayout can reference it in the
     * ConstraintSet.
     */
    private SeparatorView backView;

    public TwoColumnView(Context context) {
        super(context);

        constraintSet = new ConstraintSet();
        backView = new SeparatorView(context);
        backView.color = AppTheme.brightSilverColorWithAlpha(1.0f);
        backView.verticalPadding = Constants.Dimen_16();
        backView.horizontalPadding = Constants.Dimen_32();
        ViewUtility.setViewID(backView);
        leftLabels = new ArrayList<>();
        rightLabels = new ArrayList<>();
    }

    /**
     * Call once, with a rowCount of at least 1. constraintLayout reads element 0 and element
     * rowCount - 1 of each list, so 0 rows throws IndexOutOfBoundsException. A second call adds
     * backView again, which Android rejects because it already has a parent.
     */
    public void setViewsWithCount(Context context, int rowCount) {
        this.rowCount = rowCount;
        // Each label gets a sixth of the screen width, for example 180 on a screen 1080 wide.
        int width = Constants.Screen_Size().getWidth() / 6;
        for (int i = 0; i < rowCount; i++) {
            LeftRightLabelView left = new LeftRightLabelView(this.getContext(), new EdgeInsets(0, App.constants().Vertical_Margin(), 0, App.constants().Horizontal_Text_Padding()), width);
            LeftRightLabelView right = new LeftRightLabelView(this.getContext(), new EdgeInsets(0, App.constants().Horizontal_Text_Padding(), 0, App.constants().Vertical_Margin()), width);

            // IDs are set before addView and constraintLayout because every ConstraintSet call
            // keys on getId().
            ViewUtility.setViewID(right);
            ViewUtility.setViewID(left);
            leftLabels.add(right);
            rightLabels.add(left);
            addView(right);
            addView(left);
        }
        // Bitmask of separator edges: with more than one row it is TOP, MIDDLE_VERTICAL and
        // BOTTOM; with one row it is only TOP and BOTTOM.
        backView.separatorPosition = ((rowCount > 1) ? (SeparatorView.SEPARATOR_POSITION.MIDDLE_VERTICAL.intValue() | SeparatorView.SEPARATOR_POSITION.TOP.intValue()) : SeparatorView.SEPARATOR_POSITION.TOP.intValue()) | SeparatorView.SEPARATOR_POSITION.BOTTOM.intValue();
        constraintLayout();
    }

    public void constraintLayout() {
        // Added after all the labels, so backView is the last child and is drawn on top of them.
        addView(backView);

        ConstraintUtility.constraintSidesForView(constraintSet, backView);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, leftLabels.get(0), App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, leftLabels.get(0), 0);

        // Tying the last row's bottom to the parent lets the chain of rows set the layout's bottom
        // edge.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, leftLabels.get(rowCount - 1), App.constants().Vertical_Margin());

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, rightLabels.get(0), App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, rightLabels.get(0), 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, rightLabels.get(rowCount - 1), App.constants().Vertical_Margin());

        // Half the screen width fixes the left column, for example 540 on a screen 1080 wide; the
        // first right cell starts at its end.
        int twoColumnSize = Constants.Screen_Size().getWidth() / 2;
        constraintSet.constrainHeight(leftLabels.get(0).getId(), App.constants().Default_Row_Height());
        constraintSet.constrainWidth(leftLabels.get(0).getId(), twoColumnSize);

        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.BOTTOM, rightLabels.get(0), leftLabels.get(0));
        constraintSet.connect(rightLabels.get(0).getId(), ConstraintSet.START, leftLabels.get(0).getId(), ConstraintSet.END, 0);

        if (rowCount > 1) {
            for (int i = 1; i < rowCount; i++) {
                LeftRightLabelView right = leftLabels.get(i);
                LeftRightLabelView left = rightLabels.get(i);

                // Later rows copy the start and end of row 0 in the same column, so every cell in
                // a column shares its horizontal bounds.
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, right, leftLabels.get(0));
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, right, leftLabels.get(0));

                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, left, rightLabels.get(0));
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, left, rightLabels.get(0));

                constraintSet.constrainHeight(right.getId(), App.constants().Default_Row_Height());
                constraintSet.constrainHeight(left.getId(), App.constants().Default_Row_Height());
            }

            LeftRightLabelView prev = leftLabels.get(0);
            for (int i = 1; i < rowCount; i++) {
                LeftRightLabelView right = leftLabels.get(i);
                // Each left cell sits Vertical_Margin below the previous left cell, and its right
                // partner copies its top, so both columns keep the same rows.
                constraintSet.connect(right.getId(), ConstraintSet.TOP, prev.getId(), ConstraintSet.BOTTOM, App.constants().Vertical_Margin());
                constraintSet.connect(rightLabels.get(i).getId(), ConstraintSet.TOP, right.getId(), ConstraintSet.TOP, 0);
                prev = right;
            }
        }

        constraintSet.applyTo(this);
    }

    public ArrayList<LeftRightLabelView> getLeftLabels() {
        return leftLabels;
    }

    public ArrayList<LeftRightLabelView> getRightLabels() {
        return rightLabels;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public int rowHeight() {
        return App.constants().Default_Row_Height();
    }

    public int estimatedHeight() {
        // Row heights plus one Vertical_Margin; for example, 3 rows of 120 with a margin of 24
        // give 384.
        return rowHeight() * this.rowCount + App.constants().Vertical_Margin();
    }
}
