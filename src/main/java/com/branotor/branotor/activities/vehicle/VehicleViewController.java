/*
 * Table controller for the vehicle screen. It builds a VEHICLE section constructor and its own
 * VehicleAdapter, then relays text-field and selection events to an optional VehicleCellDelegate,
 * checking for null before every call. Selection events first ask the delegate to end editing.
 * Taps inside a segmented control also report the chosen segment string.
 */
package com.branotor.branotor.activities.vehicle;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.generic.PBECollapsingTableViewController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.horizontalsegments.SegmentedControl;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.utility.MKRange;

public class  VehicleViewController extends PBECollapsingTableViewController<VehicleAdapter> {

    /**
     * Callbacks the controller forwards to its owner. Several controller events map onto one
     * method: both end-of-editing and return arrive as textFieldDidEndEditing.
     */
    interface VehicleCellDelegate {
        public void textFieldDidEndEditing(MKEditText textField);
        public void textFieldDidChangeCharactersInRange(MKEditText textField);
        public void textFieldDidBeginEditing(MKEditText textField);
        public void endEditing();
        public void setCellSelected(SectionController.CellObject cellObject, TableObject.Item item, IndexPath indexPath);
        public void didSelectSegmentItem(String segmentValue);
    }
    protected VehicleCellDelegate cellDelegate;
    public void setCellDelegate(VehicleCellDelegate cellDelegate) {this.cellDelegate = cellDelegate;}
    VehicleViewController() {
        super();
        // listAdapter must already exist when super() returns, because it is used right here.
        this.listAdapter.setItemSelectListener(this);
    }
    protected void createSectionConstructor(){
        this.listAdapter.constructor = SectionConstructor.constructor(SectionConstructor.SECTION_CONSTRUCTOR_TYPE.VEHICLE);
    }
    protected SectionController.CellObject setCellSelected(TableObject.Item item, IndexPath indexPath) {
        // The base class decides the selected cell object. The delegate is told afterwards and
        // receives the same object that this method returns.
        SectionController.CellObject cellObject = super.setCellSelected(item, indexPath);
        if (cellDelegate != null) {cellDelegate.setCellSelected(cellObject, item, indexPath);}
        return cellObject;
    }
    protected VehicleAdapter createAdapter() {
        return new VehicleAdapter();
    }

    public void textFieldDidBeginEditing(MKEditText textField) {
        super.textFieldDidBeginEditing(textField);
        if (cellDelegate != null) {cellDelegate.textFieldDidBeginEditing(textField);}
    }
    /**
     * Unlike textFieldDidBeginEditing, this does not call super, so only the delegate hears that
     * editing ended.
     */
    public void textFieldDidEndEditing(MKEditText textField) {
        if (cellDelegate != null) {cellDelegate.textFieldDidEndEditing(textField);}
    }
    public void textFieldDidReturn(MKEditText textField) {
        if (cellDelegate != null) {cellDelegate.textFieldDidEndEditing(textField);}
    }
    /**
     * The range argument is dropped; the delegate gets only the text field.
     */
    public void textFieldDidChangeCharactersInRange(MKEditText textField, MKRange range) {
        if (cellDelegate != null) {cellDelegate.textFieldDidChangeCharactersInRange(textField);}
    }
    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object item, IndexPath swipePath) {
        // Editing is ended before the base selection runs, so an open field is closed before the
        // tapped item is handled.
        if (cellDelegate != null) {cellDelegate.endEditing();}
        super.recyclerViewDidSelectItemAtIndexPath(recyclerView, item, swipePath);
        // A String item counts as a segment choice only when the RecyclerView's direct parent is a
        // SegmentedControl. Other lists send nothing extra.
        if (recyclerView.getParent() instanceof SegmentedControl && (item instanceof String)) {
            if (cellDelegate != null) {cellDelegate.didSelectSegmentItem((String) item);}
        }
    }
    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object item, Integer index) {
        // When the current vehicle is not editable, the tap is ignored entirely: there is no
        // endEditing call and no base selection.
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {return;}
        if (cellDelegate != null) {cellDelegate.endEditing();}
        super.recyclerViewDidSelectItemAtIndex(recyclerView, item, index);
    }
}
