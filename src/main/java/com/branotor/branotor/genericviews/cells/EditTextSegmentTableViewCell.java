/*
 * Table cell that places a text field to the left of a segmented control, with both centred
 * vertically in the content view. The cell registers as the control's segment delegate.
 * EditTextSegmentViews.setTabTitles therefore comes back to segmentItemsChanged, which sets the
 * titles and then fixes the control's size to fit them.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.util.Size;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.horizontalsegments.SegmentedControl;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class EditTextSegmentTableViewCell extends TableViewCell<EditTextSegmentViews> implements SegmentedControl.SegmentDelegate {

    /**
     * Constructor
     * @param context
     */
    public EditTextSegmentTableViewCell(Context context) {
        super(context);
    }

    /**
     * Init views
     * @param context
     */
    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        views = new EditTextSegmentViews(context, this);
        // Without this registration, setTabTitles on the views does nothing.
        views.segmentedControl.setDelegate(this);
        // The default background is cleared first so that only the rounded border drawn next is
        // visible. Both colour arguments are the same white-blue.
        views.editText.setBackground(null);
        ViewUtility.addRoundCorners(views.editText, App.constants().Corner_Radius(), App.constants().Border_Width(), AppTheme.whiteBlueColorWithAlpha(1.0f), AppTheme.whiteBlueColorWithAlpha(1.0f));
    }

    /**
     * Layout views
     * @param contentLayout
     */
    @Override
    public void constructLayout(ViewGroup contentLayout) {
        // Unlike the other cells, this one calls the base constructLayout rather than baseLayout.
        super.constructLayout(contentLayout);
        // Both views are added with ids before any constraint refers to them.
        ViewUtility.addViewWithID(views.editText, this);
        ViewUtility.addViewWithID(views.segmentedControl, this);
        views.segmentedControl.constraintSides();
        // The text field's end is tied to the control's start, with the vertical margin as the
        // gap.
        set.connect(views.editText.getId(), ConstraintSet.END, views.segmentedControl.getId(), ConstraintSet.START, App.constants().Vertical_Margin());
        set.connect(views.segmentedControl.getId(), ConstraintSet.END, views.getTitleLabel().getId(), ConstraintSet.END, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.segmentedControl, App.constants().Horizontal_Margin());
        // Both views are centred in the content view.
        set.centerVertically(views.editText.getId(), ConstraintSet.PARENT_ID);
        set.centerVertically(views.segmentedControl.getId(), ConstraintSet.PARENT_ID);
        // The text field gets a fixed width and height from the app constants.
        set.constrainWidth(views.editText.getId(), App.constants().Row_Editext_Width());
        set.constrainHeight(views.editText.getId(), App.constants().Row_Editext_Height());
        set.applyTo(views.getContentView());
    }

    /**
     * Segment has changed
     *
     * @param names
     * @param padding
     * @param selectedIndex
     */
    @Override
    public void segmentItemsChanged(ArrayList<String> names, Size padding, int selectedIndex) {
        // Titles are set first so that getViewSize reports the size of the new tabs. For example,
        // with three titles the width below fits all three. The size is fixed and then applied to
        // the content view.
        views.getSegmentedControl().setTabTitles(names, padding, selectedIndex);
        set.constrainWidth(views.segmentedControl.getId(), views.segmentedControl.getViewSize().getWidth());
        set.constrainHeight(views.segmentedControl.getId(), views.segmentedControl.getViewSize().getHeight());
        set.applyTo(views.getContentView());
    }
}
