/*
 * Holder whose item view is a ListCell and which binds data through that cell's Views; all three
 * overloads ignore the listener and RecyclerView.
 */
package com.branotor.branotor.genericviews.activities.list;

import androidx.recyclerview.widget.RecyclerView;

public class ListRecyclerViewHolder<T, L extends RecyclerViewComponentListener, W extends ListCell.Views, C extends ListCell<W>> extends BaseRecyclerViewHolder<T, L> {

    protected W views;

    public ListRecyclerViewHolder(C cell) {
        super(cell);
        // Read once here, so the cell must have set its views before the holder is built.
        this.views = cell.getViews();
    }

    @Override
    public void bindData(T data) {
        this.views.bindData(data);
    }

    @Override
    public void bindData(T data, L listener) {
        this.views.bindData(data);
    }

    @Override
    public void bindData(T data, L listener, RecyclerView recyclerView) {
        this.views.bindData(data);
    }
}
