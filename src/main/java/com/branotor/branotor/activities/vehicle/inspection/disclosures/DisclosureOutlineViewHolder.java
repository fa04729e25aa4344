/*
 * Connects a DisclosureOutlineCell to a recycler list. bindData pushes a Data bundle into the
 * cell's views: the question plus its expanded, selected and warning-lights flags. It also routes
 * taps on the row to the outline listener.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.ListRecyclerViewHolder;
import com.branotor.branotor.model.vehicle.PBEQuestion;

public class DisclosureOutlineViewHolder<Q extends PBEQuestion>
        extends ListRecyclerViewHolder<
        DisclosureOutlineViewHolder.Data,
        DisclosuresProtocol.OutlineComponentListener,
        DisclosureOutlineCell.Views<Q>,
        DisclosureOutlineCell<Q>> {
    
    public DisclosureOutlineViewHolder(DisclosureOutlineCell<Q> layout) {
        super(layout);
    }
    
    /**
     * Per-row state; Views.bindData reads all four fields.
     */
    public static class Data<Q> {
        public boolean expanded;
        public boolean selected;
        public boolean hasWarningLights;

        public Q item;
    }
    
    @Override
    public void bindData(Data data,
                         DisclosuresProtocol.OutlineComponentListener componentListener,
                         RecyclerView recyclerView) {
        super.bindData(data, componentListener, recyclerView);

        views.bindData(data);
        // A new listener is set on every bind so a tap reports the Data of the current row, not
        // the Data from an earlier binding of a recycled view. The whole Data is passed on, not
        // just the item.
        views.getContentView().setOnClickListener((View view) -> {
            componentListener.recyclerViewDidSelectItem(recyclerView, data);
        });
    }

}
