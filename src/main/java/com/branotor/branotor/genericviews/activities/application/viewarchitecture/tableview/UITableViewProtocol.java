package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview;

import com.branotor.branotor.genericviews.activities.list.IndexPath;

/**
 * The data source of a UITableViewAdapter: it flattens its sections into adapter positions, and
 * makes and fills the cells.
 */
public interface UITableViewProtocol {

    int numberOfPositions();

    IndexPath indexPathForPosition(int position);

    int viewTypeForIndexPath(IndexPath indexPath);

    UITableViewCell cellForViewType(int viewType);

    void bindCell(UITableViewCell cell, IndexPath indexPath);

    /**
     * Told by the data source when a section header is selected, to update the table.
     */
    interface Content {
        void performUpdateForDidSelectSectionAtIndex(TableObject.Section section, int index, boolean willAnimate);

        void performUpdateForDidSelectSectionAtIndex(TableObject.Section section, int index);
    }
}
