/*
 * Icon-and-title cell for one sale light that draws a colored underline along its bottom edge
 * while highlighted.
 */
package com.branotor.branotor.datamanagement.badges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.IconTextView;
import com.branotor.branotor.utility.MKRect;

public class SaleLightView extends IconTextView {
    public int heighLightBackgroundColor, heighLightColor;
    private boolean heighLighted;

    public SaleLightView(Context context, Parameters parameters) {
        super(context, parameters);
        // Clears the will-not-draw flag so that Android calls onDraw, which the underline needs.
        this.setWillNotDraw(false);
    }

    /**
     * invalidate schedules a redraw, so the underline appears or disappears on the next frame.
     */
    public void setHeighLighted(boolean heighLighted) {
        this.heighLighted = heighLighted;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        MKRect rect = new MKRect(0,0,  canvas.getWidth(), canvas.getHeight());

        // The line runs at y = height, the bottom edge. A stroke is centered on its path, so only
        // the upper half of the Dimen_6 width lands inside the canvas. When the cell is not
        // highlighted, the line is drawn transparent.
        Point start = new Point(0, rect.height);
        Point end = new Point(rect.width, rect.height);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(Constants.Dimen_6());
        p.setAntiAlias(true);
        p.setColor(heighLighted ? heighLightColor : Color.TRANSPARENT);
        canvas.drawLine(start.x, start.y, end.x, end.y, p);
    }
}
