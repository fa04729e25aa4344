/*
 * Two-column photo grid whose adapter gets square cells sized from the screen width, the span
 * count and the spacing between items.
 */
package com.branotor.branotor.activities.vehicle.photos;

import android.util.Size;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.gridview.GridViewFragment;
import com.branotor.branotor.genericviews.activities.gridview.ImageCell;

public class ExteriorInspectionFragment extends GridViewFragment<PhotosAdapter> {
    @Override protected int spanCount() { return 2; }

    @Override
    protected void createAdapter() {
        // Each side is the screen width divided by the column count, minus twice the spacing; for
        // example, 1080 px with 8 px of spacing gives 1080 / 2 − 16 = 524.
        int length = Constants.Screen_Size().getWidth() / this.spanCount() - ImageCell.interItemSpacing() * 2;
        this.gridAdapter = new PhotosAdapter(new Size(length, length));
    }
}
