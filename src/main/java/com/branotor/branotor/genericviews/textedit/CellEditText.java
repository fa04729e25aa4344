package com.branotor.branotor.genericviews.textedit;

import android.content.Context;
import android.view.Gravity;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.IndexPath;

/**
 * A multi-line text field for a table cell, which keeps the index path of its row so the delegate
 * can tell which row was edited.
 */
public class CellEditText extends MKEditText {

    protected IndexPath indexPath;

    public CellEditText(Context context) {
        super(context);
        editText.setSingleLine(false);
        editText.setGravity(Gravity.TOP | Gravity.START);
    }

    public static int estimatedHeight() {
        return Constants.Dimen_100();
    }

    public IndexPath getIndexPath() {
        return indexPath;
    }

    public void setIndexPath(IndexPath indexPath) {
        this.indexPath = indexPath;
    }
}
