/*
 * Puts a GroupedCheckBoxes list under a CollapsingView header and keeps the header button's text
 * equal to the selected box title. Selections made through setOnIndex or setOnTitle only update
 * that text. Taps inside the list also reach the ActionListener delegate, with this view passed in
 * place of the list.
 */
package com.branotor.branotor.genericviews.groupedviews;

import android.content.Context;

import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.utility.StringUtility;

//
// CollapsingCheckBoxView Class
// Inherits: CollapsingView
// Conforms to: ItemSelectListener
//
// This class represents check box listing that will come under Collapsing View . This class gives perception to access the Grouped checkBox list.
//
public class CollapsingCheckBoxView extends CollapsingView<GroupedCheckBoxes, CollapsingProtocol.ActionListener> implements GroupedCheckBoxes.ItemSelectListener {

    public CollapsingCheckBoxView(Context context) {
        super(context);
    }

    /**
     * Runs from the CollapsingView constructor, so the list exists as soon as the constructor
     * returns.
     */
    protected void init(Context context) {
        super.init(context);
        GroupedCheckBoxes checkBoxes = new GroupedCheckBoxes(context);
        checkBoxes.setDelegate(this);
        setView(checkBoxes);
    }

    public void setOnIndex(int index) {
        view.setOnIndex(index);
        // selectedTitle is null when no box is selected, so it goes through StringUtility.nonNull
        // first.
        getButton().setText(StringUtility.nonNull(view.selectedTitle()));
    }

    public void setOnTitle(String title) {
        view.setOnTitle(title);
        getButton().setText(StringUtility.nonNull(view.selectedTitle()));
    }

    public String getStringValue() { return view.selectedTitle(); }

    /**
     * The expanded height is the whole list plus the header row; for example, a 134 list under a
     * 60 header gives 194.
     */
    protected int maxHeight() { return view.getViewHeight() + minHeight(); }

    @Override public void setDelegate(CollapsingProtocol.ActionListener delegate) { super.setDelegate(delegate); }

    public void viewGroupDidSelectItemAtIndex(GroupedCheckBoxes group, CheckboxView view, int index) {
        getButton().setText(view.getLabel().getText());
        if (getDelegate() != null) getDelegate().viewGroupDidSelectItemAtIndex(this, view, index);
    }
}
