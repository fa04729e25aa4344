package com.branotor.branotor.genericviews.fragments;

import android.webkit.WebView;

//
// SingleWebViewFragment Class
// Inherits: 	SingleViewFragment
//
// This is the custom Fragment Class for Web View. It has one View, a Web View, as its child.
//
public class SingleWebViewFragment extends SingleViewFragment<WebView, SingleViewFragment.Parameters> {

    /**
     * Supplies the WebView as the single view. Placement comes from the inherited constraints.
     */
    @Override
    protected void createViews() {
        view = new WebView(context);
    }
}
