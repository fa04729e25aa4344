/*
 * Stacks a fixed number of titled text fields vertically inside one ConstraintLayout. The count
 * and style are set at construction: init creates the fields and chains each text field to the
 * next, then constraintLayout positions them all with one shared ConstraintSet. getViewHeight
 * reports the height the stack needs, and the index-based setters style one field and do nothing
 * for an index at or past the field count.
 */
package com.branotor.branotor.genericviews.groupedviews;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.TitleTextField;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class GroupedTitleTextFields extends ConstraintLayout
{
    /**
     * Fields in top-to-bottom order; layout, height and every index-based method rely on this
     * order.
     */
    private ArrayList<TitleTextField> fields;
    /**
     * Reused by constraintLayout, which collects constraints in it and applies them to this layout
     * in one step.
     */
    ConstraintSet constraintSet;

    public GroupedTitleTextFields(@NonNull Context context)
    {
        super(context);
        fields = new ArrayList<>();
        constraintSet = new ConstraintSet();

        init(context, 1, 0);
    }

    public GroupedTitleTextFields(@NonNull Context context, int number)
    {
        super(context);
        fields = new ArrayList<>();
        constraintSet = new ConstraintSet();

        init(context, number, 0);
    }

    public GroupedTitleTextFields(@NonNull Context context, int number, int style)
    {
        super(context);
        fields = new ArrayList<>();
        constraintSet = new ConstraintSet();

        init(context, number, style);
    }

    /** Setup */

    protected void init(Context context, int number, int style)
    {
        for (int i = 0; i < number; i++)
        {
            TitleTextField field = new TitleTextField(context, style);
            // ConstraintSet addresses views by ID, so the field gets one before any constraint
            // mentions it. For i > 0 the previous field is already in the list, so fields.get(i -
            // 1) is valid and its text field can be linked to this one with setNextTextField.
            ViewUtility.setViewID(field);

            if (i > 0)
            {
                fields.get(i - 1).getTextField().setNextTextField(field.getTextField());
            }

            fields.add(field);
            addView(field);
        }

        // Runs after all fields exist, because the first field's bottom constraint depends on the
        // final count.
        constraintLayout();
    }

    /** Constraint Layout */

    protected void constraintLayout()
    {
        for (int i = 0; i < fields.size(); i++)
        {
            TitleTextField field = fields.get(i);

            if (i == 0)
            {
                // Sides are the ConstraintSet constants 6 START, 7 END, 3 TOP and 4 BOTTOM; the
                // first field is given start and end with no margin and the title margin at the
                // top.
                ConstraintUtility.constraintForView(constraintSet, 6, field, 0);
                ConstraintUtility.constraintForView(constraintSet, 7, field, 0);
                ConstraintUtility.constraintForView(constraintSet, 3, field, TitleTextField.textVerticalMargin());

                // Only a lone field gets a bottom constraint; with several, the last field's
                // bottom stays free and the fixed heights set below decide the stack's extent.
                if (fields.size() == 1)
                {
                    ConstraintUtility.constraintForView(constraintSet, 4, field, TitleTextField.textVerticalMargin());
                }
            }
            else
            {
                // Each later field copies the start and end of the field above and hangs from its
                // bottom, separated by Separator_Width.
                TitleTextField prevField = fields.get(i - 1);

                // Constraint Horizontal
                ConstraintUtility.constraintSameForViews(constraintSet, 6, field, prevField);
                ConstraintUtility.constraintSameForViews(constraintSet, 7, field, prevField);

                // Constraint Vertical
                constraintSet.connect(field.getId(), 3, prevField.getId(), 4, App.constants().Separator_Width());
            }

            // Constrain Field Heights
            constraintSet.constrainHeight(field.getId(), fieldHeight());
        }

        constraintSet.applyTo(this);
    }

    /** Getters */

    private static int fieldHeight()
    {
        // Every field has this same fixed height: the edit-text height plus one vertical margin.
        return App.constants().EditText_Height() + App.constants().Vertical_Margin();
    }

    public int getViewHeight()
    {
        // Mirrors constraintLayout: n fixed-height fields, n - 1 separators and a title margin at
        // top and bottom. For 3 fields that is 3 * fieldHeight + 2 * Separator_Width + 2 *
        // textVerticalMargin.
        int height = fieldHeight() * fields.size() +
                        App.constants().Separator_Width() * (fields.size() - 1);

                        height += TitleTextField.textVerticalMargin() * 2;

        return height;
    }

    public String getTextAtIndex(int index)
    {
        // An index at or past the field count yields an empty string instead of throwing.
        if (index < fields.size())
        {
            return fields.get(index).getTextField().getText();
        }

        return "";
    }

    public ArrayList<TitleTextField> getFields() {
        return fields;
    }

    /** Setters */

    public void setTitleAppearanceAtIndex(int index, String title, int font, int color, boolean explicitNil) {
        if (fields.size() <= index ) { return; }

        TitleTextField field = fields.get(index);
        field.getTitleLabel().setText(StringFormatting.mandatoryString(title, color, font, explicitNil, false));
    }

    public void setTextAppearanceAtIndex(int index, int font, int color, int backgroundColor, StringUtility.REGEX_FORMAT format) {
        if (fields.size() <= index ) { return; }

        MKEditText textField = fields.get(index).getTextField();
        textField.setTextAppearance(font, color, 0);
        textField.getEditText().setBackgroundColor(backgroundColor);
        textField.setFormat(format);
    }

    public void setTextBorderAtIndex(int index, float radius, int color, int backgroundColor) {
        if (fields.size() <= index ) { return; }

        MKEditText textField = fields.get(index).getTextField();
        ViewUtility.addRoundCorners(textField, radius, color, backgroundColor);
    }

    public void setMaxCharsForTextAtIndex(int index, int maxChars) {
        if (fields.size() <= index ) { return; }
        fields.get(index).getTextField().setMaxChars(maxChars);
    }

    public void setMaxChars(int maxChars) {
        // Applies to every field; setMaxCharsForTextAtIndex changes just one.
        for (TitleTextField field : getFields()) {
            field.getTextField().setMaxChars(maxChars);
        }
    }

    public void setTextDelegate(MKEditText.TextDelegate delegate) {
        // One delegate is shared by all fields.
        for (TitleTextField field : getFields()) {
            field.getTextField().setDelegate(delegate);
        }
    }
}
