/*
 * Holds the title that TableSectionHeaderViews.bindData shows in its label.
 */
package com.branotor.branotor.genericviews.activities.tableview;

public class TableSectionHeaderData {
    String  title;
}
