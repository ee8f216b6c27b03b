// Stand-in for MPAndroidChart v3.1.0 (not served): a line chart that draws its data sets on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            drawDataSet(canvas, set);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
        int count = set.getEntryCount();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = pixelX(e.getX());
            ys[i] = pixelY(e.getY(), set.getAxisDependency());
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        boolean cubic = lineSet != null && lineSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float intensity = lineSet == null ? 0.2f : lineSet.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            // Modes other than STEPPED and CUBIC_BEZIER get straight segments in this stub, while
            // MPAndroidChart draws HORIZONTAL_BEZIER as curves.
            if (lineSet != null && lineSet.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(xs[i], ys[i - 1]);
                path.lineTo(xs[i], ys[i]);
            } else if (cubic) {
                int prev = Math.max(i - 2, 0);
                int next = Math.min(i + 1, count - 1);
                float c1x = xs[i - 1] + (xs[i] - xs[prev]) * intensity;
                float c1y = ys[i - 1] + (ys[i] - ys[prev]) * intensity;
                float c2x = xs[i] - (xs[next] - xs[i - 1]) * intensity;
                float c2y = ys[i] - (ys[next] - ys[i - 1]) * intensity;
                path.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }

        LineDataSet.LineFillGradientSpec spec = lineSet == null ? null : lineSet.getLineFillGradientSpec();
        Shader shader = null;
        float originY = mContentRect.bottom;
        if (spec != null) {
            // Above the origin value the line takes endColor, below it startColor (a hard stop at the origin).
            originY = Math.min(Math.max(pixelY(spec.getYValueOrigin(), set.getAxisDependency()), mContentRect.top), mContentRect.bottom);
            float stop = mContentRect.height() <= 0f ? 0.5f : (originY - mContentRect.top) / mContentRect.height();
            shader = new LinearGradient(0f, mContentRect.top, 0f, mContentRect.bottom,
                    new int[]{spec.getEndColor(), spec.getEndColor(), spec.getStartColor(), spec.getStartColor()},
                    new float[]{0f, stop, stop, 1f}, Shader.TileMode.CLAMP);
            if (spec.getColors() != null) {
                shader = positionedGradient(spec, set);
            }
            if (count > 1 && spec.getAlphaFactor() > 0f) {
                Path fill = new Path(path);
                fill.lineTo(xs[count - 1], originY);
                fill.lineTo(xs[0], originY);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setShader(shader);
                mPaint.setAlpha((int) (255 * Math.min(1f, spec.getAlphaFactor())));
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        } else if (lineSet != null && lineSet.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(path);
            fill.lineTo(xs[count - 1], mContentRect.bottom);
            fill.lineTo(xs[0], mContentRect.bottom);
            fill.close();
            mPaint.setShader(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(lineSet.getFillColor());
            // This stub always uses alpha 85 and fills down to the content bottom, while the
            // library uses the set's own fill alpha (85 by default) and the fill line given by its
            // fill formatter.
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }

        mPaint.setShader(shader);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(lineSet == null ? null : lineSet.getDashPathEffect());
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(Utils.convertDpToPixel(lineSet == null ? 1f : lineSet.getLineWidth()));
        if (count > 1) {
            canvas.drawPath(path, mPaint);
        }
        mPaint.setPathEffect(null);

        if (lineSet == null || lineSet.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(lineSet == null ? 4f : lineSet.getCircleRadius());
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                if (shader == null) {
                    mPaint.setColor(lineSet == null ? set.getColor() : lineSet.getCircleColor());
                }
                // This stub draws plain filled dots, while the library by default also draws a
                // hole inside each circle in the hole colour.
                canvas.drawCircle(xs[i], ys[i], radius, mPaint);
            }
        }
        mPaint.setShader(null);

        if (set.isDrawValuesEnabled() && lineSet != null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(lineSet.getValueTextColor());
            mTextPaint.setTypeface(lineSet.getValueTypeface());
            mTextPaint.setTextSize(Utils.convertDpToPixel(lineSet.getValueTextSize() / 2f));
            for (int i = 0; i < count; i++) {
                // This stub prints String.valueOf of y, while the library formats each value
                // through the set's value formatter.
                canvas.drawText(String.valueOf(set.getEntryForIndex(i).getY()), xs[i], ys[i] - Utils.convertDpToPixel(5f), mTextPaint);
            }
        }
    }

    /** Colours at y positions of the data: the gradient runs from the first position's pixel row to the last's. */
    private Shader positionedGradient(LineDataSet.LineFillGradientSpec spec, ILineDataSet set) {
        int[] colors = spec.getColors();
        float[] positions = spec.getPositions();
        float y0 = pixelY(positions[0], set.getAxisDependency());
        float y1 = pixelY(positions[positions.length - 1], set.getAxisDependency());
        if (colors.length == 1 || y0 == y1) {
            return new LinearGradient(0f, 0f, 0f, 1f, colors[0], colors[0], Shader.TileMode.CLAMP);
        }
        float[] fractions = new float[positions.length];
        for (int i = 0; i < positions.length; i++) {
            fractions[i] = (pixelY(positions[i], set.getAxisDependency()) - y0) / (y1 - y0);
        }
        return new LinearGradient(0f, y0, 0f, y1, colors, fractions, Shader.TileMode.CLAMP);
    }

    @Override
    protected void drawHighlightIndicator(Canvas canvas, IDataSet<? extends Entry> set, float x, float y) {
        if (!(set instanceof LineDataSet)) return;
        LineDataSet lineSet = (LineDataSet) set;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(lineSet.getHighLightColor());
        // This stub uses a fixed 0.5 dp width, while the library takes the width from the set's
        // highlight line width.
        mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mPaint.setPathEffect(lineSet.getDashPathEffectHighlight());
        if (lineSet.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        }
        if (lineSet.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        }
        mPaint.setPathEffect(null);
    }
}
