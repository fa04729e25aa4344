/*
 * Menu adapter that builds a MenuCell for every view type and wraps it in a ListTableViewHolder.
 * Row counts and section collapsing come from CollapsingTableViewAdapter.
 */
package com.branotor.branotor.genericviews.activities.tableview.menu;

import android.view.ViewGroup;

import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingTableViewAdapter;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.cells.ListTableViewCell;
import com.branotor.branotor.genericviews.viewholders.ListTableViewHolder;

public class MenuAdapter extends CollapsingTableViewAdapter<TableObject.MenuSection,ListTableViewCell.ListViews,TableViewSelectComponentListener,ListTableViewHolder>
{
    /**
     * The viewType argument is ignored, so every view type gets the same cell class.
     */
    protected TableViewCell cellForViewType(ViewGroup parent, int viewType)
    {
        return new MenuCell(parent.getContext());
    }

    /**
     * Holders for any view type are ListTableViewHolder, matching this adapter's holder type
     * parameter.
     */
    protected ListTableViewHolder viewHolderForViewType(TableViewCell cell, int viewType)
    {
        return new ListTableViewHolder(cell);
    }

}
