/*
 * Adds a CellTextField to the subtitle header views. It is created in constructSubViews after the
 * parent has built the title and subtitle labels, and getEditText exposes it to the view holder
 * for binding.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotor.branotor.genericviews.textedit.CellTextField;

public class TextSubtitleSectionCellViews extends SubtitleSectionCell.SubtitleSectionCellViews {

    public CellTextField getEditText() {
        return editText;
    }

    protected CellTextField editText;

    public TextSubtitleSectionCellViews(Context context, ConstraintLayout contentView) {
        super(context, contentView);
    }

    @Override
    protected void constructSubViews(Context context) {
        super.constructSubViews(context);

        editText = new CellTextField(context);
    }
}
