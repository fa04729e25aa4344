/*
 * Feeds a RecyclerView from a UITableViewProtocol: each adapter position passes through
 * indexPathForPosition before the controller picks its view type or binds its cell.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview;

import android.util.Size;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows what its data controller gives: the controller counts the positions, maps each to an
 * index path, and makes and fills the cells, which get their estimated size.
 */
public class UITableViewAdapter<D extends UITableViewProtocol> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final D dataController;

    public UITableViewAdapter(D dataController) {
        this.dataController = dataController;
    }

    public D getDataController() {
        return dataController;
    }

    @Override
    public int getItemCount() {
        return dataController.numberOfPositions();
    }

    @Override
    public int getItemViewType(int position) {
        // Both this method and onBindViewHolder use the same position-to-index-path mapping, so a
        // position's view type and its binding always refer to the same row.
        return dataController.viewTypeForIndexPath(dataController.indexPathForPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UITableViewCell cell = dataController.cellForViewType(viewType);
        Size size = cell.estimatedSize();
        cell.setLayoutParams(new RecyclerView.LayoutParams(size.getWidth(), size.getHeight()));
        // The empty anonymous subclass is needed because ViewHolder is abstract; the cell becomes
        // itemView, which onBindViewHolder casts back to UITableViewCell.
        return new RecyclerView.ViewHolder(cell) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dataController.bindCell((UITableViewCell) holder.itemView, dataController.indexPathForPosition(position));
    }
}
