// Stand-in for MPAndroidChart v3.1.0 (not served): charts with x and y axes; draws axes, grid, limit lines, legend and selection on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDragEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
    /** The area the data is drawn in, in pixels. */
    protected final RectF mContentRect = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /**
     * These scale, pinch, drag and double-tap flags are only stored in this stub, and nothing in
     * these chart classes reads them, so the chart never zooms or drags. In the library they
     * govern its gesture handling.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    protected float xRangeExtra() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        float extra = xRangeExtra();
        mXAxis.calculate(mData.getXMin() - extra, mData.getXMax() + extra);
        float leftMin = mData.getYMin(YAxis.AxisDependency.LEFT);
        float leftMax = mData.getYMax(YAxis.AxisDependency.LEFT);
        float rightMin = mData.getYMin(YAxis.AxisDependency.RIGHT);
        float rightMax = mData.getYMax(YAxis.AxisDependency.RIGHT);
        if (leftMin == Float.MAX_VALUE) {
            leftMin = rightMin;
            leftMax = rightMax;
        }
        if (rightMin == Float.MAX_VALUE) {
            rightMin = leftMin;
            rightMax = leftMax;
        }
        if (leftMin == Float.MAX_VALUE) {
            leftMin = 0f;
            leftMax = 1f;
            rightMin = 0f;
            rightMax = 1f;
        }
        mAxisLeft.calculate(leftMin, leftMax);
        mAxisRight.calculate(rightMin, rightMax);
    }

    /** Pixel x of an x value. */
    public float pixelX(float x) {
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return mContentRect.left + (x - mXAxis.mAxisMinimum) / range * mContentRect.width();
    }

    /** Pixel y of a y value on the given axis. */
    public float pixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        float fraction = (y - axis.mAxisMinimum) / range;
        if (axis.isInverted()) fraction = 1f - fraction;
        return mContentRect.bottom - fraction * mContentRect.height();
    }

    private float maxLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setTypeface(axis.getTypeface());
        float max = 0f;
        for (float v : axis.labelValues()) {
            max = Math.max(max, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return max + axis.getXOffset() * 2f;
    }

    protected List<LegendEntry> legendEntries() {
        if (mLegend.isLegendCustom()) {
            List<LegendEntry> custom = new ArrayList<>();
            for (LegendEntry e : mLegend.getEntries()) custom.add(e);
            return custom;
        }
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            Legend.LegendForm form = set.getForm() == Legend.LegendForm.DEFAULT ? mLegend.getForm() : set.getForm();
            entries.add(new LegendEntry(set.getLabel(), form, Float.NaN, Float.NaN, null, set.getColor()));
        }
        return entries;
    }

    private void computeContentRect() {
        float legendHeight = 0f;
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() && !legendEntries().isEmpty()) {
            legendHeight = mLegend.getTextSize() * 1.5f + mLegend.getYOffset();
        }
        float xLabelHeight = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            xLabelHeight = mXAxis.getTextSize() * (mXAxis.getLabelRotationAngle() != 0f ? 2f : 1.2f) + mXAxis.getYOffset();
        }
        float top = getPaddingTop() + mExtraTopOffset + mAxisLeft.getTextSize() / 2f;
        float left = getPaddingLeft() + mExtraLeftOffset + maxLabelWidth(mAxisLeft);
        float right = getWidth() - getPaddingRight() - mExtraRightOffset - maxLabelWidth(mAxisRight);
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset - legendHeight - xLabelHeight;
        mContentRect.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            super.onDraw(canvas);
            return;
        }
        calcMinMax();
        computeContentRect();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentRect, mPaint);
        }
        drawGrid(canvas);
        // Only y-axis limit lines are drawn here, as bare lines without their label text. The
        // library also draws x-axis limit lines and each limit line's label.
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        drawData(canvas);
        drawAxisLines(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, mAxisLeft, true);
        drawYLabels(canvas, mAxisRight, false);
        drawHighlights(canvas);
        drawLegend(canvas);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setTextSize(mDescription.getTextSize());
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - mExtraRightOffset - mDescription.getXOffset(), getHeight() - mExtraBottomOffset - mDescription.getYOffset(), mTextPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    private void drawGrid(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            for (float v : mXAxis.labelValues()) {
                float x = pixelX(v);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(axis.getGridLineWidth());
                for (float v : axis.labelValues()) {
                    float y = pixelY(v, axis.getAxisDependency());
                    canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
                mPaint.setColor(axis.getZeroLineColor());
                mPaint.setStrokeWidth(axis.getGridLineWidth());
                float y = pixelY(0f, axis.getAxisDependency());
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
        if (mDrawBorders) {
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(1f);
            canvas.drawRect(mContentRect, mPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() && axis.getAxisDependency() == YAxis.AxisDependency.RIGHT) return;
        mPaint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float y = pixelY(line.getLimit(), axis.getAxisDependency());
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth());
            mPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        }
        mPaint.setPathEffect(null);
    }

    private void drawAxisLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mContentRect.top : mContentRect.bottom;
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            mPaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mPaint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setTypeface(mXAxis.getTypeface());
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mContentRect.top - mXAxis.getYOffset() : mContentRect.bottom + mXAxis.getYOffset() + mXAxis.getTextSize();
        for (float v : mXAxis.labelValues()) {
            float x = pixelX(v);
            String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
            if (label == null) continue;
            if (mXAxis.getLabelRotationAngle() != 0f) {
                canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
                canvas.drawText(label, x, y, mTextPaint);
                canvas.restore();
            } else {
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mContentRect.left - axis.getXOffset() : mContentRect.right + axis.getXOffset();
        for (float v : axis.labelValues()) {
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            if (label == null) continue;
            float y = pixelY(v, axis.getAxisDependency()) + axis.getTextSize() / 3f + axis.getYOffset();
            canvas.drawText(label, x, y, mTextPaint);
        }
    }

    /** The entry of a highlight and its pixel position. */
    protected float[] highlightPosition(Highlight h, Entry e) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        return new float[]{pixelX(e.getX()), pixelY(e.getY(), set.getAxisDependency())};
    }

    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) return;
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) continue;
            float[] pos = highlightPosition(h, e);
            h.setDraw(pos[0], pos[1]);
            drawHighlightIndicator(canvas, set, pos[0], pos[1]);
            if (mDrawMarkers && mMarker != null && mContentRect.contains(pos[0], Math.min(Math.max(pos[1], mContentRect.top), mContentRect.bottom))) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    /**
     * Draws nothing in this stub, whereas the library's renderers draw a highlight indicator, such
     * as the crossing highlight lines of a line chart.
     */
    protected void drawHighlightIndicator(Canvas canvas, IDataSet<? extends Entry> set, float x, float y) {
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(pixelX(e.getX()) - x);
                float dy = Math.abs(pixelY(e.getY(), set.getAxisDependency()) - y);
                float distance = dx * 1000f + dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        List<LegendEntry> entries = legendEntries();
        if (entries.isEmpty()) return;
        // All entries go in one horizontal row here, with no wrapping onto further lines and no
        // vertical stacking, both of which the library's legend can do.
        if (mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT) {
            java.util.Collections.reverse(entries);
        }
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float formToText = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float total = 0f;
        for (LegendEntry e : entries) {
            total += formSize(e) + formToText + (e.label == null ? 0f : mTextPaint.measureText(e.label)) + space;
        }
        total -= space;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - mExtraRightOffset - mLegend.getXOffset() - total;
                break;
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            default:
                x = mExtraLeftOffset + mLegend.getXOffset();
        }
        float centerY = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? mExtraTopOffset + mLegend.getYOffset() + mLegend.getTextSize() / 2f
                : getHeight() - mExtraBottomOffset - mLegend.getYOffset() - mLegend.getTextSize() / 2f;
        for (LegendEntry e : entries) {
            float size = formSize(e);
            drawForm(canvas, e, x, centerY, size);
            x += size + formToText;
            if (e.label != null) {
                canvas.drawText(e.label, x, centerY + mLegend.getTextSize() / 3f, mTextPaint);
                x += mTextPaint.measureText(e.label);
            }
            x += space;
        }
    }

    private float formSize(LegendEntry e) {
        if (e.form == Legend.LegendForm.NONE) return 0f;
        return Utils.convertDpToPixel(Float.isNaN(e.formSize) ? mLegend.getFormSize() : e.formSize);
    }

    private void drawForm(Canvas canvas, LegendEntry e, float x, float centerY, float size) {
        Legend.LegendForm form = e.form == Legend.LegendForm.DEFAULT ? mLegend.getForm() : e.form;
        if (form == Legend.LegendForm.NONE || form == Legend.LegendForm.EMPTY || e.formColor == 1122867) return;
        mPaint.setPathEffect(null);
        mPaint.setShader(e.formGradient == null ? null : new LinearGradient(x, centerY, x + size, centerY,
                e.formGradient.getStartColor(), e.formGradient.getEndColor(), Shader.TileMode.CLAMP));
        mPaint.setColor(e.formColor);
        switch (form) {
            case LINE:
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Utils.convertDpToPixel(Float.isNaN(e.formLineWidth) ? mLegend.getFormLineWidth() : e.formLineWidth));
                mPaint.setPathEffect(e.formLineDashEffect);
                canvas.drawLine(x, centerY, x + size, centerY, mPaint);
                break;
            case CIRCLE:
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + size / 2f, centerY, size / 2f, mPaint);
                break;
            default:
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mPaint);
        }
        mPaint.setShader(null);
        mPaint.setPathEffect(null);
    }

    /** Pixel colour of a data set's entry: its colour list cycled by index. */
    protected static int colorOf(IDataSet<? extends Entry> set, int index) {
        if (set instanceof DataSet) {
            return ((DataSet<?>) set).getColor(index);
        }
        return set.getColor();
    }
}
