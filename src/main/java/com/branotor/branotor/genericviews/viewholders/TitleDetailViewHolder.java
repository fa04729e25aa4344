/*
 * Binds a table row to a two-column title/detail cell. After the base row binding, when the item
 * carries TitleDetailCellData, the holder takes the cell's first detail view and sets its column
 * width and label alignments. It styles that view's background with a middle vertical separator in
 * the theme's medium blue. It then applies font, colours, the light style and text to the left and
 * right labels. Section binding only defers to the base class.
 */
package com.branotor.branotor.genericviews.viewholders;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.SeparatorView;
import com.branotor.branotor.genericviews.TitleDetailView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.cells.TitleDetailTableViewCell;
import com.branotor.branotor.utility.StringUtility;

public class TitleDetailViewHolder extends TableViewHolder<TableViewSelectComponentListener, TitleDetailTableViewCell.TitleDetailViews> {
	public static class TitleDetailCellData extends TableObject.CellData {
		public String title;
		public SpannableStringBuilder attributedTitle;
		public String detail;
		public SpannableStringBuilder attributedDetail;
		public String subTitle;
		@StyleRes public int titleFont;
		@ColorInt public int titleColor;
		@ColorInt public int detailColor;
		/**
		 * Defaults to the cell's standard left column width. The alignment fields default to 0 and
		 * are passed straight to setTextAlignment.
		 */
		public int leftColumnWidth = TitleDetailTableViewCell.Default_Left_Column_Width();
		public int titleTextAlignment;
		public int detailTextAlignment;
	}


	public TitleDetailViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void bindDataForRow(Object item, IndexPath indexPath, TableViewSelectComponentListener delegate,
							   RecyclerView parent) {
		super.bindDataForRow(item, indexPath, delegate, parent);
		if ((item instanceof TableObject.Item) &&
				(((TableObject.Item) item).object != null) &&
				(((TableObject.Item) item).object instanceof TitleDetailCellData)) {
			final TitleDetailCellData cellData = (TitleDetailCellData) ((TableObject.Item) item).object;

			// Only the first detail view is configured; any further entries in the detail view
			// list are left as they are.
			TitleDetailView titleDetailView = (TitleDetailView) views.getDetailViews().get(0);

			titleDetailView.setLeftColumnWidth(cellData.leftColumnWidth);
			titleDetailView.getLeftLabel().setTextAlignment(cellData.titleTextAlignment);
			titleDetailView.getRightLabel().setTextAlignment(cellData.detailTextAlignment);

			// Separator position, colour and vertical padding are fixed here for every row rather
			// than taken from the cell data.
			titleDetailView.getBackView().separatorPosition =
					SeparatorView.SEPARATOR_POSITION.MIDDLE_VERTICAL.intValue();
			titleDetailView.getBackView().color = AppTheme.mediumBlueColorWithAlpha(1.0f);
			titleDetailView.getBackView().verticalPadding = Constants.Dimen_4();

			if (views.getDetailViews().size() > 0) {
				// The titleFont style resource goes to the left label only, and the detail label
				// gets a colour but no text appearance. titleColor is set afterwards, so it
				// overrides any colour the style carries.
				TextViewCompat.setTextAppearance(titleDetailView.getLeftLabel(), cellData.titleFont);
				titleDetailView.getLeftLabel().setTextColor(cellData.titleColor);
				titleDetailView.getRightLabel().setTextColor(cellData.detailColor);
				titleDetailView.setViewsStyle(AppTheme.Style.LIGHT);

				// Plain title has priority over attributedTitle, the reverse of the detail column,
				// where attributedDetail wins over detail. For example, an empty title with an
				// attributedTitle set shows the attributed one. With neither set, the label is set
				// to "" so a recycled view does not keep an earlier row's text.
				if (StringUtility.isNotEmpty(cellData.title)) {
					titleDetailView.getLeftLabel().setText(cellData.title);
				}
				else if (cellData.attributedTitle != null) {
					titleDetailView.getLeftLabel().setText(cellData.attributedTitle);
				}
				else {
					titleDetailView.getLeftLabel().setText("");
				}
				if (cellData.attributedDetail != null) {
					titleDetailView.getRightLabel().setText(cellData.attributedDetail);
				}
				else {
					if (StringUtility.isNotEmpty(cellData.detail)) {
						titleDetailView.getRightLabel().setText(cellData.detail);
					}
					else {
						titleDetailView.getRightLabel().setText("");
					}
				}
			}
		}
	}

	@Override
	public void bindDataForSection(TableObject.Section section,
								   Integer sectionIndex, TableViewSelectComponentListener delegate, RecyclerView parent) {
		super.bindDataForSection(section, sectionIndex, delegate, parent);
	}
}
