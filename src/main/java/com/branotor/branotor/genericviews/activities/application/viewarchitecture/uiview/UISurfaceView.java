/*
 * Wraps a platform SurfaceView that starts invisible on a transparent background and exposes its
 * SurfaceHolder for drawing.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class UISurfaceView extends UISingleView<SurfaceView> {

    public UISurfaceView() {

        init();
    }

    @Override
    public void initView() {

        view = new SurfaceView(getSharedWindow());
        setVisibility(View.INVISIBLE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The surface is created only once the view is visible, so callers must make it visible before
     * the holder's surface is ready.
     */
    public SurfaceHolder getHolder() {

        return view.getHolder();
    }
}
