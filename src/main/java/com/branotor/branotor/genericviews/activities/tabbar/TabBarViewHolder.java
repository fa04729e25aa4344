/*
 * Holds one tab's TextView. The three-argument bindData installs a click handler that reports the
 * tab to the listener and then moves the adapter's selection to it.
 */
package com.branotor.branotor.genericviews.activities.tabbar;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.BaseRecyclerViewHolder;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;

public class TabBarViewHolder extends BaseRecyclerViewHolder<String, ItemSelectRecyclerListener> {

    TextView view;

    public TabBarViewHolder(TextView itemView) {
        super(itemView);
        view = itemView;
    }

    @Override
    public void bindData(String string, ItemSelectRecyclerListener listener, RecyclerView recyclerView) {
        view.setText(string);
        // The position is found from the title when the tab is clicked, and the RecyclerView's
        // adapter must be a TabBarAdapter for the cast. The listener runs before setSelectedIndex,
        // so during the callback the adapter still reports the previous selection.
        view.setOnClickListener((v) -> {
            TabBarAdapter adapter = (TabBarAdapter)recyclerView.getAdapter();
            int position = adapter.indexOfItem(string);
            IndexPath indexPath = new IndexPath(0, position);
            if ( listener != null) {
                listener.recyclerViewDidSelectItemAtIndexPath(recyclerView, string, indexPath);
            }
            adapter.setSelectedIndex(position);
        });
    }

    /**
     * These overloads only set the text and attach no click handler, so tabs bound through them do
     * not change the selection.
     */
    @Override
    public void bindData(String string, ItemSelectRecyclerListener listener) {
        view.setText(string);
    }

    @Override
    public void bindData(String string) {
        view.setText(string);
    }
}
