package com.branotor.branotor.genericviews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that zooms with a pinch, up to MAX_SCALE, and pans with a drag while zoomed in.
 * The whole view is scaled, so its parent clips it. While zoomed, drags are kept from the parent,
 * e.g. a pager, so they pan instead of turning the page.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    private boolean dragStart;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                panTo(getTranslationX(), getTranslationY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean zoomed = getScaleX() > 1f;
        getParent().requestDisallowInterceptTouchEvent(zoomed);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The first pointer may change, so the next move starts a new drag.
                dragStart = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates, since the view's own coordinates move as it is panned.
                if (!dragStart && zoomed && !scaleDetector.isInProgress()) {
                    panTo(getTranslationX() + event.getRawX() - lastX, getTranslationY() + event.getRawY() - lastY);
                }
                dragStart = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        return true;
    }

    /**
     * Keeps the scaled image covering the view's own bounds.
     */
    private void panTo(float x, float y) {
        float maxX = getWidth() * (getScaleX() - 1) / 2;
        float maxY = getHeight() * (getScaleY() - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }
}
