/*
 * Table-style adapter that builds grid image cells and header cells for its sections. It maps
 * integer view types to IMAGE_VIEW_TYPE to choose each cell class and row height, and hands other
 * codes to the base adapter. Every cell is wrapped in an ImageViewHolder. The image size given to
 * cells is fixed at construction and defaults to a square as wide as the screen.
 */
package com.branotor.branotor.genericviews.activities.gridview;

import android.util.Size;
import android.view.ViewGroup;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewAdapter;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.cells.SingleLabelCell;

import java.util.HashMap;

public class ImageViewAdapter<S extends TableObject.Section, W extends TableViewCellViews, V extends ImageViewHolder<W>> extends TableViewAdapter<S, TableViewSelectComponentListener, W, V> {

    protected Size imageSize;

    public enum IMAGE_VIEW_TYPE {

        IMAGE(0),
        HEADER(1),
        ;

        /**
         * Reverse lookup from code to constant, filled once when the enum class loads.
         */
        private static HashMap<Integer, IMAGE_VIEW_TYPE> map = new HashMap<Integer, IMAGE_VIEW_TYPE>();

        static {
            for (IMAGE_VIEW_TYPE s : IMAGE_VIEW_TYPE.values()) {
                map.put(s.intValue(), s);
            }
        }

        ;

        private int value;

        private IMAGE_VIEW_TYPE(int v) {
            value = v;
        }

        public int intValue() {
            return value;
        }

        public static IMAGE_VIEW_TYPE valueOf(int type) {
            // Returns null for a code with no constant, for example 5.
            return map.get(type);
        }
    }


    public ImageViewAdapter() {
        super();
        // A square with the screen width as its side, so a 1080-pixel-wide screen gives 1080 by
        // 1080 images.
        imageSize = new Size(Constants.Screen_Size().getWidth(), Constants.Screen_Size().getWidth());
    }

    public ImageViewAdapter(Size size) {
        super();
        imageSize = size;
    }

    @Override
    protected TableViewCell cellForViewType(ViewGroup parent, int type) {

        // Code 0 builds an image cell and code 1 a header cell, and the code must map to a
        // constant, since a null from valueOf makes the switch throw.
        final ImageViewAdapter.IMAGE_VIEW_TYPE rowViewType = ImageViewAdapter.IMAGE_VIEW_TYPE.valueOf(type);

        switch (rowViewType) {
            case IMAGE:
                return imageCell(parent);
            case HEADER:
                return headerCell(parent);
            default:
                return super.cellForViewType(parent, type);
        }
    }

    protected <C extends ImageCell> C imageCell(final ViewGroup parent) {
        // Each image cell receives this adapter's imageSize instead of ImageCell's default item
        // size.
        return (C) new ImageCell(parent.getContext(), imageSize);
    }

    protected <C extends SingleLabelCell> C headerCell(final ViewGroup parent) {
        return (C) new SingleLabelCell(parent.getContext());
    }


    @Override
    protected <C extends TableViewCell> V viewHolderForViewType(C view, int type) {
        // The type code is ignored, so every view type gets the same holder class.
        return viewHolder(view);
    }

    protected <C extends TableViewCell> V viewHolder(C cell) {
        // Subclasses whose V is a narrower holder type override this.
        return (V) new ImageViewHolder<W>(cell);
    }

    @Override
    protected int heightForCellForViewType(int type) {

        final ImageViewAdapter.IMAGE_VIEW_TYPE rowViewType = ImageViewAdapter.IMAGE_VIEW_TYPE.valueOf(type);

        switch (rowViewType) {
            case IMAGE:
                // Image rows report ImageCell's default item height rather than imageSize, so the
                // two differ when a size is passed to the constructor.
                return ImageCell.itemSize().getHeight();
            case HEADER:
                return App.constants().Default_Row_Height();
            default:
                return super.heightForCellForViewType(type);
        }
    }
}
