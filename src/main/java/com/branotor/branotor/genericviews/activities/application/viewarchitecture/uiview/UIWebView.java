/*
 * Wraps an Android WebView as a single view, creating it from the shared window in initView and
 * forwarding loadUrl to it.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.webkit.WebView;

public class UIWebView extends UISingleView<WebView> {

    public UIWebView(){
        init();
    }

    @Override
    public void initView() {
        super.initView();
        view = new WebView(getSharedWindow());
    }

    public void loadUrl(String url){
        view.loadUrl(url);
    }

}
