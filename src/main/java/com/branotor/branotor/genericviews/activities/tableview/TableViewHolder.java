/*
 * Binds data to a row or section cell in a RecyclerView. The constructor takes the
 * TableViewCellViews from the item view when that view is a TableViewCell. The four-argument bind
 * methods hide the accessory and send taps on both the accessory and the content view to the
 * listener; the shorter overloads do nothing here.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

public class TableViewHolder<L extends TableViewSelectComponentListener, W extends TableViewCellViews> extends RecyclerView.ViewHolder {
    protected W views;
    public TableViewHolder(@NonNull View itemView) {
        super(itemView);
        // For any other item view, views stays null and the four-argument binds throw
        // NullPointerException.
        if(TableViewCell.class.isInstance(itemView)){
            TableViewCell cell = (TableViewCell) itemView;
            views = (W) cell.views;
        }
    }

    public void bindDataForRow(Object data){}

    public void bindDataForRow(Object data, L listener){}

    public void bindDataForRow(Object data, IndexPath indexPath, L listener, RecyclerView recyclerView){
        // The accessory is hidden on every bind, so a caller that wants it must show it
        // afterwards, e.g. through setAccessoryType.
        views.accessoryView.setVisibility(View.GONE);

        // Both tap handlers report the data and indexPath captured at bind time; with a null
        // listener they do nothing.
        views.accessoryView.setOnClickListener(accessoryView -> {
            if(listener != null) {
                listener.recyclerViewDidSelectItemAtIndexPath(recyclerView, data, indexPath);
            }
        });

        views.getContentView().setOnClickListener(accessoryView -> {
            if(listener != null) {
                listener.recyclerViewDidSelectItemAtIndexPath(recyclerView, data, indexPath);
            }
        });
    }

    public void bindDataForSection(TableObject.Section section){}

    public void bindDataForSection(TableObject.Section section, L listener){}

    public void bindDataForSection(TableObject.Section section, Integer sectionIndex, L listener, RecyclerView recyclerView){
        views.accessoryView.setVisibility(View.GONE);

        views.accessoryView.setOnClickListener(accessoryView -> {
            if(listener != null) {
                listener.recyclerViewDidSelectItemAtIndex(recyclerView, section, sectionIndex);
            }
        });

        views.getContentView().setOnClickListener(accessoryView -> {
            if(listener != null) {
                listener.recyclerViewDidSelectItemAtIndex(recyclerView, section, sectionIndex);
            }
        });

        // Hidden sections get a zero-height separator; this edits the cell's constraint set, so
        // the cell must already be laid out.
        views.setSeparatorHeight(section.isHidden ? 0 : App.constants().TableView_Separator_Height());
    }
}
