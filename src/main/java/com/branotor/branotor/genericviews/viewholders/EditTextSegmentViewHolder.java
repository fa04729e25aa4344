/*
 * Binds a table section to a combined view holding a segmented tab control and an edit text. After
 * the base section binding, when the section carries EditTextSegmentData, it styles the content
 * view and title. It then builds one tab per value of the pair array at a fixed button size and
 * restores the selected tab. Finally it wires the same listener into both the tab control and the
 * edit text, which also receives format, length limit, index path and background.
 */
package com.branotor.branotor.genericviews.viewholders;

import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.EditTextSelectComponentListener;
import com.branotor.branotor.genericviews.cells.EditTextSegmentViews;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.utility.StringUtility;

public class EditTextSegmentViewHolder extends TableViewHolder<EditTextSelectComponentListener, EditTextSegmentViews> {
	/**
	 * Extends SectionData rather than CellData, so it is read from section.object. The title and
	 * subTitle it uses are inherited fields. maxChars defaults to 1024 and enabled to true.
	 */
	public static class EditTextSegmentData extends TableObject.SectionData {
		public int backgroundColor; //UIColor
		public int titleColor; //UIColor
		public boolean enabled = true;
		public PBEPairArray<String, String> segmentItems; //array
		public int selectedIndex;
		public int segmentBackgroundColor; //UIColor
		public int textBackgroundColor; //UIColor
		public int maxChars = 1024;
		public StringUtility.REGEX_FORMAT format;
		public IndexPath indexPath;
	}

	public EditTextSegmentViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void bindDataForSection(TableObject.Section section,
								   Integer sectionIndex,
								   EditTextSelectComponentListener delegate,
								   RecyclerView parent) {
		super.bindDataForSection(section, sectionIndex, delegate, parent);
		if ((section.object != null) &&
				(section.object instanceof EditTextSegmentData)) {
			final EditTextSegmentData data = (EditTextSegmentData) section.object;
			views.setAccessoryType(TableObject.TABLE_ACCESSORY_TYPE.None);
			views.getContentView().setBackgroundColor(data.backgroundColor);
			views.setEnabled(data.enabled);
			views.getTitleLabel().setText(data.title);
			views.getTitleLabel().setTextColor(data.titleColor);
			views.getTitleLabel().setText(data.title);

			// Every tab gets the same width and the edit-text row height as its height. The tab
			// count passed is the number of values in segmentItems, so three pairs give three
			// tabs.
			Size buttonSize =
					new Size(Constants.Dimen_92(), App.constants().Row_Editext_Height());
			views.setTabTitles(data.segmentItems.allValues(), buttonSize, data.segmentItems.allValues().size());
			views.getSegmentedControl().setTabListener(delegate);
			// The selected index is written to the adapter, and the adapter is then notified so
			// its items rebind with that selection.
			views.getSegmentedControl().getTabBarAdapter().setSelectedIndex(data.selectedIndex);
			views.getSegmentedControl().getTabBarAdapter().notifyDataSetChanged();
			views.getSegmentedControl().setBackgroundColor(data.segmentBackgroundColor);
			// The section's subTitle becomes the field's text. After it come the format, maximum
			// length, index path and background colour.
			views.getEditText().setTextWithoutValidation(data.subTitle);
			views.getEditText().setDelegate(delegate);
			views.getEditText().setFormat(data.format);
			views.getEditText().setMaxChars(data.maxChars);
			views.getEditText().setIndexPath(data.indexPath);
			views.getEditText().setBackgroundColor(data.textBackgroundColor);
		}
	}
}
