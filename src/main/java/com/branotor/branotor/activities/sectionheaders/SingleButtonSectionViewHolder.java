/*
 * Binds a section header row built from SingleButtonSectionCell views to a
 * SectionController.SectionObject whose data object is SectionData. When the data has an accessory
 * size, the row shows an image accessory, and taps on either the accessory or the content area go
 * to the listener. Without one, the row shows a disclosure indicator that follows the section's
 * expanded state. The background and title are set in both cases.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

public class SingleButtonSectionViewHolder extends TableViewHolder<TableViewSelectComponentListener, SingleButtonSectionCell.SingleButtonSectionCellViews> {

    public SingleButtonSectionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindDataForSection(TableObject.Section object, Integer position, TableViewSelectComponentListener listener, RecyclerView tableView) {
        super.bindDataForSection(object, position, listener, tableView);

        if (object instanceof SectionController.SectionObject) {
            SectionController.SectionObject sec = (SectionController.SectionObject) object;

            if (sec.object != null && sec.object instanceof TableObject.SectionData) {
                sec.getCells();
                if (sec.object.accessorySize != null) {
                    views.setAccessorySize(sec.object.accessorySize);
                    views.setAccessoryType(TableObject.TABLE_ACCESSORY_TYPE.Image, sec.object.accessoryImage);

                    views.getAccessoryView().setOnClickListener(v -> listener.sectionComponentPressed(views.getAccessoryView(), position));
                    // The content area also passes the accessory view as the pressed component, so
                    // the listener gets the same view and position whichever part was tapped.
                    views.getContentView().setOnClickListener(v -> listener.sectionComponentPressed(views.getAccessoryView(), position));

                } else {
                    // Resetting the size to null matters because RecyclerView reuses holders, and
                    // a row last bound with an image accessory would otherwise keep that size.
                    views.setAccessorySize(null);
                    views.setAccessoryDisclosure(sec.isExpanded);
                }

                views.getContentView().setBackgroundColor(AppTheme.mediumBlueColorWithAlpha(1));
                views.getTitleLabel().setText(sec.object.title);

            }
        }
    }

}
