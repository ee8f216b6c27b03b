// Stand-in for MPAndroidChart v3.1.0 (not served): a line data set (with this app's fork's gradient line fill).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    /**
     * The fork's gradient, in y values of the data. Either two colours split at yValueOrigin
     * (values above it take endColor, below it startColor, and the area between the line and the
     * origin is filled with the colours at alphaFactor), or colours at given y positions (each
     * colour listed twice gives a solid band between its two positions).
     */
    public static class LineFillGradientSpec {
        public enum Orientation { VERTICAL, HORIZONTAL }

        private final int startColor;
        private final int endColor;
        private final float yValueOrigin;
        private final float alphaFactor;
        private final int[] colors;
        private final float[] positions;
        private final Orientation orientation;

        public LineFillGradientSpec(int startColor, int endColor, float yValueOrigin, float alphaFactor, Orientation orientation) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.yValueOrigin = yValueOrigin;
            this.alphaFactor = alphaFactor;
            this.colors = null;
            this.positions = null;
            this.orientation = orientation;
        }

        public LineFillGradientSpec(int[] colors, float[] positions, Orientation orientation) {
            if (colors.length != positions.length || colors.length == 0) {
                throw new IllegalArgumentException("colors and positions must have the same, non-zero length");
            }
            this.startColor = colors[0];
            this.endColor = colors[colors.length - 1];
            this.yValueOrigin = positions[0];
            this.alphaFactor = 0f;
            this.colors = colors;
            this.positions = positions;
            this.orientation = orientation;
        }

        public int getStartColor() {
            return startColor;
        }

        public int getEndColor() {
            return endColor;
        }

        public float getYValueOrigin() {
            return yValueOrigin;
        }

        public float getAlphaFactor() {
            return alphaFactor;
        }

        /** The colours at y positions, or null for the two-colour form. */
        public int[] getColors() {
            return colors;
        }

        public float[] getPositions() {
            return positions;
        }

        public Orientation getOrientation() {
            return orientation;
        }
    }

    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private float mCircleRadius = 8f;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private boolean mDrawFilled = false;
    private int mFillColor = Color.rgb(140, 234, 255);
    private boolean mDrawVerticalHighlightIndicator = true;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private DashPathEffect mHighlightDashPathEffect = null;
    private LineFillGradientSpec mLineFillGradientSpec = null;
    private DashPathEffect mDashPathEffect = null;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** Kept between 0.05 and 1, as in the library. */
    public void setCubicIntensity(float intensity) {
        if (intensity > 1f) intensity = 1f;
        if (intensity < 0.05f) intensity = 0.05f;
        mCubicIntensity = intensity;
    }

    public float getCubicIntensity() {
        return mCubicIntensity;
    }

    public void setLineWidth(float width) {
        if (width < 0f) width = 0f;
        if (width > 10f) width = 10f;
        // The clamped width is stored as given; the library converts it from dp to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setCircleRadius(float radius) {
        // A radius below 1 is ignored silently here; the library logs an error for it and converts
        // an accepted radius from dp to pixels.
        if (radius >= 1f) {
            mCircleRadius = radius;
        }
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawVerticalHighlightIndicator = enabled;
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        mDrawVerticalHighlightIndicator = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return mDrawVerticalHighlightIndicator;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffectHighlight() {
        return mHighlightDashPathEffect;
    }

    /** Draws the line dashed: lineLength on, spaceLength off, starting at phase. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setLineFillGradientSpec(LineFillGradientSpec spec) {
        mLineFillGradientSpec = spec;
    }

    public LineFillGradientSpec getLineFillGradientSpec() {
        return mLineFillGradientSpec;
    }
}
