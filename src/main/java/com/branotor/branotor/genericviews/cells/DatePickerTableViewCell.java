/*
 * Table cell whose initViews builds no views, paired with a cell data type that carries a title, a
 * subtitle and an accessory type.
 */
package com.branotor.branotor.genericviews.cells;

import android.content.Context;

import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;

public class DatePickerTableViewCell extends TableViewCell {

    /**
     * Constructor
     * @param context
     */
    public DatePickerTableViewCell(Context context) {
        super(context);
    }

    /**
     * Init views
     * @param context
     */
    @Override
    protected void initViews(Context context) {

    }

    /**
     * Plain public fields that stay null until the caller fills them in.
     */
    public static class DatePickerCellData extends TableObject.CellData {
        public String title;
        public String subTitle;
        public TableObject.TABLE_ACCESSORY_TYPE accessoryType;
    }
}
