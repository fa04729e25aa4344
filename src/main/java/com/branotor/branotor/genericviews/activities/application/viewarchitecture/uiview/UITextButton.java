/*
 * Wraps a platform Button, created in initView from the shared window context, and adds no
 * behaviour of its own.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.widget.Button;

public class UITextButton extends UISingleView<Button> {

    public UITextButton() {
        init();
    }

    @Override
    public void initView() {
        super.initView();

        view = new Button(getSharedWindow());
    }
}
