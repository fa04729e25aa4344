/*
 * Views for a cell holding a text field and a segmented control. Subview construction creates both
 * and sets the control's selected and deselected colours. Tab titles are not set here directly but
 * handed to the control's segment delegate, which is the owning cell.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;
import android.util.Size;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.list.MKRecyclerView;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.horizontalsegments.SegmentedControl;
import com.branotor.branotor.genericviews.textedit.CellTextField;

import java.util.ArrayList;

public class EditTextSegmentViews extends TableViewCellViews {

    // UI
    protected SegmentedControl segmentedControl;
    protected CellTextField editText;

    /**
     * Constructor
     *
     * @param context
     * @param parentLayout
     */
    public EditTextSegmentViews(Context context, ConstraintLayout parentLayout) {
        super(context, parentLayout);
    }

    /**
     * Sub views
     *
     * @param context
     */
    @Override
    protected void constructSubViews(Context context) {
        // The base subviews are built first, which includes the title label styled at the end of
        // this method.
        super.constructSubViews(context);
        this.editText = new CellTextField(context);
        this.segmentedControl = new SegmentedControl<>(context);
        // The selected tab uses white-blue and deselected tabs use medium blue. These colours go
        // to the control's view controller rather than to the control itself.
        MKRecyclerView.TabbarParameters parameters = new MKRecyclerView.TabbarParameters();
        parameters.selectedColor = AppTheme.whiteBlueColorWithAlpha(1.0f);
        parameters.deselectedColor = AppTheme.mediumBlueColorWithAlpha(1.0f);
        this.segmentedControl.getViewController().updateParameters(parameters);
        TextViewCompat.setTextAppearance(this.titleLabel, AppTheme.mediumBoldLabelFont());
    }

    /**
     * Segment control
     */
    public SegmentedControl getSegmentedControl() {
        return this.segmentedControl;
    }

    /**
     * Set tab titles
     *
     * @param tabTitles
     * @param padding
     */
    public void setTabTitles(ArrayList<String> tabTitles, Size padding, int selectedIndex) {
        // With no delegate the titles are dropped. The cell delegate calls back into the control's
        // own setTabTitles, not this method, so the call does not loop.
        if (this.segmentedControl.getDelegate() != null) {
            this.segmentedControl.getDelegate().segmentItemsChanged(tabTitles, padding, selectedIndex);
        }
    }

    /**
     * Edit text
     */
    public CellTextField getEditText() {
        return this.editText;
    }
}
