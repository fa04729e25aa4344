/*
 * Binds a table row to an editable text cell. After the base row binding, when the item carries
 * EditTextCellData, it fills hint and text and clears the row's click listener. It then gives the
 * edit text the delegate and the row's index path, toggles focusability from the enabled flag, and
 * applies padding. Section binding only defers to the base class.
 */
package com.branotor.branotor.genericviews.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.EditTextSelectComponentListener;
import com.branotor.branotor.genericviews.cells.EditTextTableViewCell;
import com.branotor.branotor.utility.EdgeInsets;

public class EditTextTableViewHolder extends TableViewHolder<EditTextSelectComponentListener, EditTextTableViewCell.Views> {
	public static class EditTextCellData extends TableObject.CellData {
		public String placeholder;
		public String text;
		public IndexPath indexPath;
		public EdgeInsets insets;
		/**
		 * Boxed Boolean defaulting to true. It is unboxed when passed to setFocusable, so it must
		 * not be null when a row is bound.
		 */
		public Boolean enabled = true;
		public int height;
	}

	public EditTextTableViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void bindDataForRow(Object item,
							   IndexPath indexPath,
							   EditTextSelectComponentListener delegate,
							   RecyclerView parent) {
		super.bindDataForRow(item, indexPath, delegate, parent);
		if ((item instanceof TableObject.Item) &&
				(((TableObject.Item) item).object != null) &&
				(((TableObject.Item) item).object instanceof EditTextCellData)) {
			final EditTextCellData cellData = (EditTextCellData) ((TableObject.Item) item).object;
			views.getEditText().getEditText().setHint(cellData.placeholder);
			views.getEditText().getEditText().setText(cellData.text);
			// With the content view's click listener cleared, a tap on the row fires no row click
			// handler.
			views.getContentView().setOnClickListener(null);
			views.getEditText().setDelegate(delegate);
			views.getEditText().setIndexPath(cellData.indexPath);
			// Disabling works through focusability rather than setEnabled. With enabled false, the
			// field can take focus neither by touch nor otherwise, so it cannot be edited, yet its
			// text stays visible.
			views.getEditText().getEditText().setFocusable(cellData.enabled);
			views.getEditText().getEditText().setFocusableInTouchMode(cellData.enabled);
			views.setPadding(cellData.insets);
		}
	}

	@Override
	public void bindDataForSection(TableObject.Section section,
								   Integer sectionIndex,
								   EditTextSelectComponentListener delegate,
								   RecyclerView parent) {
		super.bindDataForSection(section, sectionIndex, delegate, parent);
	}
}
