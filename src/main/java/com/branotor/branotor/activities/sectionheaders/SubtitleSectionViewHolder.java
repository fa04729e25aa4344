/*
 * Binds a SubtitleSectionCell row to a SectionController.SectionObject. It shows the disclosure
 * state, the background and the title. The subtitle shows the title of the first selected
 * LIST-type cell, or the section's own subtitle when none is selected.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

import java.util.ArrayList;

public class SubtitleSectionViewHolder extends TableViewHolder<TableViewSelectComponentListener, SubtitleSectionCell.SubtitleSectionCellViews> {

    public SubtitleSectionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindDataForSection(TableObject.Section object, Integer position, TableViewSelectComponentListener listener, RecyclerView tableView) {
        super.bindDataForSection(object, position, listener, tableView);

        if (object instanceof SectionController.SectionObject) {
            SectionController.SectionObject sec = (SectionController.SectionObject) object;

            // Sections without a data object are skipped, so a reused holder keeps whatever it
            // showed for its previous row.
            if (sec.object != null && object instanceof SectionController.SectionObject) {

                views.setAccessoryDisclosure(sec.isExpanded);
                views.getContentView().setBackgroundColor(AppTheme.mediumBlueColorWithAlpha(1));
                views.getTitleLabel().setText(sec.object.title);

                // For example, with two selected list cells only the first one's title is shown.
                // With none, the section's subTitle is used, which may be null and leave the label
                // empty.
                ArrayList<SectionController.CellObject> sc = sec.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.LIST);

                if (sc.size() > 0) {
                    String customValue = sc.get(0).getTitle();
                    views.leftSubtitleLabel.setText(customValue);
                } else {
                    views.leftSubtitleLabel.setText(sec.object.subTitle);
                }

            }
        }
    }

    /**
     * This is an inner class, not a nested static one, so creating an instance needs an enclosing
     * SubtitleSectionViewHolder.
     */
    public class CollapsingSectionHeaderData extends TableObject.SectionData {

    }
}
