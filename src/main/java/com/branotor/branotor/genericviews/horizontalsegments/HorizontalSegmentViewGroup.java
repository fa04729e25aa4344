/*
 * Builds a horizontal segment bar of flat, transparent buttons, one per title, and restyles them
 * when the selection changes. The base group's click handler calls setSelectedIndex, which this
 * class overrides, so a tap recolors every button before the delegate is told. The color setters
 * only store values; they take effect at the next setSelectedIndex call.
 */
package com.branotor.branotor.genericviews.horizontalsegments;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;

public class HorizontalSegmentViewGroup extends HorizontalViewGroup<Button, String, SegmentSelectListener>
{
    /**
     * All five stay 0 until their setters run, so a setSelectedIndex call before them applies
     * style 0 and zero colors.
     */
    protected int font;
    protected int selectedColor;
    protected int deselectedColor;
    protected int selectedTextColor;
    protected int deselectedTextColor;

    public HorizontalSegmentViewGroup(Context context) {
        super(context);
    }

    public HorizontalSegmentViewGroup(Context context, ArrayList<String> titles) {
        super(context, titles);
    }

    /** Overrides */

    @Override
    protected Button viewWithObject(Context context, String object)
    {
        Button button = new Button(context);
               button.setGravity(Gravity.CENTER);
               button.setPadding(0, 0, 0, 0);
               button.setBackground(null);
               button.setBackgroundColor(Color.TRANSPARENT);
               button.setText(object);

        return button;
    }

    @Override
    public void setSelectedIndex(int selectedIndex)
    {
        // The base stores the index first; then every button gets the font and either the selected
        // or the deselected pair of colors.
        super.setSelectedIndex(selectedIndex);
        for (int i = 0; i < this.getViews().size(); i++)
        {
            Button button = this.getViews().get(i);
            TextViewCompat.setTextAppearance(button, this.font);
            button.setTextColor(i == selectedIndex ? selectedTextColor : deselectedTextColor);
            button.setBackgroundColor(i == selectedIndex ? selectedColor : deselectedColor);
        }
    }

    /** Setters */

    public void setFont(int font) {
        // Stored so setSelectedIndex can reapply it, since that method resets each button's text
        // appearance.
        this.font = font;

        for (Button button : getViews())
        {
            TextViewCompat.setTextAppearance(button, this.font);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setDeselectedColor(int deselectedColor) {
        this.deselectedColor = deselectedColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setDeselectedTextColor(int deselectedTextColor) {
        this.deselectedTextColor = deselectedTextColor;
    }
}
