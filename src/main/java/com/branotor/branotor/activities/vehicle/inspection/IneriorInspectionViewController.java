/*
 * Drives the interior inspection's collapsing table: the constructor makes this controller the
 * adapter's item-select listener, it installs the interior-inspection section constructor, and it
 * forwards section button presses to actionDelegate when one is set.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.genericviews.activities.list.IndexPath;

public class IneriorInspectionViewController extends PBECollapsingTableViewController<PBECollapsingTableViewAdapter> {
    IneriorInspectionViewController()    {
        ((PBECollapsingTableViewAdapter)listAdapter).setItemSelectListener(this);
    }

    @Override
    public void sectionComponentPressed(View view, Integer index) {
        // With no action delegate, section button presses are dropped.
        if(actionDelegate != null)  {
            actionDelegate.sectionButtonPressed(index);
        }
    }


    @Override
    protected void createSectionConstructor() {
        ((PBECollapsingTableViewAdapter)listAdapter).constructor = SectionConstructor.constructor(SectionConstructor.SECTION_CONSTRUCTOR_TYPE.INSPECTION_INTERIOR);
    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView view, Object selection, IndexPath indexPath) {

        // Row selection is ignored for a vehicle that is not editable, so the base selection
        // handling never runs for read-only vehicles.
        if(!PBEVehicle.getInstance().getVehicle().isEditable()) {
            return;
        }

        super.recyclerViewDidSelectItemAtIndexPath(view, selection, indexPath);

    }
}
