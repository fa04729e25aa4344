/*
 * Contract for a table's data source: section and row counts, whether each section collapses and
 * is expanded, and the cell, header view and heights for each position.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.view.View;

import com.branotor.branotor.genericviews.activities.list.IndexPath;

public interface TableViewProtocol {
    int numberOfSectionsInTable();
    int numberOfRowsInSection(int section);
    boolean sectionIsCollapsable(int section);
    boolean sectionIsExpanded(int section);
    
    TableViewCell cellForRowAtIndexPath(IndexPath indexPath);
    int heightForRowAtIndexPath(IndexPath indexPath);
    View viewForHeaderInSection(int section);
    int heightForHeaderInSection(int section);
}
