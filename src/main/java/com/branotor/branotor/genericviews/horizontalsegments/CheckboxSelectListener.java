/*
 * Fixes the selection listener's item type to CheckBox.
 */
package com.branotor.branotor.genericviews.horizontalsegments;

import android.widget.CheckBox;

public interface CheckboxSelectListener extends HorizontalViewGroup.ItemSelectListener<CheckBox> {
}
