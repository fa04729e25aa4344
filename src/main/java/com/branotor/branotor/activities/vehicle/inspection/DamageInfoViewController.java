/*
 * Runs the damage-detail form as a collapsing table built from the DAMAGE_INFO section
 * constructor, and can prefill it from an existing damage entry. updateWithSubSectionItem puts the
 * entry's type and state into the single-choice LIST groups of their sections, and its damage
 * types into the CHECKBOX group. It writes its comment into the first cell of the comment section,
 * then notifies the adapter once. Cells are found by their titles through cellsWithTitles, so a
 * stored value with no matching cell leaves that group unchanged.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewController;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.utility.ArrayUtility;

import java.util.ArrayList;

public class DamageInfoViewController extends PBECollapsingTableViewController<PBECollapsingTableViewAdapter> {

    @Override
    protected void createSectionConstructor() {
        // The adapter's constructor is where this class and ExteriorDamageActivity get the
        // SectionController; section positions come from DAMAGE_INFO_SECTION.
        this.listAdapter.constructor = SectionConstructor.constructor(SectionConstructor.SECTION_CONSTRUCTOR_TYPE.DAMAGE_INFO);
    }

    private void setListCells(int section, String title){
        SectionController controller = this.listAdapter.constructor.getController();
        // A null title means there is nothing to select, so the method returns before touching the
        // group.
        if (title == null){
            return;
        }

        SectionController.CellGroupObject stateGroup = controller.sections.get(section).groupObjectForType(SectionController.OPTION_CELL_TYPE.LIST);
        if (stateGroup != null) {
            // Only the first matching cell is used, and its position in the group's cells becomes
            // the selected index; for example, a match at position 2 selects [2].
            ArrayList<SectionController.CellObject> cells = stateGroup.cellsWithTitles(ArrayUtility.arrayOf(title));
            if (cells.size() > 0) {
                Integer index = stateGroup.cells.indexOf(cells.get(0));
                if (index >= 0){
                    stateGroup.setSelected(true, ArrayUtility.arrayOf(index), SectionController.SELECTION_INDEX_TYPE.NONE);
                }
            }
        }
    }

    private void setCheckCells(int section, ArrayList<String> titles){
        SectionController controller = this.listAdapter.constructor.getController();
        // A null or empty list leaves every checkbox as it is.
        if (titles == null || titles.size() == 0){
            return;
        }
        SectionController.CellGroupObject checkBoxGroup = controller.sections.get(section).groupObjectForType(SectionController.OPTION_CELL_TYPE.CHECKBOX);
        if (checkBoxGroup != null) {
            ArrayList<SectionController.CellObject> cells = checkBoxGroup.cellsWithTitles(titles);
            if (cells.size() > 0) {
                ArrayList<Integer> indexes = new ArrayList<>();
                // Indexes for all matches are collected, so one call can tick several checkboxes;
                // negative indexOf results are dropped.
                for (int i = 0; i < cells.size(); i++) {
                    Integer index = checkBoxGroup.cells.indexOf(cells.get(i));
                    if (index >= 0) {
                        indexes.add(index);
                    }
                }
                checkBoxGroup.setSelected(true, indexes, SectionController.SELECTION_INDEX_TYPE.NONE);
            }
        }
    }

    public void updateWithSubSectionItem(ExteriorImageActivity.DamageCellItem item){
        this.setListCells(SectionConstructor.DAMAGE_INFO_SECTION.TYPE.intValue(),item.type.getExteriorInspectionSubSectionTypeName());
        // The model stores state with underscores, and the cell titles use spaces, so "A_B" is
        // looked up as "A B"; ExteriorDamageActivity does the reverse when saving.
        this.setListCells(SectionConstructor.DAMAGE_INFO_SECTION.STATE.intValue(),item.subsection.State.replace("_", " "));
        this.setCheckCells(SectionConstructor.DAMAGE_INFO_SECTION.DAMAGE.intValue(),item.subsection.DamageTypes);
         // The comment goes straight into the value of row 0 of the COMMENT section.
         this.listAdapter.constructor.getController().cellObjectForSection(SectionConstructor.DAMAGE_INFO_SECTION.COMMENT.intValue(), 0).setValue(item.subsection.Comments);
        // A single notify after all four updates redraws the whole form at once.
        this.listAdapter.notifyDataSetChanged();
    }

    // Common

    @Override
    public void textFieldDidReturn(MKEditText textField) {
        super.textFieldDidReturn(textField);
    }

    @Override
    public void textFieldDidEndEditing(MKEditText textField) {
        super.textFieldDidEndEditing(textField);
    }

    @Override
    public boolean textFieldShouldReturn(MKEditText textField) {
        // Always returns true, whatever the text field holds.
        return true;
    }
}
