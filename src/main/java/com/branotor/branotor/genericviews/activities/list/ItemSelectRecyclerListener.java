package com.branotor.branotor.genericviews.activities.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface for listening for notifications about whether a given item at
 * specified indexPath inside a recyclerview has been selected by the user.
 *
 */
public interface ItemSelectRecyclerListener extends BaseRecyclerListener {

    /**
     * These are three callbacks for one selection. They differ only in how the position is given:
     * as a path, as a flat index, or not at all.
     */
    void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object data, IndexPath indexPath);
    void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object data, Integer index);
    void recyclerViewDidSelectItem(RecyclerView recyclerView, Object data);
}
