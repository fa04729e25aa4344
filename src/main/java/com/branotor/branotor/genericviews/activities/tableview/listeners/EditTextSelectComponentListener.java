/*
 * Joins table selection callbacks with MKEditText's text delegate so one object handles both.
 */
package com.branotor.branotor.genericviews.activities.tableview.listeners;

import com.branotor.branotor.genericviews.textedit.MKEditText;

public interface EditTextSelectComponentListener extends TableViewSelectComponentListener, MKEditText.TextDelegate
{

}
