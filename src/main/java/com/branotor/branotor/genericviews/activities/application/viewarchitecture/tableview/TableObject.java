package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview;

/**
 * The table model of the view architecture; sections, items and their data are those of the
 * activity table view.
 */
public class TableObject extends com.branotor.branotor.genericviews.activities.tableview.TableObject {
}
