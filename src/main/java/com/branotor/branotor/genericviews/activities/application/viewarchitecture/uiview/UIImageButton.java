/*
 * Wraps a platform ImageButton, created in initView from the shared window context, with nothing
 * added beyond the base wrapper.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.widget.ImageButton;

public class UIImageButton extends UISingleView<ImageButton> {

    public UIImageButton() {
        
        init();
    }
    
    @Override
    public void initView() {
        super.initView();
        
        view = new ImageButton(getSharedWindow());
    }
}
