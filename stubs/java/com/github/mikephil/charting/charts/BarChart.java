// Stand-in for MPAndroidChart v3.1.0 (not served): a bar chart that draws its data sets on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** With fit bars, the x range grows by half a bar on each side so no bar is cut off. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float xRangeExtra() {
        return mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) continue;
            float zero = pixelY(0f, set.getAxisDependency());
            zero = Math.min(Math.max(zero, mContentRect.top), mContentRect.bottom);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                float top = pixelY(e.getY(), set.getAxisDependency());
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    // The shadow colour is fixed to this grey here, whereas the library takes each
                    // data set's bar shadow colour.
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContentRect.top, right, mContentRect.bottom, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colorOf(set, i));
                if (isHighlighted(s, e)) {
                    mPaint.setColor(set.getHighLightColor());
                    mPaint.setAlpha(set.getHighLightAlpha());
                }
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), mPaint);
                mPaint.setAlpha(255);
                // Value labels here are always black at 9dp and show the raw float through
                // String.valueOf, while the library uses the data set's value text colour, text
                // size and value formatter.
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    mTextPaint.setColor(Color.BLACK);
                    mTextPaint.setTextSize(Utils.convertDpToPixel(9f));
                    float y = mDrawValueAboveBar ? top - Utils.convertDpToPixel(3f) : top + Utils.convertDpToPixel(12f);
                    canvas.drawText(String.valueOf(e.getY()), (left + right) / 2f, y, mTextPaint);
                }
            }
        }
    }

    private boolean isHighlighted(int dataSetIndex, Entry e) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) return true;
        }
        return false;
    }

    @Override
    protected float[] highlightPosition(Highlight h, Entry e) {
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        return new float[]{pixelX(e.getX()), pixelY(Math.max(e.getY(), 0f), set.getAxisDependency())};
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight h = super.getHighlightByTouchPoint(x, y);
        if (h == null) return null;
        // A tap selects a bar only when it falls within the bar's width.
        float half = mData.getBarWidth() / 2f;
        if (x < pixelX(h.getX() - half) || x > pixelX(h.getX() + half)) return null;
        return h;
    }
}
