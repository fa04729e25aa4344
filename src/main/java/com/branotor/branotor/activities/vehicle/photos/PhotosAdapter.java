/*
 * Specializes the generic image grid adapter so that each cell it creates is a PhotoCell and each
 * holder is a PhotoViewHolder. The row binding then comes from PhotoViewHolder.bindDataForRow.
 */
package com.branotor.branotor.activities.vehicle.photos;

import android.util.Size;
import android.view.ViewGroup;

import com.branotor.branotor.genericviews.activities.gridview.ImageCell;
import com.branotor.branotor.genericviews.activities.gridview.ImageViewAdapter;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;

/**
 * Adapter for photo cells.
 * Creates the PhotoViewHolder and PhotoCell instances.
 */
public class PhotosAdapter <W extends TableViewCellViews>
        extends ImageViewAdapter<TableObject.Section, W, PhotoViewHolder<W>> {

    public PhotosAdapter(Size imageSize) {
        super(imageSize);
    }

    /**
     * Leaves the image size to the superclass default.
     */
    public PhotosAdapter() {
        super();
    }

    @Override
    protected <C extends TableViewCell> PhotoViewHolder<W> viewHolder(C cellView) {
        // Wraps the created cell so the holder can read its views.
        return new PhotoViewHolder<W>(cellView);
    }

    @Override
    protected <C extends ImageCell> C imageCell(ViewGroup parent) {
        // Unchecked cast: the caller's type C must accept a PhotoCell. The imageSize passed in is
        // whatever the superclass holds.
        return (C)new PhotoCell(parent.getContext(), imageSize);
    }
}
