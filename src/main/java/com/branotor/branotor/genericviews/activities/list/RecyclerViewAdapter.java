/*
 * Gives list adapters an item count, a replace-all setter and wrap-around scrolling; view holder
 * creation and binding are left empty for subclasses to override.
 */
package com.branotor.branotor.genericviews.activities.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class RecyclerViewAdapter<T, L extends ItemSelectRecyclerListener, V extends BaseRecyclerViewHolder<T, L>>
        extends BaseRecyclerViewAdapter<T,L,V> {

    @Override
    public int getItemCount() {
        return this.getItems() == null ? 0 : getItems().size();
    }

    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {

    }

    public void setItems(ArrayList<T> list) {
        if (list == null) {
            return;
        }

        // The list is refilled in place, so references from getItems stay valid; the selection
        // fields are left unchanged.
        this.getItems().clear();
        this.getItems().addAll(list);

        this.notifyDataSetChanged();
    }

    public void scrollToNextItem() {
        // Needs a LinearLayoutManager; when the last fully visible item is the last one, or none
        // is fully visible (-1), scrolling goes to position 0.
        int index = ((LinearLayoutManager) this.view.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (index == this.getItemCount() - 1) {
            this.view.smoothScrollToPosition(0);
        } else {
            this.view.smoothScrollToPosition(index + 1);
        }
    }
}
