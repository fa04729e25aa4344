/*
 * Joins row and section selection callbacks with the collapsing options cell's component delegate
 * in one type.
 */
package com.branotor.branotor.genericviews.activities.tableview.listeners;

import com.branotor.branotor.genericviews.cells.CollapsingOptionsTableViewCell;

public interface CollapsingTableViewCellComponentListener extends TableViewSelectComponentListener, CollapsingOptionsTableViewCell.Views.ComponentDelegate
{

}
