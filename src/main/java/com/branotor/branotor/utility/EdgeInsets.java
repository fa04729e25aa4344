/*
 * Holds four public, mutable margins that ConstraintUtility applies side by side, with left used
 * as start and right as end.
 */
package com.branotor.branotor.utility;

import java.io.Serializable;

/**
 * Insets of the four sides in pixels.
 */
public class EdgeInsets implements Serializable {
    public int top, left, bottom, right;

    /**
     * Every side starts at zero.
     */
    public EdgeInsets() {
    }

    public EdgeInsets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
