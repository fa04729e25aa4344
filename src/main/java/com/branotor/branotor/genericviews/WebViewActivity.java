/*
 * Shows a single web page inside the app's header, content and footer activity frame. onCreate
 * reads the address from the URL_EXTRA_KEY intent extra. createViews builds a header whose red
 * cross button finishes the activity, a web view content fragment and an empty footer. onStart
 * loads the address into that web view, and the inner client keeps followed links in the same
 * view.
 */
package com.branotor.branotor.genericviews;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.activities.headers.BaseNavBarHeaderFragment;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.fragments.SingleViewFragment;
import com.branotor.branotor.genericviews.fragments.SingleWebViewFragment;

public class WebViewActivity extends HeaderFooterActivity<BaseNavBarHeaderFragment, SingleWebViewFragment, EmptyFragment> {
    /**
     * Key under which the caller puts the address string in the Intent.
     */
    public static final String URL_EXTRA_KEY = "URL_EXTRA_KEY";

    private String url;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        url = getIntent().getStringExtra(URL_EXTRA_KEY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SingleWebViewFragment webViewFragment = contentFragment;
        // Loads url only until a page is shown, so returning to the activity keeps the current page.
        WebView webView = webViewFragment.getView();

        if (webView.getUrl() == null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void createViews() {
        headerFragment = BaseFragment.newInstance(BaseNavBarHeaderFragment.class, this);
        Drawable xDrawable = Assets.Image_From_ID(Assets.Cross_Icon());
        DrawableCompat.setTint(xDrawable, AppTheme.brightRedColorWithAlpha(1));

        headerFragment.getNavigationBar().getBackButton().setImageDrawable(xDrawable);
        // Only the back button is used, recolored as a close cross; the next button stays in the
        // layout but is invisible.
        headerFragment.getNavigationBar().getNextButton().setVisibility(View.INVISIBLE);

        SingleViewFragment.Parameters parameters = new SingleViewFragment.Parameters();
        parameters.width = 0;
        parameters.height = 0;

        contentFragment = new SingleViewFragment.Builder(SingleWebViewFragment.class).create(this, parameters);

        footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);

        WebView webView = contentFragment.getView();

        // Setting the client here routes links followed from the loaded page through
        // PBEWebViewClient; JavaScript is switched on for every page loaded.
        webView.setWebViewClient(new PBEWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        headerFragment.getNavigationBar().getBackButton().setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected int headerHeight() {
        return Constants.Dimen_60();
    }
    @Override
    protected int footerHeight() {
        // Zero, because the footer is an EmptyFragment with nothing to show.
        return 0;
    }

    private class PBEWebViewClient extends WebViewClient  {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each link in this same view; returning true tells the WebView that the host
            // handled the navigation, so it is not passed to another app.
            view.loadUrl(url);
            return true;
        }

    }
}
