package com.branotor.branotor.genericviews.groupedviews;

import com.branotor.branotor.genericviews.CheckboxView;

//
// CollapsingProtocol Class
// Listener interfaces through which a CollapsingView reports expansion and item selection to its delegate.
//
public interface CollapsingProtocol {
    interface ButtonPressListener {void viewIsExpanded(CollapsingView collapsingView, boolean isExpanded);}
    interface ItemListener {void viewGroupDidSelectItemAtIndex(CollapsingView collapsingView, CheckboxView checkBoxView, int index);}
    /**
     * Combines the expansion and selection callbacks. CollapsingCheckBoxView requires this as its
     * delegate type.
     */
    interface ActionListener extends ButtonPressListener, ItemListener {}
}
