/*
 * Drives the mechanical inspection table and builds its sections from the mechanical section
 * constructor. It ignores row taps when the vehicle is not editable. For collapsing options, it
 * copies the option's string value onto the tapped cell before normal handling, and
 * MechanicalActivity reads that value when saving.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;

public class MechanicalViewController extends PBECollapsingTableViewController<PBECollapsingTableViewAdapter> {

    @Override
    protected void createSectionConstructor() {
        listAdapter.constructor = SectionConstructor.constructor(SectionConstructor.SECTION_CONSTRUCTOR_TYPE.INSPECTION_MECHANICAL);
    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object sender, IndexPath indexPath) {
        // Returning before super means taps on a locked vehicle change no selection.
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            return;
        }

        super.recyclerViewDidSelectItemAtIndexPath(recyclerView, sender, indexPath);
    }

    @Override
    public void optionIsPressed(CollapsingView sender, CheckboxView fromView, Integer index, IndexPath indexPath) {
        // Store the collapsing view's current value on its cell so it is saved with the section.
        SectionController.CellObject cell = listAdapter.constructor.getController().sections.get(indexPath.section).cellObjectForRow(indexPath.row);
        // The cell is found by the section and row of the tapped index path, and it is written
        // before the superclass handles the press.
        cell.setValue(sender.getStringValue());

        super.optionIsPressed(sender, fromView, index, indexPath);
    }
}
