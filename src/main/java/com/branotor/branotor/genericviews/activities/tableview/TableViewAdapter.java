/*
 * Presents a list of TableObject sections as one flat RecyclerView list, with an optional header
 * row before each section's rows. indexPathForPosition and positionForIndexPath convert between
 * flat positions and (section, row) pairs, and numberOfVisibleViews gives the count. Binding, view
 * types and item lookups all go through these conversions, so the conversions must agree on the
 * layout. A section has a header row only when heightForHeaderInSection returns more than 0, and
 * here every section uses the same constant. Subclasses can override the protected factory hooks
 * and the TableViewProtocol answers.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.view.View;
import android.view.ViewGroup;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.activities.list.BaseRecyclerViewAdapter;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

import java.util.ArrayList;

public class TableViewAdapter<S extends TableObject.Section, L extends TableViewSelectComponentListener, W extends TableViewCellViews, V extends TableViewHolder<L, W>> extends BaseRecyclerViewAdapter<S, L, V> implements TableViewProtocol {

    /**
     * Distinct view types in first-seen order, rebuilt by setItems from every section and item.
     */
    protected ArrayList<Integer> viewTypes = new ArrayList<>();

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the cell factory returns null, no layout is built and null is returned as the view
        // holder.
        TableViewCell cell = cellForViewType(parent, viewType);
        if ( cell == null ) {
            return null;
        }
        // The layout is built before the minimum height is set, and that height depends only on
        // viewType.
        cell.constructLayout(parent);
        cell.setMinHeight(heightForCellForViewType(viewType));

        return viewHolderForViewType(cell, viewType);
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        IndexPath indexPath = indexPathForPosition(position);
        // A header position is bound with the section object itself, and only when its height is
        // positive. Row positions look the item up through getItemAtPosition, which recomputes the
        // same index path.
        if ( indexPath.isSection() ) {
            int height = heightForHeaderInSection(indexPath.section);
            if ( height > 0 ) {
                TableObject.Section object = (TableObject.Section)getItem(indexPath.section);
                if (object != null) {
                    holder.bindDataForSection(object, indexPath.section, (L)itemSelectLstener, view);
                }
            }
        } else {
            Object object = getItemAtPosition(position);
            if (object != null) {
                holder.bindDataForRow(object, indexPath, (L) itemSelectLstener, view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return numberOfVisibleViews();
    }

    /**
     * For each section, adds its row count when sectionIsExpanded and one more when it has a
     * header. For example, sections with 2 and 1 rows, both with headers, give 2+1+1+1 = 5.
     */
    public int numberOfVisibleViews() {
        int count = 0;
        for ( int section = 0; section < numberOfSectionsInTable(); section++ ) {
            if ( sectionIsExpanded(section) ) {
                int s = numberOfRowsInSection(section);
                count += s;
            }
            if ( heightForHeaderInSection(section) > 0 ) {
                count++;
            }
        }
        return count;
    }

    /**
     * Walks sections in order, adding each earlier section's rows (when not collapsable, or
     * expanded) and its header, and stops at the requested section. For sections of 2 and 1 rows
     * with headers, (1,0) gives 2+1 from section 0, then 0+1 for its own header: 4. (1,-1) gives
     * 3, the header's position, because -1+1 = 0, and a null row also yields the header position.
     */
    public int positionForIndexPath(IndexPath indexPath) {
        int rowCount = 0;
        for(int section = 0; section < numberOfSectionsInTable(); section++) {
            int height = heightForHeaderInSection(section);
            if ( !sectionIsCollapsable(section) || sectionIsExpanded(section)) {
                // rows of the requested section come after its header
                rowCount += (indexPath.section == section ) ? (indexPath.row != null ? indexPath.row + (height > 0 ? 1 : 0) : 0) : numberOfRowsInSection(section);
            }
            if ( indexPath.section <= section) {
                break;
            }
            if ( height > 0 ) {
                rowCount++;
            }
        }
        return rowCount;
    }

    /**
     * Counts positions header-first: each section's header, if any, takes the next position, then
     * each of its rows. With the same 2- and 1-row sections, position 3 stops at section 1's
     * header and returns (1,-1), while position 4 returns (1,0). A row of -1 marks a header. A
     * position past the end returns the last section with row -1, and an empty table returns
     * (-1,-1). Rows are counted here whether or not the section is expanded.
     */
    public IndexPath indexPathForPosition(int position) {
        int s = -1;
        int row = -1;
        boolean found = false;
        int tablePosition = -1;
        for(int section = 0; section < numberOfSectionsInTable(); section++) {
            s++;
            int height = heightForHeaderInSection(section);
            if ( height > 0 ) {
                tablePosition++;
            }

            // position is the header of this section
            if ( position == tablePosition ) {
                break;
            }

            int sectionRow = -1;
            for (int i = 0; i < numberOfRowsInSection(section); i++) {
                sectionRow++;
                tablePosition++;
                if ( position == tablePosition ) {
                    found = true;
                    row = sectionRow;
                    break;
                }
            }

            if ( found ) {
                break;
            }
        }
        return new IndexPath(s, row);
    }

    /**
     * A null list leaves the adapter empty and returns before reloadData, so no reload is
     * requested in that case. Sections and items share one viewTypes list, so equal values from a
     * section and a row make one entry.
     */
    public void setItems(ArrayList<S> new_items) {
        items.clear();
        viewTypes.clear();
        if ( new_items == null ) {
            return;
        }
        items.addAll(new_items);
        for ( S section : new_items ) {
            if ( !viewTypes.contains(section.viewType) ) {
                viewTypes.add(section.viewType);
            }
            for (Object object : section.items) {
                TableObject.Item item = (TableObject.Item) object;
                if (!viewTypes.contains(item.viewType)) {
                    viewTypes.add(item.viewType);
                }
            }
        }
        reloadData();
    }

    public void reloadItemAtIndexPath(IndexPath indexPath) {
        reloadItemAtIndex(positionForIndexPath(indexPath));
    }

    public void reloadItemAtIndexPath(int section, int row) {
        reloadItemAtIndex(positionForIndexPath(new IndexPath(section, row)));
    }

    /**
     * Row -1 makes positionForIndexPath return the section's header position.
     */
    public void reloadHeaderForSection(int section) {
        reloadItemAtIndex(positionForIndexPath(new IndexPath(section, -1)));
    }

    public ArrayList<S> getItems() {
        return (ArrayList)items;
    }

    /**
     * Returns null for a section index past the end or a row past the section's items; a null row
     * returns the section itself.
     */
    public Object getItemAtIndexPath(IndexPath indexPath) {
        if ( indexPath.section != null && items.size() <= indexPath.section) {
            return null;
        }

        if ( indexPath.row == null ) {
            return items.get(indexPath.section);
        }
        ArrayList<TableObject.Item> rows = items.get(indexPath.section).items;
        if ( rows.size() <= indexPath.row ) {
            return null;
        }

        return rows.get(indexPath.row);
    }

    public Object getItemAtPosition(int position) {
        return getItemAtIndexPath(indexPathForPosition(position));
    }

    protected TableViewCell cellForViewType(ViewGroup parent, int viewType) {
        return new TableViewCell<W>(parent.getContext());
    }

    /**
     * Same default height for every view type.
     */
    protected int heightForCellForViewType(int viewType) {
        return App.constants().Default_Row_Height();
    }

    protected <C extends TableViewCell> V viewHolderForViewType(C cell, int viewType){
        return (V) new TableViewHolder<L, W>(cell);
    }

    @Override
    public int numberOfSectionsInTable() {
        return items.size();
    }

    @Override
    public int numberOfRowsInSection(int section) {
        if ( items.size() <= section ) {
            return 0;
        }
        return items.get(section).items.size();
    }

    @Override
    public boolean sectionIsCollapsable(int section) {
        return false;
    }

    @Override
    public boolean sectionIsExpanded(int section) {
        return true;
    }

    @Override
    public View viewForHeaderInSection(int section) { return null; }

    @Override
    public int heightForHeaderInSection(int section) {
        return App.constants().TableView_Section_Header_Height();
    }

    @Override
    public TableViewCell cellForRowAtIndexPath(IndexPath indexPath) {
        return null;
    }

    @Override
    public int heightForRowAtIndexPath(IndexPath indexPath) {
        return App.constants().Default_Row_Height();
    }

    @Override
    public boolean isEmpty()     {
        // Header rows count too, so sections with no items but with headers are not empty.
        return getItemCount() == 0;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public void setItemSelectListener(L itemSelectLstener) {
        this.itemSelectLstener = itemSelectLstener;
    }

    public ArrayList<Integer> getViewTypes() {
        return viewTypes;
    }

    /**
     * Replaces the list that setItems clears and refills, so the caller's list becomes the one
     * mutated later.
     */
    public void setViewTypes(ArrayList<Integer> viewTypes) {
        this.viewTypes = viewTypes;
    }

    @Override
    public int getItemViewType(int position) {
        // A header position takes its section's viewType and a row position takes its item's,
        // matching the entries collected in setItems.
        IndexPath indexPath = indexPathForPosition(position);
        if ( indexPath.isSection()) {
            return itemForSection(indexPath.section).viewType;
        }
        TableObject.Item item = itemForIndexPath(indexPath);
        return item.viewType;
    }

    /**
     * No bounds checks: an out-of-range section or row throws IndexOutOfBoundsException, unlike
     * getItemAtIndexPath, which returns null.
     */
    public TableObject.Item itemForIndexPath(IndexPath indexPath) {
        return  (TableObject.Item)items.get(indexPath.section).items.get(indexPath.row);
    }

    public TableObject.Section itemForSection(Integer section) {
        return (TableObject.Section)items.get((int)section);
    }
}
