/*
 * View holder that binds section titles and image items to the views of the cell it wraps. The
 * constructor takes the views object from the item view when that view is a TableViewCell. Section
 * binding sets and styles the title label. Row binding makes a tap on an image cell report its
 * item to the select listener.
 */
package com.branotor.branotor.genericviews.activities.gridview;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

public class ImageViewHolder<P extends TableViewCellViews> extends TableViewHolder<TableViewSelectComponentListener, P> {

    public static class ImageDetailCellData extends TableObject.CellData {
    }

    /**
     * Null unless the item view is a TableViewCell, and bindDataForSection relies on it being set.
     */
    protected P views;

    @Override
    public void bindDataForSection(TableObject.Section section, Integer index, TableViewSelectComponentListener selectListener, RecyclerView rv) {

        // Only SectionData objects carry a title, so other section objects leave the label
        // unchanged.
        if (section.object != null && section.object instanceof TableObject.SectionData) {

            final TableObject.SectionData data = (TableObject.SectionData) section.object;

            views.getTitleLabel().setText(data.title);
            views.getTitleLabel().setGravity(Gravity.CENTER);
            views.getTitleLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1));
        }
    }

    @Override
    public void bindDataForRow(Object data, IndexPath index, TableViewSelectComponentListener selectListener, RecyclerView parent) {

        if (data instanceof TableObject.Item) {

            // Only image cell views get a click listener, so header rows are not selectable here.
            if (views instanceof ImageCell.Views) {
                ImageCell.Views iv = (ImageCell.Views) views;
                // The listener is replaced on every bind, so a recycled cell reports the item it
                // now shows.
                iv.getContentView().setOnClickListener(v -> selectListener.recyclerViewDidSelectItem(parent, data));
            }
        }
    }

    public ImageViewHolder(View itemView) {
        super(itemView);

        if (TableViewCell.class.isInstance(itemView)) {
            views = (P) ((TableViewCell) itemView).getViews();
        }

    }
}
