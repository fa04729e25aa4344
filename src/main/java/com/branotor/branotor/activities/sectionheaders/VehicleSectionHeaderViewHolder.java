/*
 * Binds a VehicleSectionCell row from a SectionController.SectionObject. The left subtitle shows
 * the first selected LIST-type cell's title, or else the section subtitle. For
 * VehicleSectionCellData it also controls the disclosure accessory, the right subtitle text, a
 * fallback background color, and whether the right button or the right subtitle is shown. Presses
 * on the button go to the listener with the RecyclerView and the row position. Other SectionData
 * types get only the title, the subtitle and the background, with the button hidden.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;

public class VehicleSectionHeaderViewHolder extends TableViewHolder<TableViewSelectComponentListener, VehicleSectionCell.VehicleSectionCellViews> {

    public VehicleSectionHeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindDataForSection(TableObject.Section object, Integer position, TableViewSelectComponentListener listener, RecyclerView tableView) {
        super.bindDataForSection(object, position, listener, tableView);

        if (object instanceof SectionController.SectionObject) {
            SectionController.SectionObject sec = (SectionController.SectionObject) object;

            if (sec.object != null && sec.object instanceof TableObject.SectionData) {

                TableObject.SectionData sectionData = sec.object;

                // The default background is set first so the secondary-color check below can
                // replace it.
                views.getContentView().setBackgroundColor(AppTheme.sectionHeaderBackgroundColor());
                views.getTitleLabel().setText(sectionData.title);

                ArrayList<SectionController.CellObject> sc = sec.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.LIST);
                if (sc.size() > 0) {
                    String customValue = sc.get(0).getTitle();
                    views.leftSubtitleLabel.setText(customValue);
                } else {
                    views.leftSubtitleLabel.setText(sectionData.subTitle);
                }

                if (sectionData instanceof VehicleSectionCellData) {
                    VehicleSectionCellData data = (VehicleSectionCellData) sectionData;

                    // The disclosure shows only when both conditions hold. For example,
                    // hideAccessoryView false on a section that cannot collapse still gives no
                    // accessory.
                    if (!data.hideAccessoryView && sec.isCollapsable()) {
                        views.setAccessoryDisclosure(sec.isExpanded);
                    } else {
                        views.setAccessoryType(TableObject.TABLE_ACCESSORY_TYPE.None);
                    }

                    if (data.customValue != null) {
                        views.rightSubtitleLabel.setText(data.customValue);
                    } else {
                        // Clearing to null stops a reused holder from showing the previous row's
                        // value and lets the empty-text check below see an empty label.
                        views.rightSubtitleLabel.setText(null);
                    }

                    // Without any subtitle text, the header uses its secondary background color if one is set
                    if ((StringUtility.isEmpty(views.leftSubtitleLabel.getText()) && StringUtility.isEmpty(views.rightSubtitleLabel.getText())) && data.secondaryBackgroundColor != 0) {
                        // For example, with no selected list cell, a null subTitle, a null
                        // customValue and a nonzero secondaryBackgroundColor, the row takes that
                        // color. A value of 0 means no override, so fully transparent black cannot
                        // be chosen this way.
                        views.getContentView().setBackgroundColor(data.secondaryBackgroundColor);
                    }

                    // Only OBJECT shows the button. NONE, VALUE and a null customState all show
                    // the right subtitle instead.
                    boolean showButton = data.customState == VEHICLE_SECTION_BUTTON_STATE.OBJECT;

                    views.rightButton.setVisibility(showButton ? View.VISIBLE : View.INVISIBLE);
                    // Exactly one of the button and the right subtitle is visible. Both use
                    // INVISIBLE, so the hidden one still keeps its layout space.
                    views.rightSubtitleLabel.setVisibility(!showButton ? View.VISIBLE : View.INVISIBLE);

                    // The listener is replaced on each bind and receives the RecyclerView, not the
                    // button, as the pressed component, together with this row's position.
                    views.rightButton.setOnClickListener(v -> listener.sectionComponentPressed(tableView, position));

                } else {
                    views.rightButton.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    public enum VEHICLE_SECTION_BUTTON_STATE {
        NONE, VALUE, OBJECT;
    }

    /**
     * Unset fields keep Java defaults: no customValue, a null customState (right subtitle shown),
     * a secondary color of 0 (no override), and the accessory not hidden.
     */
    public static class VehicleSectionCellData extends TableObject.SectionData {
        public String customValue;

        public VEHICLE_SECTION_BUTTON_STATE customState;

        public int secondaryBackgroundColor;

        public boolean hideAccessoryView;

        public VehicleSectionCellData() {

        }

        public VehicleSectionCellData(String title) {
            super(title);
        }

        public VehicleSectionCellData(String title, String subTitle) {
            super(title, subTitle);
        }
    }

}
