/*
 * Recycler fragment that shows the disclosure cells: the data controller hands it cell objects,
 * which it passes to its adapter. Component events from the cells, such as option taps, segment
 * choices and finished text edits, go to the DisclosureCellObject of the event's section. An
 * isEditing flag is set when a text field begins editing and cleared when it ends. While it is
 * set, reload and expand requests are ignored, so rows are not rebound during typing.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;
import com.branotor.branotor.genericviews.horizontalsegments.HorizontalViewGroup;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.genericviews.textedit.MKEditText;

import java.util.ArrayList;

public class DisclosuresContentFragment extends RecyclerViewFragment implements
        DisclosuresProtocol.Content,
        DisclosuresProtocol.ComponentListener {

    private DisclosuresContentAdapter contentAdapter;

    private ArrayList<DisclosureCellObject> cellObjects;

    private boolean isEditing;

    /**
     * The adapter is built only here, with this fragment as its listener so cell component
     * callbacks return to it; a fragment made another way would have a null adapter.
     */
    public static DisclosuresContentFragment newInstance(BaseFragmentActivity baseFragmentActivity) {
        DisclosuresContentFragment fragment = BaseFragment.newInstance(DisclosuresContentFragment.class, baseFragmentActivity);

        fragment.contentAdapter = new DisclosuresContentAdapter();
        fragment.contentAdapter.setItemSelectListener(fragment);
        fragment.setAdapter( fragment.contentAdapter);

        return fragment;
    }

    //Content
    private void setCellObjects(ArrayList<DisclosureCellObject> cellObjects){
        // Keeps the same list the adapter shows, so lookups by section index match the adapter's
        // items.
        this.cellObjects = cellObjects;
        contentAdapter.setItems(cellObjects);
    }

    @Override
    public void updateWithCellObjects(ArrayList<DisclosureCellObject> cellObjects) {
        setCellObjects(cellObjects);
    }

    @Override
    public void relaodRowAtIndexPath( IndexPath indexPath) {
        // Both row and section reloads refresh the whole adapter rather than the given row, and
        // are skipped while a field is being edited.
        if (!isEditing){
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void relaodSection(Integer section) {
        if (!isEditing){
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sectionComponentPressed(View component, Integer section) {
    }

    @Override
    public void endEditing() {
        // Moving focus to the list pulls it away from any field being edited.
        contentView.requestFocus();
    }

    /* Components */
    @Override
    public void viewIsExpanded( CollapsingView collapsingView,
                                boolean expanded,  IndexPath indexPath) {
        if (!isEditing){
            // Only the row index is passed, so the section of the index path plays no part in
            // which item is refreshed.
            contentAdapter.notifyItemChanged(indexPath.row);
        }
    }

    @Override
    public void optionIsPressed(CollapsingView collapsingView, CheckboxView optionView,
                                Integer optionIndex, IndexPath indexPath) {
        // One cell object per section; a section outside the list throws
        // IndexOutOfBoundsException.
        DisclosureCellObject cellObject = cellObjects.get(indexPath.section);
        cellObject.optionIsPressed(collapsingView, optionView, optionIndex, indexPath);
    }

    @Override
    public void textFieldDidBeginEditing(MKEditText mkEditText) {
        isEditing = true;
        // Selecting all the text lets the next keystroke replace the current value.
        mkEditText.getEditText().selectAll();
    }

    @Override
    public void textFieldDidEndEditing(MKEditText mkEditText) {

        // Only a CellEditText carries an index path; for other edit texts the flag is just
        // cleared.
        if (mkEditText instanceof CellEditText) {
            CellEditText cellEditText = (CellEditText) mkEditText;

            try {
                DisclosureCellObject cellObject = cellObjects.get(cellEditText.getIndexPath().section);
                if (cellObject!=null){
                    cellObject.textFieldDidEndEditing(cellEditText);
                }
            }catch (Exception e){
                // Failures while finding or updating the cell object are printed and swallowed, so
                // isEditing is still cleared below.
                e.printStackTrace();
            }
        }
        isEditing = false;
    }

    @Override
    public void viewGroupDidSelectItemAtIndex(HorizontalViewGroup viewGroup, Button segmentView,
                                              int index, IndexPath indexPath) {

        // Segment choices go to the section's cell object, like option taps.
        DisclosureCellObject cellObject = cellObjects.get(indexPath.section);
        cellObject.segmentDidSelectItemAtIndex(viewGroup, segmentView, index, indexPath);
    }

    /*
    * Recycler Delegate
    * */
    @Override
    public void recyclerViewDidSelectItem(RecyclerView recyclerView, Object data) {}
    /**
     * Plain recycler selections are ignored; all interaction arrives through the component
     * callbacks above.
     */
    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object data,
                                                 Integer index) {}
    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object data,
                                                     IndexPath indexPath) {}

}
