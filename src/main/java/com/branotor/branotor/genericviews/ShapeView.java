package com.branotor.branotor.genericviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Fills a triangle of color over the view's bounds. Set color and type before the view draws.
 */
public class ShapeView extends View {

    public enum SHAPE_TYPE {
        /** Pointing right: the base is the start edge and the tip the middle of the end edge. */
        TRIANGLE_RIGHT,
        /** The bottom-left half of the view, cut along the diagonal from top-left to bottom-right. */
        TRIANGLE_LEFT_BOTTOM
    }

    public int color;
    public SHAPE_TYPE type;

    public ShapeView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == null) return;
        float w = getWidth(), h = getHeight();
        Path path = new Path();
        path.moveTo(0, 0);
        if (type == SHAPE_TYPE.TRIANGLE_RIGHT) {
            path.lineTo(w, h / 2);
        } else {
            path.lineTo(w, h);
        }
        path.lineTo(0, h);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }
}
