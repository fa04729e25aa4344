/*
 * Grid fragment whose PhotosAdapter uses a fixed cell size built from the Dimen_256 width and
 * Dimen_100 height constants.
 */
package com.branotor.branotor.activities.vehicle.photos;

import android.util.Size;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.gridview.GridViewFragment;

public class DamageListFragment extends GridViewFragment {
    @Override
    protected void createAdapter() {
        this.gridAdapter = new PhotosAdapter(new Size(Constants.Dimen_256(), Constants.Dimen_100()));
    }

}
