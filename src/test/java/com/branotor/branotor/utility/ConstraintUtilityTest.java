/*
 * Builds a LeftRightLabelView with insets and a left-label width, lays it out at exactly 400 by
 * 100, and checks the edges of both labels.
 */
package com.branotor.branotor.utility;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.branotor.branotor.genericviews.LeftRightLabelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstraintUtilityTest {

    /** LeftRightLabelView pins its left label to the parent and lines the right label up with it. */
    @Test
    public void labelsSitWhereLeftRightLabelViewAsks() {
        LeftRightLabelView view = new LeftRightLabelView(RuntimeEnvironment.getApplication(),
                new EdgeInsets(5, 10, 7, 20), 120);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Positions exist only after layout; measuring alone sets only sizes.
        view.layout(0, 0, 400, 100);

        View left = view.getLeftLabel(), right = view.getRightLabel();
        // Left edge 10 plus width 120 gives 130, the top is 5, and the bottom is 100 − 7 = 93. So
        // EdgeInsets reads as top, left, bottom, right here.
        assertEquals(10, left.getLeft());
        assertEquals(130, left.getRight());
        assertEquals(5, left.getTop());
        assertEquals(93, left.getBottom());
        // The right label starts where the left one ends, at 130, and stops 20 short of 400, at
        // 380, with the same top and bottom.
        assertEquals(130, right.getLeft());
        assertEquals(380, right.getRight());
        assertEquals(5, right.getTop());
        assertEquals(93, right.getBottom());
    }
}
