/*
 * Wraps an MKEditText as a single view and adapts its text callbacks to a TextViewDelegate.
 * initView builds the editor from the shared window and registers this object as its delegate.
 * Each editor callback then arrives here and is forwarded with this wrapper in place of the
 * editor. The setters reach through to the editor's inner EditText for color, font, hint and
 * gravity.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.view.Gravity;
import android.widget.EditText;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.utility.MKRange;
import com.branotor.branotor.utility.StringUtility;

public class UITextView extends UISingleView<MKEditText> implements MKEditText.TextDelegate {
    public TextViewDelegate delegate;
    /**
     * Not read inside this class; receivers can read it from the UITextView handed to each
     * delegate callback.
     */
    public IndexPath indexPath;

    public UITextView(){
        init();
    }

    @Override
    public void initView() {
        super.initView();
        view = new MKEditText(getSharedWindow());
        // Registering this object routes the editor's callbacks through the forwarding methods
        // below.
        view.setDelegate(this);
        // Must follow the assignment of view, since setGravity dereferences it.
        setGravity(Gravity.TOP | Gravity.LEFT);
    }

    public void setText(CharSequence data){
        view.setText(data);
    }

    /**
     * Unlike the CharSequence overload, input that StringUtility.isNotEmpty rejects is skipped, so
     * passing such a String leaves the previous text in place.
     */
    public void setText(String data){
        if(StringUtility.isNotEmpty(data))
            view.setText(data);
    }

    public EditText getTextView(){
       return view.getEditText();
    }

    public void setTextColor(int color){
        view.getEditText().setTextColor(color);
    }

    public void setFont(int font){
        TextViewCompat.setTextAppearance(view.getEditText(), font);
    }
    /**
     * Hands textDelegate straight to the editor; it takes an MKEditText.TextDelegate and leaves
     * the delegate field unchanged.
     */
    public void setDelegate(MKEditText.TextDelegate textDelegate){
        view.setDelegate(textDelegate);
    }

    public void setHintTextColor(int color){
        view.getEditText().setHintTextColor(color);
    }
    public void setHint(String text){
        view.setHint(text);
    }

    public String getText(){
        return view.getText();
    }

    public void setGravity(int gravity){
        view.getEditText().setGravity(gravity);
    }

    /**
     * With no delegate this and the other should-callbacks return false, whereas the
     * TextViewDelegate defaults return true, so attaching a delegate that overrides nothing
     * changes these answers.
     */
    @Override
    public boolean textFieldShouldBeginEditing(MKEditText textField) {
        return delegate!=null ? delegate.textFieldShouldBeginEditing(this): false;
    }

    /**
     * Did-callbacks do nothing without a delegate and pass this wrapper, not the editor, to the
     * receiver.
     */
    @Override
    public void textFieldDidBeginEditing(MKEditText textField) {
        if(delegate!=null)
            delegate.textFieldDidBeginEditing(this);
    }

    @Override
    public boolean textFieldShouldEndEditing(MKEditText textField) {
        return delegate!=null ? delegate.textFieldShouldEndEditing(this): false;
    }

    @Override
    public void textFieldDidEndEditing(MKEditText textField) {
        if(delegate!=null)
            delegate.textFieldDidEndEditing(this);
    }

    @Override
    public boolean textFieldShouldChangeCharactersInRange(MKEditText textField, MKRange range, String string) {
        return delegate != null ? delegate.textFieldShouldChangeCharactersInRange(this, range, string) : false;
    }

    @Override
    public void textFieldDidChangeCharactersInRange(MKEditText textField, MKRange range) {
        if(delegate!=null)
            delegate.textFieldDidChangeCharactersInRange(this, range);

    }

    @Override
    public boolean textFieldShouldClear(MKEditText textField) {
        return delegate!=null ? delegate.textFieldShouldClear(this) : false;
    }

    @Override
    public boolean textFieldShouldReturn(MKEditText textField) {
        return delegate != null ?  delegate.textFieldShouldReturn(this) : false;
    }

    @Override
    public void textFieldDidReturn(MKEditText textField) {
        if(delegate != null)
            delegate.textFieldDidReturn(this);
    }

    /**
     * Reports to the editor whether the delegate handles change notifications; false when no
     * delegate is set.
     */
    @Override
    public boolean implementsTextFieldDidChangeCharactersInRange() {
        return delegate!=null ? delegate.implementsTextFieldDidChangeCharactersInRange(): false;
    }

    /**
     * Only the did-begin and did-end editing methods must be implemented; every other method has a
     * default.
     */
    public interface TextViewDelegate {
        default boolean textFieldShouldBeginEditing(UITextView textField) {
            return true;
        }
        void textFieldDidBeginEditing(UITextView textField);
        default boolean textFieldShouldEndEditing(UITextView textField) {
            return true;
        }
        void textFieldDidEndEditing(UITextView textField);
        default boolean textFieldShouldChangeCharactersInRange(UITextView textField, MKRange range, String string) {
            return true;
        }
        default void textFieldDidChangeCharactersInRange(UITextView textField, MKRange range){

        }
        default boolean textFieldShouldClear(UITextView textField) {
            return true;
        }
        default boolean textFieldShouldReturn(UITextView textField) {
            if(textField.view.getEditText().getMaxLines() == 1 && textField.view.getEditText().getMinLines() == 1 && textField.view.getNextTextField()==null)
                return true;
            else
                return false;
        }
        /**
         * By default returning just hides the keyboard.
         */
        default void textFieldDidReturn(UITextView textField) {
            textField.view.hideKeyboard();
        }

        /**
         * Stays false unless overridden; UITextView passes this value on to the editor.
         */
        default boolean implementsTextFieldDidChangeCharactersInRange(){
            return false;
        }
    }
}
