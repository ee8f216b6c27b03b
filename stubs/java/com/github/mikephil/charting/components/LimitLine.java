// Stand-in for MPAndroidChart v3.1.0 (not served): a horizontal line at a value of the y axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {
    private final float mLimit;
    private String mLabel = "";
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);
    private DashPathEffect mDashPathEffect = null;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /** Kept between 0.2 and 12, as in the library. */
    public void setLineWidth(float width) {
        if (width < 0.2f) width = 0.2f;
        if (width > 12.0f) width = 12.0f;
        // This stub keeps the width in dp, while the library stores it converted to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }
}
