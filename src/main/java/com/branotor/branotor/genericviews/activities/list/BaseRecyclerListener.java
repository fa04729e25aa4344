package com.branotor.branotor.genericviews.activities.list;

/**
 * Base listener for all recyclerview implementations.
 *
 */
public interface BaseRecyclerListener {

}
