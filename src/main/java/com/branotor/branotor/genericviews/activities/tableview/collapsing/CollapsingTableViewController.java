/*
 * Drives a collapsing table. The constructor makes the adapter, registers itself as the adapter's
 * selection listener and builds the sections. Tapping a collapsable section header toggles its
 * isExpanded flag and tells the adapter which rows appeared or vanished. Subclasses fill the
 * sections in createSections and may set per-row accessories through the four hook methods, which
 * setAccessoryTypes applies to every list cell. Row taps do nothing here and are left to
 * subclasses.
 */
package com.branotor.branotor.genericviews.activities.tableview.collapsing;

import android.util.Size;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.viewholders.ListTableViewHolder;

public class CollapsingTableViewController <A extends CollapsingTableViewAdapter> implements TableViewSelectComponentListener
{
    protected A listAdapter;

    public CollapsingTableViewController()
    {
        listAdapter = createAdapter();
        listAdapter.setItemSelectListener(this);
        // createSections runs inside the constructor, so a subclass override executes before that
        // subclass's own field initializers and constructor body.
        createSections();
    }

    protected A createAdapter()
    {
        CollapsingTableViewAdapter adapter = new CollapsingTableViewAdapter();
        return (A)adapter;
    }

    protected  void createSections()
    {

    }

    protected TableObject.TABLE_ACCESSORY_TYPE accessoryTypeForIndexPath(IndexPath indexPath)
    {
        return TableObject.TABLE_ACCESSORY_TYPE.None;
    }

    protected int accessoryImageForIndexPath(IndexPath indexPath)
    {
        return 0;
    }

    protected int accessoryTintColorForIndexPath(IndexPath indexPath)
    {
        return 0;
    }

    protected Size accessorySize()
    {
        return TableViewCellViews.defaultAccessorySize;
    }

    /**
     * Walks every section i and row j. Only items whose object is a ListCellData get the accessory
     * values for IndexPath(i, j); other items are left untouched.
     */
    protected void setAccessoryTypes()
    {
        for (int i=0;i<listAdapter.getItems().size();i++)
        {
            TableObject.Section section = (TableObject.Section)listAdapter.getItems().get(i);
            for (int j=0;j<section.items.size();j++)
            {
                TableObject.Item item = (TableObject.Item) section.items.get(j);
                if (item.object instanceof ListTableViewHolder.ListCellData)
                {
                    ListTableViewHolder.ListCellData cellData = (ListTableViewHolder.ListCellData)item.object;
                    IndexPath indexPath = new IndexPath(i,j);
                    cellData.accessoryType = accessoryTypeForIndexPath(indexPath);
                    cellData.accessoryImage = accessoryImageForIndexPath(indexPath);
                    cellData.accessoryTintColor = accessoryTintColorForIndexPath(indexPath);
                    cellData.accessorySize = accessorySize();
                }
            }
        }
    }


    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object itemObject, IndexPath indexPath)
    {

    }

    public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object itemObject, Integer index)
    {
        if (itemObject instanceof TableObject.Section)
        {
            TableObject.Section section = (TableObject.Section)itemObject;
            if (section.isCollapsable())
            {
                boolean expanded = !section.isExpanded;
                int position = listAdapter.positionForIndexPath(new IndexPath(index, -1));
                // The row count is read before isExpanded is flipped. Expanding passes true and
                // gets the full count. Collapsing passes false while the section is still
                // expanded, so it too gets the number of rows that move.
                int changeRange = listAdapter.numberOfRowsInSection(index, expanded);

                if (expanded)
                {
                    // Example: a header at position 4 with 3 rows inserts positions 5 to 7 on
                    // expanding and removes the same range on collapsing, and position 4 is
                    // rebound either way.
                    listAdapter.notifyItemRangeInserted(position + 1, changeRange);
                    listAdapter.notifyItemRangeChanged(position, 1);
                }
                else
                {
                    listAdapter.notifyItemRangeRemoved(position + 1, changeRange);
                    listAdapter.notifyItemRangeChanged(position, 1);
                }

                section.isExpanded = expanded;

                // The list scrolls to the header only after expanding, and only when the position
                // lies within the item count.
                if (expanded && (listAdapter.getItemCount() > position))
                {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        }
    }

    public void sectionComponentPressed(View view, Integer index)
    {

    }

    public void recyclerViewDidSelectItem(RecyclerView recyclerView,Object itemObject)
    {
        if (itemObject instanceof TableObject.Section)
        {
            TableObject.Section section = (TableObject.Section)itemObject;
            // Unlike the indexed variant, this flips any section, collapsable or not, and redraws
            // the whole list.
            section.isExpanded = !section.isExpanded;
            listAdapter.notifyDataSetChanged();
        }
    }


    public A getListAdapter()
    {
        return listAdapter;
    }

}
