/*
 * Draws separator lines over a transparent view, choosing which edges and centre lines to stroke
 * from the bitmask in separatorPosition. Public fields set the colour, stroke width, paddings,
 * insets and centre-line offsets. onDraw reads them on every draw and builds its own Paint, so
 * changes to them show on the next redraw.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.MKRect;

import java.util.HashMap;

public class SeparatorView extends View {

    /**
     * Each constant holds a distinct bit, so several positions combine by OR; TOP | BOTTOM gives
     * 5.
     */
    public enum SEPARATOR_POSITION {
        NONE(0),
        TOP(1),
        LEFT(2),
        BOTTOM(4),
        RIGHT(8),
        MIDDLE_VERTICAL(16),
        MIDDLE_HORIZONTAL(32);

        private int value;
        /**
         * The static block fills this once with one entry per constant; only 0 and the single-bit
         * values are keys, so looking up a combination such as 5 returns null.
         */
        private static HashMap<Integer, SEPARATOR_POSITION> map = new HashMap<Integer, SEPARATOR_POSITION>();

        SEPARATOR_POSITION(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        public SEPARATOR_POSITION valueOf(int pageType) {
            return (SEPARATOR_POSITION) map.get(pageType);
        }

        static {
            for (SEPARATOR_POSITION pageType : SEPARATOR_POSITION.values()) {
                map.put(pageType.value, pageType);
            }
        }

        public boolean isOption(int option) {
            int oVal = this.value;
            // True when every bit of this constant is set in option: for option 5, TOP (1) and
            // BOTTOM (4) match but LEFT (2) does not, and NONE matches any option.
            return (option & oVal) == oVal;
        }
    }

    public int color;
    public EdgeInsets insets = new EdgeInsets();
    /**
     * With the default of 0 no check below passes, so nothing is drawn until bits are set.
     */
    public int separatorPosition; // see SEPARATOR_POSITION
    public int middleHorizontalInset;
    public int middleVerticalInset;
    public int lineWidth = App.constants().Separator_Width();
    public int verticalPadding = App.constants().Vertical_Margin();
    public int horizontalPadding = App.constants().Horizontal_Margin();

    public SeparatorView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Implement this to do your drawing.
     *
     * @param canvas the canvas on which the background will be drawn
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        MKRect bounds = new MKRect(0, 0, canvas.getWidth(), canvas.getHeight());
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);

        Point a, b;

        if (SEPARATOR_POSITION.TOP.isOption(separatorPosition)) {
            a = new Point(horizontalPadding, insets.bottom);
            b = new Point(bounds.width - horizontalPadding, insets.bottom);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
        if (SEPARATOR_POSITION.LEFT.isOption(separatorPosition)) {
            a = new Point(insets.right, verticalPadding);
            b = new Point(insets.right, bounds.height-verticalPadding);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
        if (SEPARATOR_POSITION.BOTTOM.isOption(separatorPosition)) {
            // Subtracting lineWidth lifts the bottom line so its centred stroke stays inside the
            // view; for height 60, lineWidth 2 and insets.top 0 it sits at y 58.
            a = new Point(horizontalPadding, bounds.height - lineWidth - insets.top);
            b = new Point(bounds.width - horizontalPadding, bounds.height - lineWidth - insets.top);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);

        }
        if (SEPARATOR_POSITION.RIGHT.isOption(separatorPosition)) {
            a = new Point(bounds.width - lineWidth - insets.left, verticalPadding);
            b = new Point(bounds.width - lineWidth - insets.left, bounds.height-verticalPadding);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }

        if (SEPARATOR_POSITION.MIDDLE_VERTICAL.isOption(separatorPosition)) {
            // The vertical centre line sits at half the width plus middleVerticalInset; for width
            // 300 and inset 10 it is drawn at x 160.
            a = new Point(bounds.width / 2+middleVerticalInset, verticalPadding - insets.bottom);
            b = new Point(bounds.width / 2+middleVerticalInset, bounds.height-verticalPadding - insets.top);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }

        if (SEPARATOR_POSITION.MIDDLE_HORIZONTAL.isOption(separatorPosition)) {
            // Integer halving comes before the lineWidth subtraction: height 41, lineWidth 2 and
            // inset 0 give y = 20 - 2 = 18.
            a = new Point(horizontalPadding, bounds.height / 2-lineWidth+middleHorizontalInset);
            b = new Point(bounds.width-horizontalPadding, bounds.height / 2-lineWidth+middleHorizontalInset);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }

    }
}
