package com.branotor.branotor.genericviews.activities.list;

/**
 * Base listener for list recyclerview implementations.
 *
 */
public interface RecyclerViewComponentListener extends ItemSelectRecyclerListener {
}
