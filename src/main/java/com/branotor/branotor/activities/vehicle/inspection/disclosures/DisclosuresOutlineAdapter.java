/*
 * Supplies the list adapter for the disclosure outline by plugging the outline cell and view
 * holder into the generic ListViewAdapter. Each row gets a new DisclosureOutlineCell built from
 * the context, wrapped in a DisclosureOutlineViewHolder.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.content.Context;

import com.branotor.branotor.genericviews.activities.list.ListViewAdapter;
import com.branotor.branotor.model.vehicle.PBEQuestion;

public class DisclosuresOutlineAdapter<Q extends PBEQuestion> extends
        ListViewAdapter<DisclosureOutlineViewHolder.Data,
                        DisclosuresProtocol.OutlineComponentListener,
                        DisclosureOutlineCell.Views<Q>,
                        DisclosureOutlineCell<Q>,
                        DisclosureOutlineViewHolder<Q>> {

    @Override protected DisclosureOutlineViewHolder<Q> createViewHolder(DisclosureOutlineCell<Q> cell) {

        return new DisclosureOutlineViewHolder<>(cell);
    }

    @Override protected DisclosureOutlineCell<Q> createCell(Context context) {

        return new DisclosureOutlineCell<>(context);
    }

    /**
     * The cell's static minimum height is the row estimate, so no cell has to be built or measured
     * to get it.
     */
    @Override protected int estimatedHeight(Context context) {

        return DisclosureOutlineCell.minHeight();
    }
}
