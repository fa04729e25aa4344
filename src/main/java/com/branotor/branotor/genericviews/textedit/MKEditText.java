package com.branotor.branotor.genericviews.textedit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.MKRange;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

/**
 * A single-line text field: an EditText filling this layout, with an optional button at its end.
 * Focus, typing and the return key are reported to the delegate T. Text is checked against the
 * format and the maximum length, whether typed or set, except through setTextWithoutValidation.
 */
public class MKEditText<T extends MKEditText.TextDelegate> extends ConstraintLayout {

    /**
     * Only the begin and end of editing must be implemented.
     */
    public interface TextDelegate {
        /**
         * Asked when the field gets focus. False keeps it from being edited.
         */
        default boolean textFieldShouldBeginEditing(MKEditText textField) {
            return true;
        }

        void textFieldDidBeginEditing(MKEditText textField);

        /**
         * Asked when the field loses focus. False keeps the focus on it.
         */
        default boolean textFieldShouldEndEditing(MKEditText textField) {
            return true;
        }

        void textFieldDidEndEditing(MKEditText textField);

        /**
         * Asked before typing replaces the range with string. False drops the change.
         */
        default boolean textFieldShouldChangeCharactersInRange(MKEditText textField, MKRange range, String string) {
            return true;
        }

        /**
         * Called only when implementsTextFieldDidChangeCharactersInRange answers true. The range
         * covers the new characters.
         */
        default void textFieldDidChangeCharactersInRange(MKEditText textField, MKRange range) {
        }

        default boolean textFieldShouldClear(MKEditText textField) {
            return true;
        }

        /**
         * Asked when return is pressed. True only for a single-line field with no next field;
         * otherwise return moves to the next field, or types a new line in a multi-line field.
         */
        default boolean textFieldShouldReturn(MKEditText textField) {
            EditText editText = textField.getEditText();
            return editText.getMaxLines() == 1 && editText.getMinLines() == 1 && textField.getNextTextField() == null;
        }

        default void textFieldDidReturn(MKEditText textField) {
            textField.hideKeyboard();
        }

        default boolean implementsTextFieldDidChangeCharactersInRange() {
            return false;
        }
    }

    protected EditText editText;
    protected Button rightView;
    protected T delegate;
    protected MKEditText nextTextField;
    protected StringUtility.REGEX_FORMAT format;
    protected int maxChars = Integer.MAX_VALUE;
    private boolean validating = true;
    private boolean editing;
    private boolean handedFocus;
    private boolean refusingFocus;

    public MKEditText(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setFilters(new InputFilter[]{this::filter});
        editText.setOnFocusChangeListener((v, hasFocus) -> focusChanged(hasFocus));
        editText.setOnEditorActionListener((v, actionId, event) -> returnPressed());
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delegate != null && delegate.implementsTextFieldDidChangeCharactersInRange())
                    delegate.textFieldDidChangeCharactersInRange(MKEditText.this, new MKRange(start, count));
            }

            public void afterTextChanged(Editable s) {}
        });
        ViewUtility.addViewWithID(editText, this);
        constraintLayout();
    }

    protected void constraintLayout() {
        ConstraintSet set = new ConstraintSet();
        ConstraintUtility.constraintSidesForView(set, editText);
        if (rightView != null) {
            ConstraintUtility.constraintForView(set, ConstraintSet.TOP, rightView, 0);
            ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, rightView, 0);
            ConstraintUtility.constraintForView(set, ConstraintSet.END, rightView, 0);
            // Square, as high as the field.
            set.setDimensionRatio(rightView.getId(), "1:1");
            set.connect(editText.getId(), ConstraintSet.END, rightView.getId(), ConstraintSet.START);
        }
        set.applyTo(this);
    }

    // region Editing

    private void focusChanged(boolean hasFocus) {
        if (refusingFocus) return;
        // During layout a list that rebinds a row hands the focus to the new field: the user goes
        // on editing, and the delegate isn't told. A field that the user began editing ends its
        // editing when it loses the focus there; one that was handed it hands it on silently.
        if (isInLayout() && (hasFocus || !editing || handedFocus)) {
            editing = handedFocus = hasFocus;
            return;
        }
        if (hasFocus) {
            if (editing) return;
            if (delegate != null && !delegate.textFieldShouldBeginEditing(this)) {
                refusingFocus = true;
                editText.clearFocus();
                refusingFocus = false;
                return;
            }
            editing = true;
            if (delegate != null) delegate.textFieldDidBeginEditing(this);
        } else if (editing) {
            if (delegate != null && !delegate.textFieldShouldEndEditing(this)) {
                editText.requestFocus();
                return;
            }
            editing = handedFocus = false;
            if (delegate != null) delegate.textFieldDidEndEditing(this);
        }
    }

    private boolean returnPressed() {
        if (delegate != null && delegate.textFieldShouldReturn(this)) {
            delegate.textFieldDidReturn(this);
            return true;
        }
        if (nextTextField != null) {
            nextTextField.getEditText().requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Keeps a change only when the delegate allows it (typing only), it fits in maxChars and the
     * whole resulting text matches the format. Text past maxChars is cut off.
     */
    private CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!validating) return null;
        CharSequence unchanged = dest.subSequence(dstart, dend);
        String string = source.subSequence(start, end).toString();
        if (dest == editText.getText() && delegate != null) {
            // Return in a multi-line field arrives as a typed new line.
            if (string.equals("\n") && delegate.textFieldShouldReturn(this)) {
                T returnDelegate = delegate;
                post(() -> returnDelegate.textFieldDidReturn(this));
                return unchanged;
            }
            if (!delegate.textFieldShouldChangeCharactersInRange(this, new MKRange(dstart, dend - dstart), string)) {
                return unchanged;
            }
        }
        int room = maxChars - (dest.length() - (dend - dstart));
        if (string.length() > room) string = string.substring(0, Math.max(room, 0));
        String result = dest.subSequence(0, dstart) + string + dest.subSequence(dend, dest.length());
        if (format != null && !result.matches(format.regex())) return unchanged;
        return string.length() == end - start ? null : string;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    // endregion

    // region Text

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Shows the text as given, past the format and maxChars, e.g. a formatted amount in a number
     * field.
     */
    public void setTextWithoutValidation(String text) {
        validating = false;
        editText.setText(text);
        validating = true;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * A null format accepts any text.
     */
    public void setFormat(StringUtility.REGEX_FORMAT format) {
        this.format = format;
    }

    public void setMaxChars(int maxChars) {
        this.maxChars = maxChars;
    }

    // endregion

    // region Appearance

    public void setTextAppearance(int style, int textColor, int hintColor) {
        TextViewCompat.setTextAppearance(editText, style);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
    }

    public void setCursorColor(int color) {
        if (Build.VERSION.SDK_INT < 29) return;
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize(Math.round(2 * getResources().getDisplayMetrics().density), 0);
        editText.setTextCursorDrawable(cursor);
    }

    /**
     * The button sits at the end of the field, replacing any earlier one.
     */
    public void setRightView(Button button) {
        if (rightView != null) removeView(rightView);
        rightView = button;
        ViewUtility.addViewWithID(button, this);
        constraintLayout();
    }

    // endregion

    public void setDelegate(T delegate) {
        this.delegate = delegate;
    }

    /**
     * Return moves the focus to the next field, unless the delegate handles it.
     */
    public void setNextTextField(MKEditText nextTextField) {
        this.nextTextField = nextTextField;
    }

    public MKEditText getNextTextField() {
        return nextTextField;
    }
}
