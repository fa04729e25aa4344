/*
 * A custom View that draws one filled, anti-aliased oval for each entry in a color list. Each
 * entry is turned into a string and parsed with Color.parseColor. Every oval spans the whole
 * canvas, so later colors paint over earlier ones.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.branotor.branotor.utility.MKRect;

import java.util.ArrayList;

public class GroupedCircleViews extends View {

    private ArrayList<Integer> colorArray;

    public GroupedCircleViews(Context context, ArrayList colors) {
        super(context);
        initWithColorArray(colors);
    }

    public void initWithColorArray(ArrayList colors) {
        // Keeps the given list itself, not a copy. It is read on each onDraw, so later changes to
        // the list show at the next redraw.
        this.colorArray = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        MKRect drawRect = new MKRect(0, 0, canvas.getWidth(), canvas.getHeight());
        for (int i = 0; i < colorArray.size(); i++) {
            p.setColor(Color.parseColor(String.valueOf(colorArray.get(i))));
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
            RectF oval = new RectF(drawRect.originX, drawRect.originY, drawRect.originX + drawRect.width, drawRect.originY + drawRect.height);
            canvas.drawOval(oval, p);
        }
    }
}
