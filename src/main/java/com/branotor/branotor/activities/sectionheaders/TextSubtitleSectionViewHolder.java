/*
 * Binds a TextSubtitleSectionCell row. It sets the title, subtitle and background, removes any
 * accessory, and sends the text field's events to the EditTextSelectComponentListener. The field
 * is then configured from TextSubtitleSectionHeaderData, which carries its visibility, input
 * format and index path.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.EditTextSelectComponentListener;
import com.branotor.branotor.utility.StringUtility;

public class TextSubtitleSectionViewHolder extends TableViewHolder<EditTextSelectComponentListener, TextSubtitleSectionCellViews> {

    public TextSubtitleSectionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindDataForSection(TableObject.Section object, Integer position, EditTextSelectComponentListener listener, RecyclerView tableView) {
        super.bindDataForSection(object, position, listener, tableView);

        if (object instanceof SectionController.SectionObject) {
            SectionController.SectionObject sec = (SectionController.SectionObject) object;

            if (sec.object != null && object instanceof SectionController.SectionObject) {

                views.setAccessoryType(TableObject.TABLE_ACCESSORY_TYPE.None);
                views.getContentView().setBackgroundColor(AppTheme.sectionHeaderBackgroundColor());
                views.getTitleLabel().setText(sec.object.title);
                views.leftSubtitleLabel.setText(sec.object.subTitle);

                // The delegate is set on every bind so a recycled field reports to the current
                // listener, not to the one from its previous row.
                views.getEditText().setDelegate(listener);

                // sec.object must be a TextSubtitleSectionHeaderData, because this cast throws
                // ClassCastException for any other SectionData subtype.
                TextSubtitleSectionHeaderData data = (TextSubtitleSectionHeaderData) sec.object;

                if (data instanceof TextSubtitleSectionHeaderData) {
                    // INVISIBLE keeps the field's space in the layout, so rows with and without a
                    // field line up the same way.
                    views.getEditText().setVisibility(data.hasTextField ? View.VISIBLE : View.INVISIBLE);
                    views.getEditText().setFormat(data.format);
                    views.getEditText().setIndexPath(data.indexPath);
                }
            }
        }
    }

    public static class TextSubtitleSectionHeaderData extends TableObject.SectionData {

        /**
         * Passed to CellTextField.setFormat on each bind. It stays null unless the caller sets it.
         */
        public StringUtility.REGEX_FORMAT format;
        public IndexPath indexPath;
        /**
         * Defaults to false, so the field is hidden unless the data enables it.
         */
        public boolean hasTextField;

        public TextSubtitleSectionHeaderData(String title, String subTitle) {
            super(title, subTitle);
        }
    }

}
