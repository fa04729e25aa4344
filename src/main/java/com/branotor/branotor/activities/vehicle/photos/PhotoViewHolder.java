/*
 * Binds photo data into recycled grid cells that show an image and a title. The constructor takes
 * the cell's views from the item view. bindDataForRow lets the superclass bind first, then sets
 * the image URL and title label from the row's payload. The payload is either a section photo or
 * an exterior damage subsection photo, each wrapped in one of the two nested data classes.
 */
package com.branotor.branotor.activities.vehicle.photos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.vehicle.inspection.ExteriorImageActivity;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.gridview.ImageCell;
import com.branotor.branotor.genericviews.activities.gridview.ImageViewHolder;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

public class PhotoViewHolder<P extends TableViewCellViews> extends ImageViewHolder<P> {
    public PhotoViewHolder(View itemView) {
        super(itemView);
        if (TableViewCell.class.isInstance(itemView)) {
            // Unchecked cast, done only when the item view is a TableViewCell; any other view
            // leaves views as the superclass set it.
            views = (P) ((TableViewCell) itemView).getViews();
        }
    }

    public void bindDataForRow(Object o, IndexPath indexPath, TableViewSelectComponentListener listener, RecyclerView container) {
        // The superclass binds first, so the image and title set below override whatever it put in
        // the cell.
        super.bindDataForRow(o, indexPath, listener, container);
        // Both checks must pass, otherwise the cell keeps only the superclass binding; the local
        // views below shadows the field with the narrower ImageCell.Views type.
        if(TableObject.Item.class.isInstance(o) && ImageCell.Views.class.isInstance(views)) {
            TableObject.Item item = (TableObject.Item)o;
            ImageCell.Views views = (ImageCell.Views)this.views;
            if(item.object != null && PhotoSectionCellData.class.isInstance(item.object)) {
                PhotoSectionCellData data = (PhotoSectionCellData) item.object;
                // A section without a photo object falls to the else branch, which clears the
                // cell.
                if(data.section.getPhotoObject() != null) {
                    views.setImageURL(data.section.getPhotoObject().getPhotoUrl());
                    // The row's section index picks the PHOTO_SECTION, and that decides where the
                    // title text comes from.
                    PBEVehicle.PHOTO_SECTION type = PBEVehicle.PHOTO_SECTION.valueOf(indexPath.section);
                    switch (type) {
                        case EXTERIOR :
                        case ODOMETER_INTERIOR :
                            // Exterior and odometer/interior sections are titled by their type
                            // object's tag name; every other section uses the photo object's own
                            // name. A null title leaves the label text unchanged.
                            String title = data.section.getTypeObject().getTagName();
                            if(title != null) {
                                views.getTitleLabel().setText(title);
                            }
                            break;
                        default:
                            String text = data.section.getPhotoObject().getName();
                            if(text != null) {
                                views.getTitleLabel().setText(text);
                            }
                            break;
                    }
                }else{
                    // The image and title are cleared explicitly because a recycled holder would
                    // otherwise still show the previous row's photo.
                    views.setImageURL(null);
                    views.getTitleLabel().setText("");
                }
            }else if(item.object != null && PhotoSubsectionCellData.class.isInstance(item.object)) {
                PhotoSubsectionCellData data = (PhotoSubsectionCellData) item.object;
                // Subsection rows read the URL straight from the subsection; unlike section rows,
                // they are not cleared when it is missing.
                views.setImageURL(data.section.subsection.PhotoUrl);
                PBEVehicle.PHOTO_SECTION type = PBEVehicle.PHOTO_SECTION.valueOf(indexPath.section);
                String t = data.section.type.getExteriorInspectionSubSectionTypeName();

                // A null subsection type name leaves the label as it was.
                if (t != null){
                    views.getTitleLabel().setText(t);
                }
            }
        }
    }

    /**
     * Payload for a damage-photo row, wrapping the activity's damage cell item.
     */
    public static class PhotoSubsectionCellData extends ImageDetailCellData {
        public ExteriorImageActivity.DamageCellItem section;
    }

    /**
     * Payload for a vehicle photo-section row.
     */
    public static class PhotoSectionCellData extends ImageDetailCellData {
        public PBEVehicle.Section section;
    }
}
