/*
 * Base holder whose subclasses bind one item, with or without the selection listener and the
 * owning RecyclerView, depending on the overload called.
 */
package com.branotor.branotor.genericviews.activities.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<T, L extends ItemSelectRecyclerListener> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View view) {
        super(view);
    }

    public abstract void bindData(T data);

    public abstract void bindData(T data, L listener);

    public abstract void bindData(T data, L listener, RecyclerView recyclerView);
}
