/*
 * A table row holding a horizontal segmented control that reports taps together with the row's
 * index path. initViews builds this cell's Views, and constructLayout pins the control to every
 * side through the shared constraint set before applying it to the content view. Views styles the
 * control from the theme and registers itself as the control's listener. It then forwards each
 * selection to an optional ComponentDelegate, adding the inherited indexPath of the row.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.horizontalsegments.HorizontalSegmentViewGroup;
import com.branotor.branotor.genericviews.horizontalsegments.HorizontalViewGroup;
import com.branotor.branotor.genericviews.horizontalsegments.SegmentSelectListener;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class SegmentedControlTableViewCell extends TableViewCell<SegmentedControlTableViewCell.Views> {

    public SegmentedControlTableViewCell(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // Assigned after the superclass setup, so this Views instance, parented to the cell
        // itself, is the one the later layout and height calls use.
        views = new Views(context, this);
        views.delegate = this;
    }
    
    @Override
    public void constructLayout(ViewGroup parent) {
        // baseLayout prepares the shared set; the control was already added with an ID in
        // constructSubViews, which the constraints below need in order to refer to it.
        super.baseLayout(parent);
        ConstraintUtility.constraintSidesForView(set, views.segmentedControl);
        set.applyTo(views.getContentView());
    }
    
    public void setHeight(int height) {
        // Sizes the row by its segmented control rather than by the title label.
        setHeight(height, views.segmentedControl);
    }

    public static class Views extends TableViewCellViews implements SegmentSelectListener {
        /**
         * Optional receiver of selections; while it is null, taps on the control are dropped.
         */
        protected Views.ComponentDelegate componentDelegate;

        protected HorizontalSegmentViewGroup segmentedControl;

        public Views(Context context) {
            super(context);
        }

        public Views(Context context, ConstraintLayout parent) {
            super(context, parent);
        }

        @Override
        protected void constructSubViews(Context context) {
            super.constructSubViews(context);
            
            segmentedControl = new HorizontalSegmentViewGroup(context);
            segmentedControl.setSelectedColor(AppTheme.segmentedControlSelectedColor());
            segmentedControl.setDeselectedColor(AppTheme.segmentedControlNormalColor());
            // Text colors are the fill colors swapped: a selected segment draws normal-colored
            // text on the selected fill, and a deselected one draws selected-colored text on the
            // normal fill.
            segmentedControl.setSelectedTextColor(AppTheme.segmentedControlNormalColor());
            segmentedControl.setDeselectedTextColor(AppTheme.segmentedControlSelectedColor());
            segmentedControl.setFont(AppTheme.segmentedControlFont());
            // Routes every tap to viewGroupDidSelectItemAtIndex below.
            segmentedControl.setDelegate(this);

            TextViewCompat.setTextAppearance(titleLabel, AppTheme.mediumBoldLabelFont());
            ViewUtility.addViewWithID(segmentedControl, contentView);
        }

        @Override
        public void bindData(Object data) {
            super.bindData(data);
        }

        public HorizontalSegmentViewGroup getSegmentedControl() {
            return segmentedControl;
        }

        public void setComponentDelegate(Views.ComponentDelegate delegate) {
            this.componentDelegate = delegate;
        }
        
        @Override
        public void viewGroupDidSelectItemAtIndex(HorizontalViewGroup view, Button button, int index) {
            // With a delegate set, the row's indexPath is appended, so one delegate can tell apart
            // taps from many rows.
            if (componentDelegate != null)
                componentDelegate.viewGroupDidSelectItemAtIndex(view, button, index, indexPath);
        }

        /**
         * Receives segment selections along with the index path of the row they came from.
         */
        public interface ComponentDelegate {
            void viewGroupDidSelectItemAtIndex(HorizontalViewGroup view, Button button, int index, IndexPath indexPath);
        }
    }
}
