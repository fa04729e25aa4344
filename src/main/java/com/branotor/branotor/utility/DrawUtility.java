/*
 * Draws an oval outline inside an MKRect using the caller's Paint, which is left set to the given
 * colour, stroke style, width and anti-aliasing afterwards.
 */
package com.branotor.branotor.utility;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class DrawUtility {

    public static void drawRing(Canvas canvas, Paint paint, MKRect rect, int color, int strokeWidth) {

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // Origin plus size becomes the edges: origin (10,20) and size 30 by 40 give left 10, top
        // 20, right 40, bottom 60; the stroke is centred on that edge.
        canvas.drawOval(new RectF(rect.originX, rect.originY,
                        rect.originX + rect.width, rect.originY + rect.height)
                , paint);
    }
}
