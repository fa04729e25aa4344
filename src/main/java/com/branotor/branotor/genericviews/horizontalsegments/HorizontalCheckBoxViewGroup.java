/*
 * Builds a horizontal group whose items are check boxes labelled with the given strings, relying
 * on the base group for click handling and layout. setTheme tints the button and text of each
 * check box currently in the group.
 */
package com.branotor.branotor.genericviews.horizontalsegments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CheckBox;

import java.util.ArrayList;

public class HorizontalCheckBoxViewGroup extends HorizontalViewGroup<CheckBox, String, CheckboxSelectListener>
{
    public HorizontalCheckBoxViewGroup(Context context) {
        super(context);
    }

    public HorizontalCheckBoxViewGroup(Context context, ArrayList<String> titles) {
        super(context, titles);
    }

    /** Overrides */

    @Override
    protected CheckBox viewWithObject(Context context, String object)
    {
        CheckBox box = new CheckBox(context);
                 box.setText(object);
                 return box;
    }

    /** Setters */

    public void setTheme(int color, int textColor)
    {

        // Boxes created by a later setObjects call stay unthemed until setTheme runs again.
        for (CheckBox box : this.getViews()) {
            box.setButtonTintList(ColorStateList.valueOf(color));
            box.setTextColor(textColor);
        }
    }
}
