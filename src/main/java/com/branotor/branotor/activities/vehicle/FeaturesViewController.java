/*
 * Drives the equipment-options table by giving its adapter the FEATURES section constructor. It
 * ignores row taps while the vehicle is not editable, so selections cannot change on a read-only
 * vehicle.
 */
package com.branotor.branotor.activities.vehicle;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.genericviews.activities.list.IndexPath;

public class FeaturesViewController extends PBECollapsingTableViewController<PBECollapsingTableViewAdapter> {

    @Override
    protected void createSectionConstructor() {
        ((PBECollapsingTableViewAdapter) listAdapter).constructor = SectionConstructor.constructor(SectionConstructor.SECTION_CONSTRUCTOR_TYPE.FEATURES);
    }

    /**
     * Read-only vehicles return before the parent handler runs, so the tap changes no cell state.
     */
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object text, IndexPath indexPath) {
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            return;
        }
        super.recyclerViewDidSelectItemAtIndexPath(recyclerView, text, indexPath);
    }
}
