/*
 * Horizontal-grid section that inherits everything from the table section.
 */
package com.branotor.branotor.genericviews.activities.gridview.horizontal;

import com.branotor.branotor.genericviews.activities.tableview.TableObject;

public class HorizontalGridSection extends TableObject.Section{
}
