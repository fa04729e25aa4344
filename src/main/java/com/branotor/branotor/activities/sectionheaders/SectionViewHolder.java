/*
 * Binds a collapsible section header that shows a count of its checked items, drawing into
 * SectionCell's views. Only SectionController.SectionObject sections with a non-null object are
 * drawn, and the accessory shows whether the section is expanded.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

import java.util.ArrayList;

public class SectionViewHolder extends TableViewHolder<TableViewSelectComponentListener, SectionCell.SectionCellViews> {

    public SectionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindDataForSection(TableObject.Section section, Integer row, TableViewSelectComponentListener selectComponentListener, RecyclerView recyclerView) {
        super.bindDataForSection(section, row, selectComponentListener, recyclerView);
        if (section instanceof SectionController.SectionObject) {
            SectionController.SectionObject sectionObject = (SectionController.SectionObject) section;
            if (sectionObject.object == null) return;
            if (sectionObject instanceof SectionController.SectionObject) {
                views.setAccessoryDisclosure(sectionObject.isExpanded);
                views.getContentView().setBackgroundColor(AppTheme.mediumBlueColorWithAlpha(1));
                ArrayList<SectionController.CellObject> checkedCells = sectionObject.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.CHECKBOX);
                // The title gets the number of selected CHECKBOX cells appended; for example, a
                // title Colors with 3 checked cells shows Colors (3), and with none it shows
                // Colors (0).
                views.getTitleLabel().setText(String.format("%s (%d)", sectionObject.object.title, checkedCells.size()));
            }
        }
    }
}
