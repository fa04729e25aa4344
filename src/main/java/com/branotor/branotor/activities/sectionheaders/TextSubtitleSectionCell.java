/*
 * Extends the subtitle header cell with an editable text field on the right. initViews swaps in
 * TextSubtitleSectionCellViews after the parent has assigned its own views. constructLayout adds
 * the field after the parent's label, constrains it by end margin, vertical centring and fixed
 * size, and applies the set again.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class TextSubtitleSectionCell extends SubtitleSectionCell<TextSubtitleSectionCellViews> {

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // This must follow super.initViews, which assigns a plain SubtitleSectionCellViews.
        // Overwriting it gives views the editText that constructLayout adds.
        views = new TextSubtitleSectionCellViews(context, this);
    }

    public TextSubtitleSectionCell(Context context) {
        super(context);
    }

    @Override
    public void constructLayout(ViewGroup contentView) {
        super.constructLayout(contentView);

        ViewUtility.setViewID(views.editText);

        views.getContentView().addView(views.editText);

        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.editText, App.constants().Horizontal_Margin());
        // The field is centred between the row's top and bottom.
        set.centerVertically(views.editText.getId(), ConstraintSet.PARENT_ID);
        // Fixed width and height from app constants keep the field from resizing with its text or
        // with the title length.
        set.constrainWidth(views.editText.getId(), App.constants().Row_Editext_Width());
        set.constrainHeight(views.editText.getId(), App.constants().Row_Editext_Height());

        set.applyTo(views.getContentView());
    }

}
