/*
 * Binds a table row to a list cell with a title and an accessory. After the base row binding, when
 * the item carries ListCellData, it applies the title, the accessory type with its image and tint,
 * and the accessory size. Section binding only defers to the base class.
 */
package com.branotor.branotor.genericviews.viewholders;

import android.util.Size;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.cells.ListTableViewCell;

public class ListTableViewHolder extends TableViewHolder<TableViewSelectComponentListener, ListTableViewCell.ListViews> {
	public ListTableViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void bindDataForRow(Object item,
							   IndexPath indexPath,
							   TableViewSelectComponentListener delegate,
							   RecyclerView parent) {
		super.bindDataForRow(item, indexPath, delegate, parent);
		if ((item instanceof TableObject.Item) &&
				(((TableObject.Item) item).object != null) &&
				(((TableObject.Item) item).object instanceof ListCellData)) {
			final ListCellData cellData = (ListCellData) (((TableObject.Item) item).object);

			views.getTitleLabel().setText(cellData.title);
			// Type, drawable resource and tint are applied in one call. accessoryImage and
			// accessoryTintColor stay 0 unless the caller sets them.
			views.setAccessoryType(cellData.accessoryType, cellData.accessoryImage, cellData.accessoryTintColor);
			views.setAccessorySize(cellData.accessorySize);
		}
	}

	@Override
	public void bindDataForSection(TableObject.Section section,
								   Integer sectionIndex, TableViewSelectComponentListener delegate, RecyclerView parent) {
		super.bindDataForSection(section, sectionIndex, delegate, parent);
	}

	/**
	 * Row model. The no-argument constructor gives two empty strings, and the one-argument form
	 * leaves subTitle empty. accessorySize starts at the table's default accessory size.
	 */
	public static class ListCellData extends TableObject.CellData {
		public String title;
		public String subTitle;
		public TableObject.TABLE_ACCESSORY_TYPE accessoryType;

		@DrawableRes public int accessoryImage;
		@ColorInt public int accessoryTintColor;
		public Size accessorySize = TableViewCellViews.defaultAccessorySize;

		public ListCellData() {
			this.title = "";
			this.subTitle = "";
		}

		public ListCellData(String title) {
			this.title = title;
			this.subTitle = "";
		}

		public ListCellData(String title, String subTitle) {
			this.title = title;
			this.subTitle = subTitle;
		}
	}
}
