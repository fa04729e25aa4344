/*
 * Binds a table row to a checkbox cell. The base holder's row binding runs first; then, when the
 * row item carries checkbox data, the title text, checked state and enabled state are pushed into
 * the cell's views. Section binding only defers to the base class.
 */
package com.branotor.branotor.genericviews.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.cells.CheckboxTableViewCell;

public class CheckboxTableViewHolder extends TableViewHolder<TableViewSelectComponentListener, CheckboxTableViewCell.Views> {
	/**
	 * Per-row model read by bindDataForRow. Only title, isOn and isEnabled reach the views.
	 */
	public static class CheckboxCellData extends TableObject.CellData {
		public String title;
		public String subTitle;
		public boolean isOn;
		public boolean isEnabled;
	}

	public CheckboxTableViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void bindDataForRow(Object item,
							   IndexPath indexPath,
							   TableViewSelectComponentListener delegate,
							   RecyclerView parent) {
		super.bindDataForRow(item, indexPath, delegate, parent);
		// The cell is updated only when the item is a TableObject.Item holding CheckboxCellData.
		// For any other item nothing here is reset, so the views keep whatever the base binding
		// left.
		if ((item instanceof TableObject.Item) &&
				(((TableObject.Item) item).object != null) &&
				(((TableObject.Item) item).object instanceof CheckboxCellData)) {
			final CheckboxCellData cellData = (CheckboxCellData) (((TableObject.Item) item).object);
			views.getTitleLabel().setText(cellData.title);
			views.setOn(cellData.isOn);
			views.setEnabled(cellData.isEnabled);
		}
	}

	@Override
	public void bindDataForSection(TableObject.Section section,
								   Integer sectionIndex, TableViewSelectComponentListener delegate, RecyclerView parent) {
		super.bindDataForSection(section, sectionIndex, delegate, parent);
	}
}
