package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.view.View;

import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

/**
 * A UIView that hosts one platform view. The subclass creates view in initView; loadView adds it
 * and constraintLayout pins it to all four sides.
 */
public class UISingleView<V extends View> extends UIView {

    protected V view;

    @Override
    public void loadView() {
        super.loadView();
        ViewUtility.addViewWithID(view, this);
    }

    @Override
    public void constraintLayout() {
        super.constraintLayout();
        constraintSidesForView(view, new EdgeInsets());
        applyConstraints();
    }

    public V getView() {
        return view;
    }
}
