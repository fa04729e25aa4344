/*
 * Extends recycler item selection with a callback for a component pressed inside the section at
 * index.
 */
package com.branotor.branotor.genericviews.activities.tableview.listeners;

import android.view.View;

import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;

public interface TableViewSelectComponentListener extends ItemSelectRecyclerListener
{
    void sectionComponentPressed(View view, Integer index);
}
