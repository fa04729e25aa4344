/*
 * Landscape image viewer that shows a pager of image URLs inside the single-view layout and
 * reports which page was showing when it closes. The caller passes a Parameters object in the
 * intent under PAGE_PARAMETERS_EXTRA_KEY. onCreate reads it before the base onCreate runs, because
 * that base call reaches createView, which needs the URLs. onStart moves to the requested page.
 * The close button returns RESULT_OK with the current page under PAGE_CURRENT_INDEX_KEY.
 */
package com.branotor.branotor.genericviews.activities.fragmentcontainer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.pagers.MKViewPager;
import com.branotor.branotor.model.common.PBEModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleViewPagerActivity extends SingleViewActivity<MKViewPager> {

    public static final String PAGE_PARAMETERS_EXTRA_KEY = "PAGE_PARAMETERS_EXTRA_KEY";
    public static final String PAGE_CURRENT_INDEX_KEY = "PAGE_CURRENT_INDEX_KEY";

    public static final int PAGE_CURRENT_INDEX_CODE = 2000;

    public static class Parameters extends PBEModel {

        public ArrayList<String> imageURLs;
        public int currentPageIndex;

        public Parameters() {
            imageURLs = new ArrayList<String>();
            currentPageIndex = 0;
        }
    }

    private Parameters parameters;

    public SingleViewPagerActivity() {
        super();
        // The empty URL list and page 0 stay in effect when the intent carries no Parameters.
        parameters = new Parameters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        Serializable serializableObject = getIntent().getSerializableExtra(PAGE_PARAMETERS_EXTRA_KEY);

        // A missing extra, or one of another type, leaves the defaults in place.
        if (serializableObject != null && serializableObject instanceof Parameters) {
            parameters = (Parameters) serializableObject;
        }

        // Must come after the parameters are read, since the base onCreate calls createView
        // through constructViews.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createView() {
        singleView = new MKViewPager(this);
        App.constants();
        singleView.initWithImageURLs(this, parameters.imageURLs, Constants.Screen_Size().getHeight());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so coming back to the activity returns the pager to
        // parameters.currentPageIndex.
        singleView.setCurrentPage(parameters.currentPageIndex);
    }

    @Override
    protected void closePressed() {

        Intent resultIntent = new Intent();
        // The caller reads the page index back from this result intent.
        resultIntent.putExtra(PAGE_CURRENT_INDEX_KEY, singleView.getCurrentPage());

        setResult(Activity.RESULT_OK,  resultIntent);
        // setResult comes before finishing, so the result reaches the caller.
        super.finish();
    }
}
