/*
 * A table row made of one or more stacked TitleDetailView rows that share a left-column width.
 * initViews builds one row through initWithRowCount, which creates fresh views and adds each
 * detail view to the content view with an ID. constructLayout then constrains them. A single row
 * wraps its content above the separator; several rows stack top to bottom, and only the last is
 * tied to the bottom. setLeftColumnWidth and setViewsStyle adjust a cell that is already built.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.TitleDetailView;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class TitleDetailTableViewCell extends TableViewCell<TitleDetailTableViewCell.TitleDetailViews> {
    
    /**
     * Number of detail views made by initWithRowCount; the stacking loop in constructLayout runs
     * over this count.
     */
    private int rowCount;

    public TitleDetailTableViewCell(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        initWithRowCount(context, 1);
    }

    /**
     * Builds a new TitleDetailViews on each call, so rows from an earlier call are not in the new
     * list. It must run before constructLayout, which reads both detailViews and rowCount.
     */
    public void initWithRowCount(Context context, int  rowCount){
        views = new TitleDetailViews(context, this);
        this.rowCount = rowCount;
        for (int i = 0; i < rowCount; i++) {
            TitleDetailView detailView = new TitleDetailView(context);
            // The ID must exist before any constraint refers to this view.
            ViewUtility.setViewID(detailView);
            views.getDetailViews().add(detailView);
            views.getContentView().addView(detailView);
        }
    }
    
    @Override
    public void constructLayout(ViewGroup parent) {
        super.constructLayout(parent);
        
        // With a single row, the bottom inset equals the separator width, which keeps that strip
        // free. The row wraps its content, and the cell's minimum height is the fixed estimate.
        if(views.getDetailViews().size()==1){
            views.getDetailViews().get(0).constraintLayout();
            ConstraintUtility.constraintSidesForView(set, views.getDetailViews().get(0), new EdgeInsets(0, 0, App.constants().Separator_Width(), 0));
            set.constrainHeight(views.getDetailViews().get(0).getId(), ConstraintSet.WRAP_CONTENT);
            setMinHeight(estimatedHeight());
        } else {
            // previous is the row each new row hangs below; it starts at the first row, which is
            // pinned to the top and both sides.
            View previous = views.getDetailViews().get(0);
            views.getDetailViews().get(0).constraintLayout();

            ConstraintUtility.constraintForView(set, ConstraintSet.TOP, views.getDetailViews().get(0), 0);
            ConstraintUtility.constraintForView(set, ConstraintSet.START, views.getDetailViews().get(0), 0);
            ConstraintUtility.constraintForView(set, ConstraintSet.END, views.getDetailViews().get(0), 0);
            
            // Rows are stacked below each other; only the last row is pinned to the bottom.
            for (int i = 1; i < rowCount; i++) {
                View current = views.getDetailViews().get(i);
                ConstraintUtility.constraintSameForViews(set, ConstraintSet.START, current, previous);
                ConstraintUtility.constraintSameForViews(set, ConstraintSet.END, current, previous);
                set.connect(current.getId(), ConstraintSet.TOP, previous.getId(), ConstraintSet.BOTTOM);
                // For rowCount 3, row 1 hangs below row 0, and row 2 hangs below row 1 and is
                // pinned to the bottom.
                if (i == rowCount - 1)
                    ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, current, 0);
                else previous = current;
            }
        }

        set.applyTo(views.getContentView());
    }
    

    public void setLeftColumnWidth(int leftColumnWidth){
        // Stored on views and applied to each detail view that exists now; rows created later are
        // not touched here.
        views.leftColumnWidth = leftColumnWidth;
        for(TitleDetailView view : views.getDetailViews()){
            view.setLeftColumnWidth(leftColumnWidth);
        }
    }


    public static class TitleDetailViews extends TableViewCellViews {
        
        /**
         * Starts at Default_Left_Column_Width until setLeftColumnWidth changes it.
         */
        protected int leftColumnWidth = TitleDetailTableViewCell.Default_Left_Column_Width();
        protected ArrayList<TitleDetailView> detailViews = new ArrayList<>();

        public TitleDetailViews(Context context) {
            super(context);
        }

        public TitleDetailViews(Context context, ConstraintLayout parent) {
            super(context, parent);
        }

        public ArrayList<TitleDetailView> getDetailViews() {
            return detailViews;
        }

        @Override
        protected int separatorColor() {
            return AppTheme.brightSilverColorWithAlpha(1);
        }
    }

    public void setViewsStyle(AppTheme.Style style) {
        // DARK uses the theme's black-blue background; every other style, including null, falls
        // through to white.
        if(style==AppTheme.Style.DARK){
            views.getContentView().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1));
        } else {
            views.getContentView().setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int estimatedHeight() {
        // The same value whatever the row count; constructLayout uses it as the minimum height of
        // a single-row cell.
        return App.constants().Default_Row_Height();
    }

    public static int Default_Left_Column_Width() {
        return App.constants().Dimen_100();
    }
}
