/*
 * Wraps a vertical scroll view around a single inner content view. initView creates both, loadView
 * attaches the content view to the scroll view, and addContentSubView places children inside that
 * content view.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.widget.ScrollView;

import com.branotor.branotor.utility.ViewUtility;

public class UIScrollview extends UISingleView<ScrollView> {

    private UIView contentView;
    
    public UIScrollview() {
        
        init();
    }

    @Override
    public void initView() {
        super.initView();
        
        contentView = new UIView();
        view = new ScrollView(getSharedWindow());
        // With fill viewport off, content shorter than the viewport keeps its own height and is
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
