// Stand-in for MPAndroidChart v3.1.0 (not served): a float point.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        // Allocates anew; the library reuses pooled points.
        return new MPPointF(x, y);
    }

    public static MPPointF getInstance() {
        return new MPPointF(0f, 0f);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
