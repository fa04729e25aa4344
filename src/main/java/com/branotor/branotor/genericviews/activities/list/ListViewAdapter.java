/*
 * Builds each row from a subclass-made ListCell, lays it out against the parent, gives it a
 * minimum height and wraps it in a holder; binding passes the item, the stored listener and the
 * RecyclerView.
 */
package com.branotor.branotor.genericviews.activities.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class ListViewAdapter<T, L extends RecyclerViewComponentListener, W extends ListCell.Views, C extends ListCell<W>, V extends ListRecyclerViewHolder<T, L, W, C>>
        extends RecyclerViewAdapter<T, L, V> {

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        C cellRow = createCell(context);
        cellRow.constructLayout(parent);
        // The estimate is only a minimum; the row can still grow because its height wraps content.
        cellRow.setMinHeight(this.estimatedHeight(context));

        return createViewHolder(cellRow);
    }

    protected abstract C createCell(Context context);

    protected abstract V createViewHolder(C cellRow);

    protected abstract int estimatedHeight(Context context);

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        super.onBindViewHolder(holder, position);
        // getItem returns null for a position past the end of the list.
        holder.bindData(this.getItem(position), (L) this.itemSelectLstener, this.getView());

    }
}
