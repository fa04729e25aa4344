/*
 * Keeps the items behind a RecyclerView, tracks one selected item with its index, and reports each
 * add, remove or clear as the matching adapter notification. setView binds the adapter to its
 * RecyclerView, and the reload methods post their notifications through that view.
 */
package com.branotor.branotor.genericviews.activities.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerViewAdapter<T, L extends ItemSelectRecyclerListener, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected L itemSelectLstener;
    protected ArrayList<T> items = new ArrayList<>();
    protected RecyclerView view;
    private int selectedIndex;
    private T selectedItem;

    public BaseRecyclerViewAdapter() {
        super();
    }

    public void setView(RecyclerView v) {
        view = v;
        view.setAdapter(this);
    }

    public RecyclerView getView() {
        return view;
    }

    public void setItemSelectListener(L listener) {
        this.itemSelectLstener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Indexes at or past the end are ignored. Since selectedIndex starts at 0, passing 0
        // before any other selection does nothing and selectedItem stays null.
        if (this.selectedIndex != selectedIndex && selectedIndex < items.size()) {
            setSelectedItem(items.get(selectedIndex));
        }
    }

    public void setSelectedItem(T item) {
        int index = items.indexOf(item);
        // The item must be in the list by equals, and selecting the current item again keeps the
        // old index.
        if (index >= 0 && (selectedItem==null || !selectedItem.equals(item))) {
            selectedIndex = index;
            selectedItem = item;
        }
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public T getItem(int i) {
        // Only the upper bound is checked; i equal to or past the size returns null.
        if (items.size() <= i) return null;

        return items.get(i);
    }

    public int indexOfItem(T item) {
        return item==null ? -1 : items.indexOf(item);
    }

    public boolean isEmpty() {
        return getItemCount()==0;
    }

    public void addItem(T item) {
        // Nulls and items already present by equals are dropped, and the new item is reported at
        // the last position.
        if (item != null && !items.contains(item)) {
            items.add(item);
            notifyItemInserted(items.size()-1);
        }
    }

    public void addAllItems(ArrayList<T> items) {
        if (items == null)
            return;

        this.items.addAll(items);
        // Unlike addItem, nothing is filtered; with 4 items and 3 added the size is 7, so the
        // range starts at 7 - 3 = 4 with count 3.
        this.notifyItemRangeInserted(this.items.size()-items.size(), items.size());
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // The index is read before removal so the notification names the position the item had.
        int index = this.items.indexOf(item);
        if (index > -1) {
            this.items.remove(item);
            this.notifyItemRemoved(index);
        }
    }

    public void reloadData() {
        if (this.view != null) {
            // Posting runs the notification on the view's queue after current work; with no view
            // set nothing is reloaded.
            this.view.post(() -> notifyDataSetChanged());
        }
    }

    public void reloadItemAtIndex(int index) {
        if (this.view != null && index < this.items.size()) {
            this.view.post(() -> notifyItemChanged(index));
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }
}
