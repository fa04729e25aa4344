/*
 * Binds a table row to a collapsing options cell that wraps a grouped set of checkboxes. After the
 * base row binding, when the item carries CollapsingCellData, the holder copies titles, colours,
 * check images, theme, insets and border styling into the cell's views. It then asks the cell to
 * evaluate its height, and last hands it the listener so the cell's component events reach the
 * delegate. Section binding only defers to the base class.
 */
package com.branotor.branotor.genericviews.viewholders;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.CollapsingTableViewCellComponentListener;
import com.branotor.branotor.genericviews.cells.CollapsingOptionsTableViewCell;
import com.branotor.branotor.genericviews.groupedviews.GroupedCheckBoxes;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class CollapsingTableViewHolder extends TableViewHolder<CollapsingTableViewCellComponentListener, CollapsingOptionsTableViewCell.Views> {
	/**
	 * Per-row configuration. The int colour, style and drawable fields stay 0 unless the caller
	 * sets them, while enabled starts true so rows are interactive unless turned off.
	 */
	public static class CollapsingCellData extends TableObject.CellData {
		public IndexPath indexPath;
		public ArrayList<String> titles;
		public String titleText;
		@ColorInt public int titleLabelColor;
		@StyleRes public int titleLabelFont;
		public String selectedTitle;
		@ColorInt public int selectedTextColor;
		@StyleRes public int selectedFont;
		@ColorInt public int backgroundColor;
		@ColorInt public int separatorColor;


		@DrawableRes public int onImage;
		@DrawableRes public int offImage;
		@ColorInt public int checkBoxTintColor;
		@ColorInt public int checkBoxTextColor;
		@StyleRes public int checkBoxFont;

		public EdgeInsets insets;

		public int boarderWidth;
		public int borderColor;
		public float cornerRadious;

		public int evaluatedHeight;
		public boolean enabled = true;
	}

	public CollapsingTableViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void bindDataForRow(Object item, IndexPath indexPath,
							   CollapsingTableViewCellComponentListener delegate, RecyclerView parent) {
		super.bindDataForRow(item, indexPath, delegate, parent);
		if ((item instanceof TableObject.Item) &&
				(((TableObject.Item) item).object != null) &&
				(((TableObject.Item) item).object instanceof CollapsingCellData)) {
			final CollapsingCellData cellData = (CollapsingCellData) (((TableObject.Item) item).object);

			// The cell takes the index path stored in the data, not the indexPath argument. Events
			// it reports therefore carry whatever position the caller put in CollapsingCellData.
			views.indexPath = cellData.indexPath;
			((GroupedCheckBoxes) views.getCheckBoxes().getView()).setCheckBoxTitles(cellData.titles);

			views.getCheckBoxes().getTitleLabel().setText(StringUtility.nonNull(cellData.titleText));
			views.getCheckBoxes().getTitleLabel().setTextColor(cellData.titleLabelColor);

			((GroupedCheckBoxes) views.getCheckBoxes().getView()).onImage = cellData.onImage;
			((GroupedCheckBoxes) views.getCheckBoxes().getView()).offImage = cellData.offImage;
			// Separator colour, selected-button text colour and the check-box tint, text colour
			// and font all go to the grouped view before the selected title is set.
			views.getCheckBoxes().getView().setSeparatorColor(cellData.separatorColor);
			views.getCheckBoxes().getButton().setTextColor(cellData.selectedTextColor);
			views.getCheckBoxes().getView().setTheme(cellData.checkBoxTintColor, cellData.checkBoxTextColor, cellData.checkBoxFont);
			views.getCheckBoxes().setOnTitle(cellData.selectedTitle);


			views.setPadding(cellData.insets);
			views.setEnabled(cellData.enabled);

			// Corner radius, border width, border colour and background colour are applied
			// together to the checkbox container, not to the whole row.
			ViewUtility.addRoundCorners(views.getCheckBoxes(), cellData.cornerRadious, cellData.boarderWidth,
					cellData.borderColor, cellData.backgroundColor);

			// Placed after titles, padding, enabled state and styling have all been set for this
			// row, so the evaluation runs on this row's final content.
			views.evaluateHeight();

			// The delegate is attached last, once the views already reflect this row's data.
			views.setComponentDelegate(delegate);
		}
	}

	@Override
	public void bindDataForSection(TableObject.Section section, Integer sectionIndex,
								   CollapsingTableViewCellComponentListener delegate, RecyclerView parent) {
		super.bindDataForSection(section, sectionIndex, delegate, parent);
	}
}
