package com.branotor.branotor.utility;

/**
 * A rectangle by its origin and size in pixels.
 */
public class MKRect {
    public int originX, originY, width, height;

    public MKRect(int originX, int originY, int width, int height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }
}
