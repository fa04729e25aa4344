/*
 * Collapsing table adapter for menu sections in which every row, whatever its view type, is an
 * IconTableViewCell wrapped in an IconTableViewHolder; this shows icons with text for each menu
 * item.
 */
package com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu;

import android.view.ViewGroup;

import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingTableViewAdapter;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.cells.IconTableViewCell;
import com.branotor.branotor.genericviews.viewholders.IconTableViewHolder;

/**
 * Adds Images and Text to Table View Item.
 */

public class IconTableViewAdapter extends CollapsingTableViewAdapter<TableObject.MenuSection, IconTableViewCell.Views, TableViewSelectComponentListener, IconTableViewHolder> {

    /**
     * viewType is ignored, so every row gets the same icon cell, built with the parent's context.
     */
    @Override
    protected TableViewCell cellForViewType(ViewGroup parent, int viewType) {
        return new IconTableViewCell(parent.getContext());
    }

    /**
     * The holder wraps whatever cell cellForViewType created, whatever the view type.
     */
    @Override
    protected <C extends TableViewCell> IconTableViewHolder viewHolderForViewType(C cell, int viewType) {
        return new IconTableViewHolder(cell);
    }

}
