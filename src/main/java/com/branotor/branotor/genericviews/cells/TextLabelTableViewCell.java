/*
 * A table cell type whose initViews is empty and skips the superclass setup, plus a holder for a
 * row's title, subtitle and accessory type.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;

import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;

public class TextLabelTableViewCell extends TableViewCell {
    
    
    public TextLabelTableViewCell(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {

    }

    /**
     * Plain public fields for a caller to fill; nothing in this cell reads them.
     */
    public static class TextLabelCellData extends TableObject.CellData{
        public String title;
        public String subTitle;
        public TableObject.TABLE_ACCESSORY_TYPE accessoryType;
    }
}
