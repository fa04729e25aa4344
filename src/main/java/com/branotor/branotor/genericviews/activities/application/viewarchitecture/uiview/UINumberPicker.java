/*
 * Wraps a platform NumberPicker and maps lists of strings or objects onto its displayed values, so
 * the selected value serves as an index into the list.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.widget.NumberPicker;

import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class UINumberPicker extends UISingleView<NumberPicker> {
    
    public UINumberPicker() {

        init();
    }

    @Override
    public void initView() {
        super.initView();

        view = new NumberPicker(getSharedWindow());
    }

    /**
     * Attaches the subview to the NumberPicker itself.
     */
    @Override
    public void addSubView(UIView subView) {
        ViewUtility.addViewWithID(subView, view);
    }

    public void setMinValue(int value) {
        view.setMinValue(value);
    }
    
    /**
     * Displayed values are cleared before the max changes, so the picker never holds an old array
     * shorter than the new range; four entries give a max of 3. The min value is not changed here.
     */
    public void setDropDownArray(ArrayList<String> objects) {

        view.setDisplayedValues(null);
        setMaxValue(objects.size() - 1);
        view.setDisplayedValues(objects.toArray(new String[objects.size()]));
    }

    /**
     * Each element's toString becomes its label, and its index becomes its value: three objects
     * give values 0 to 2. The list must not be empty, because NumberPicker rejects a max of -1.
     * Wrapping is turned off, so the wheel stops at both ends.
     */
    public void setObjects(ArrayList<Object> arrayList) {

        String[] numberArray = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            numberArray[i] = arrayList.get(i).toString();
        }
        view.setDisplayedValues(null);
        view.setMinValue(0);
        setMaxValue(numberArray.length - 1);
        view.setDisplayedValues(numberArray);
        view.setWrapSelectorWheel(false);
    }
    
    public void setMaxValue(int value) {
        view.setMaxValue(value);
    }

    public void setOnValueChangedListener(NumberPicker.OnValueChangeListener listener) {
        view.setOnValueChangedListener(listener);
    }
}
