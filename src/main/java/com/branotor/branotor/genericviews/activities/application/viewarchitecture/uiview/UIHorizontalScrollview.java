/*
 * Wraps a horizontal scroll view around a single inner content view. initView creates both,
 * loadView attaches the content view to the scroll view, and addContentSubView places children
 * inside that content view.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.widget.HorizontalScrollView;

import com.branotor.branotor.utility.ViewUtility;

public class UIHorizontalScrollview extends UISingleView<HorizontalScrollView> {
    
    private UIView contentView;
    
    public UIHorizontalScrollview() {
        
        init();
    }

    @Override
    public void initView() {
        super.initView();
        
        contentView = new UIView();
        view = new HorizontalScrollView(getSharedWindow());
        // With fill viewport off, content narrower than the viewport keeps its own width and is
        // not stretched to fill it.
        view.setFillViewport(false);
    }
    
    @Override
    public void loadView() {
        super.loadView();
        
        ViewUtility.addViewWithID(contentView, view);
    }
    
    public void addContentSubView(UIView contentView) {

        this.contentView.addSubView(contentView);
    }
    
    public UIView getContentView() {
        return contentView;
    }
}
