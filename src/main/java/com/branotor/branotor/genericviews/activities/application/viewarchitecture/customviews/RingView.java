/*
 * Draws a ring of thickness size in color, optionally edged by outer and inner strokes of width
 * strokeSize. All rectangles are derived from the canvas height alone, so the same value serves as
 * both horizontal and vertical extent.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.utility.DrawUtility;
import com.branotor.branotor.utility.MKRect;

public class RingView extends UIView {

    private int size;
    private int color;
    private int outerStroke;
    private int innerStroke;
    private int strokeSize;

    /**
     * Fields are assigned before init() runs.
     */
    public RingView(int size, int color, int outerStroke, int innerStroke, int strokeSize){
        super();
        this.size = size;
        this.color = color;
        this.outerStroke = outerStroke;
        this.innerStroke = innerStroke;
        this.strokeSize = strokeSize;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // The halving is integer division, so odd values round down before ceil. For example, size
        // 10, strokeSize 2 and height 100 give paddings 5, 1 and 9, and bounds 90, 98 and 82.
        int viewTopPadding = (int) Math.ceil(size / 2);
        int strokeTopPadding = (int) Math.ceil(strokeSize / 2);
        int innerTopPadding = size - strokeTopPadding;
        int viewBounds = canvas.getHeight() - size;
        int strokeBounds = canvas.getHeight() - strokeSize;
        int innerBounds = canvas.getHeight() - (innerTopPadding * 2);
        MKRect view           = new MKRect(viewTopPadding, viewTopPadding, viewBounds, viewBounds);
        MKRect outerStrokeRect  = new MKRect(strokeTopPadding, strokeTopPadding, strokeBounds, strokeBounds);
        MKRect innerStrokeRect  = new MKRect(innerTopPadding, innerTopPadding, innerBounds, innerBounds);

        // The main ring is drawn first, so the strokes paint over its edges.
        DrawUtility.drawRing(canvas, paint, view, color, size);
        // With strokeSize of zero or less, only the main ring is drawn.
        if(strokeSize > 0){
            DrawUtility.drawRing(canvas, paint, outerStrokeRect, outerStroke, strokeSize);
            DrawUtility.drawRing(canvas, paint, innerStrokeRect, innerStroke, strokeSize);
        }
    }
}
