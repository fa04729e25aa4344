/*
 * Binds a table row to a cell with an icon, a title and an accessory. After the base row binding,
 * when the item carries IconTableViewHolder.CellData, the holder sets either styled or plain title
 * text, then the accessory, background and separator. It then tints the icon drawable and sizes it
 * with the given insets and vertical alignment.
 */
package com.branotor.branotor.genericviews.viewholders;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.Size;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.cells.IconTableViewCell;
import com.branotor.branotor.utility.EdgeInsets;

public class IconTableViewHolder extends TableViewHolder<TableViewSelectComponentListener, IconTableViewCell.Views> {
	public IconTableViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	/**
	 * Defaults: icon tint is the theme's opaque white-blue, insets are empty, background is 0
	 * (fully transparent in ARGB) and separator colour is -1 (0xFFFFFFFF, opaque white). Separator
	 * height is the table's standard height, and iconVerticalAlignment -1 is passed to setIconSize
	 * unchanged.
	 */
	public static class CellData extends TableObject.CellData {
		public String title;
		@StyleRes public int titleFont;
		@ColorInt public int titleTextColor;
		public SpannableStringBuilder attributedText;
		public TableObject.TABLE_ACCESSORY_TYPE accessoryType;

		public Drawable icon;
		public Size iconSize;
		@ColorInt public int icontintColor = AppTheme.whiteBlueColorWithAlpha(1.0f);
		public EdgeInsets insets = new EdgeInsets();
		@ColorInt public int backgroundColor = 0;
		public int iconVerticalAlignment = -1;
		@ColorInt public int separatorColor = -1;
		public int separatorHeight = App.constants().TableView_Separator_Height();
	}

	@Override
	public void bindDataForRow(Object item, IndexPath indexPath, TableViewSelectComponentListener delegate,
							   RecyclerView parent) {
		super.bindDataForRow(item, indexPath, delegate, parent);
		if ((item instanceof TableObject.Item) &&
				(((TableObject.Item) item).object != null) &&
				(((TableObject.Item) item).object instanceof CellData)) {
			final CellData cellData = (CellData) ((TableObject.Item) item).object;
			// Styled text wins over the plain title. When it is used, titleTextColor is not
			// applied, so the label keeps its current text colour plus any colour carried by the
			// spans.
			if (cellData.attributedText != null) {
				views.getTitleLabel().setText(cellData.attributedText);
			}
			else {
				views.getTitleLabel().setText(cellData.title);
				views.getTitleLabel().setTextColor(cellData.titleTextColor);
			}
			views.setAccessoryType(((CellData) ((TableObject.Item) item).object).accessoryType);
			views.getContentView().setBackgroundColor(cellData.backgroundColor);
			views.getSeparator().setBackgroundColor(cellData.separatorColor);
			views.setSeparatorHeight(cellData.separatorHeight);

			// The tint is set on the Drawable object itself. A Drawable shared by several CellData
			// instances therefore shows the tint of the row bound last.
			DrawableCompat.setTint(cellData.icon, cellData.icontintColor);
			views.getIconImage().setImageDrawable(cellData.icon);

			views.setIconSize(cellData.iconSize, cellData.insets, cellData.iconVerticalAlignment);
		}
	}
}
