/*
 * Fixes the selection listener's item type to Button.
 */
package com.branotor.branotor.genericviews.horizontalsegments;

import android.widget.Button;

public interface SegmentSelectListener extends HorizontalViewGroup.ItemSelectListener<Button> {
}
