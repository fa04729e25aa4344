/*
 * Stacks one MKEditText per placeholder in a rounded, bordered container, with a separator view
 * between fields. Each field is chained to the next through setNextTextField and gets the Next
 * keyboard action, while the last gets Done, so the keyboard walks down the list. The fields exist
 * only after setTextFieldPlaceholders has run, which is also when the container is added to this
 * view. setSecureEditTextAtIndex and getTextAtIndex work on that list.
 */
package com.branotor.branotor.genericviews.groupedviews;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class GroupedTextFields extends ConstraintLayout {

    /**
     * Filled by setTextFieldPlaceholders in placeholder order, so index i holds the i-th
     * placeholder.
     */
    private ArrayList<MKEditText> editTexts;
    private ConstraintLayout containerView;
    private ConstraintSet constraintSet;
    private Context context;

    public GroupedTextFields(Context context) {
        super(context);
        init(context);
    }

    public GroupedTextFields(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupedTextFields(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here. The container gets an ID now because constraints refer to
     * it by ID, but it is added to this view only in setTextFieldPlaceholders.
     */
    private void init(Context context) {
        containerView = new ConstraintLayout(getContext());
        ViewUtility.setViewID(containerView);
        ViewUtility.addRoundCorners(containerView, App.constants().Corner_Radius(), 4, AppTheme.blackBlueColorWithAlpha(1f), AppTheme.textFieldBackgroundColor());
        constraintSet = new ConstraintSet();
        editTexts = new ArrayList<>();
        this.context = context;
    }

    /**
     * Turns the field at index into a password field with a toggle button as its right view.
     */
    public void setSecureEditTextAtIndex(int index, int unViewButtonTintColor) {
        MKEditText editText = getEditTexts().get(index);
        if (editText != null) {
            editText.getEditText().setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            Button button = new Button(context);
            DrawableCompat.setTint(Assets.View_Icon(), unViewButtonTintColor);
            button.setBackground(Assets.View_Icon());
            editText.setRightView(button);
            button.setOnClickListener(v -> {
                PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();
                // The field counts as hidden while its transformation is the shared
                // PasswordTransformationMethod instance. A tap then removes the transformation and
                // shows the UnView icon, and the next tap puts the transformation back with the
                // View icon.
                boolean isUnView = editText.getEditText().getTransformationMethod() == instance;
                DrawableCompat.setTint(Assets.View_Icon(), unViewButtonTintColor);
                DrawableCompat.setTint(Assets.UnView_Icon(), unViewButtonTintColor);
                v.setBackground(isUnView ? Assets.UnView_Icon() : Assets.View_Icon());
                editText.getEditText().setTransformationMethod(isUnView ? null : instance);
                // Moves the cursor to the end of the text after the switch.
                editText.getEditText().setSelection(editText.getEditText().getText().length());
            });
        }
    }

    public void setTextFieldPlaceholders(String[] placeholders) {
        editTexts.clear();
        for (int i = 0; i < placeholders.length; i++) {
            String placeholder = placeholders[i];
            MKEditText editText = new MKEditText(getContext());
            editText.setTextAppearance(AppTheme.mediumBoldLabelFont(), AppTheme.textFieldTextColor(), AppTheme.textFieldPlaceholderColor());
            editText.getEditText().setPadding(Constants.Dimen_8(), 0, Constants.Dimen_8(), 0);
            editText.getEditText().setHint(placeholder);
            ViewUtility.setViewID(editText);
            // Links the previous field to this one before it is listed, so each field's next field
            // is the one below it.
            if (i > 0) editTexts.get(i - 1).setNextTextField(editText);
            editTexts.add(editText);
            containerView.addView(editText);
            // IME actions depend on position: a lone field gets Done, and with several fields
            // every one gets Next except the last, which gets Done. Three placeholders give Next,
            // Next, Done.
            if (i == 0) {
                // The first field is pinned to the container's start, end and top, and to its
                // bottom only when it is the only field.
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, editText, 0);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, editText, 0);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, editText, 0);
                if (placeholders.length > 1) editText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                else {
                    ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, editText, 0);
                    editText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
            } else {
                // Each later field hangs below a separator, which hangs below the previous field,
                // and both are aligned to the previous field's start and end.
                MKEditText prevEditText = editTexts.get(i - 1);
                View separator = new View(context);
                separator.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1f));
                ViewUtility.setViewID(separator);
                containerView.addView(separator);
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, editText, prevEditText);
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, editText, prevEditText);
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, separator, prevEditText);
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, separator, prevEditText);
                constraintSet.connect(separator.getId(), ConstraintSet.TOP, prevEditText.getId(), ConstraintSet.BOTTOM, 0);
                constraintSet.connect(editText.getId(), ConstraintSet.TOP, separator.getId(), ConstraintSet.BOTTOM, 0);
                constraintSet.constrainHeight(separator.getId(), App.constants().Separator_Width());
                if (placeholders.length - 1 == i) editText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                else editText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            constraintSet.constrainHeight(editText.getId(), App.constants().EditText_Height());
        }
        // The one ConstraintSet holds both the fields' and the container's constraints. It is
        // applied to containerView for the fields and separators, and to this for the container.
        addView(containerView);
        ConstraintUtility.constraintSidesForView(constraintSet, containerView);
        constraintSet.applyTo(containerView);
        constraintSet.applyTo(this);
    }

    /**
     * Field heights plus one separator per gap; for example, two fields of 48 with a separator of
     * 1 give 97.
     */
    public int getViewHeight() {return editTexts.size() * App.constants().EditText_Height() + (editTexts.size() - 1) * App.constants().Separator_Width();}

    /**
     * A fixed width, not derived from the fields.
     */
    public static int estimatedWidth() {
        return Constants.Dimen_256();
    }

    /**
     * Returns "" for an index past the last field.
     */
    public String getTextAtIndex(int index) { return index < editTexts.size() ? editTexts.get(index).getText() : ""; }

    public ArrayList<MKEditText> getEditTexts() {
        return editTexts;
    }
}
