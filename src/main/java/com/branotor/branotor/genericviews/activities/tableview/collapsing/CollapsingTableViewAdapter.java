/*
 * Adapter for sectioned tables whose sections can be opened and closed. A collapsed section
 * reports no rows, and collapsable sections get a header height from the app constants.
 * Non-collapsable sections count as always expanded. CollapsingTableViewController uses the
 * two-argument row count to size its insert and remove notifications.
 */
package com.branotor.branotor.genericviews.activities.tableview.collapsing;

import android.view.ViewGroup;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewAdapter;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

public class CollapsingTableViewAdapter <S extends TableObject.Section, W extends TableViewCellViews, I extends TableViewSelectComponentListener, V extends TableViewHolder<I,W>>
    extends TableViewAdapter<S,I,W,V>
{
    public V onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return super.onCreateViewHolder(parent,viewType);
    }

    public void onBindViewHolder(V holder, int position)
    {
        super.onBindViewHolder(holder, position);

    }

    public int numberOfRowsInSection(int section)
    {
        TableObject.Section collapsable = items.get(section);
        return (!collapsable.isExpanded ? 0 : collapsable.items.size());
    }

    /**
     * With difference true the full row count is returned whatever the state, so a collapsed
     * section of 3 items gives 3 here but 0 from the one-argument form; with false it matches that
     * form.
     */
    public int numberOfRowsInSection(int section, boolean difference)
    {
        TableObject.Section collapsable = items.get(section);
        return (!difference && !collapsable.isExpanded ? 0 : collapsable.items.size());
    }

    public int heightForHeaderInSection(int section)
    {
        return items.get(section).isCollapsable() ? App.constants().TableView_Section_Header_Height() : 0;
    }

    protected TableViewCell cellForViewType(ViewGroup parent, int viewType)
    {
        return new TableViewCell<>(parent.getContext());
    }

    public boolean sectionIsCollapsable(int section)
    {
        return itemForSection(section).isCollapsable();
    }

    public boolean sectionIsExpanded(int section)
    {
        // A non-collapsable section is reported as expanded even when its isExpanded flag is
        // false.
        return !sectionIsCollapsable(section) || itemForSection(section).isExpanded;
    }

}
