/*
 * Grid cell for photos that adds nothing of its own and passes both constructors straight to
 * ImageCell.
 */
package com.branotor.branotor.activities.vehicle.photos;

import android.content.Context;
import android.util.Size;

import com.branotor.branotor.genericviews.activities.gridview.ImageCell;

public class PhotoCell extends ImageCell {

	public PhotoCell(Context context) {
		super(context);
	}

	public PhotoCell(Context context, Size size) {
		super(context, size);
	}
}
