/*
 * Area chart of ChartSets. Sets are added with addData, and nothing is drawn until show(). show()
 * and each size change rebuild one closed path per set: a bottom edge, a smooth line through the
 * values, and a fill below it. onDraw fills each path in the order the sets were added, so later
 * sets cover earlier ones.
 */
package no.renrolor.yr.view.nowcast.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Area chart of chart sets: values from 0 (bottom) to 1 (top) spread evenly over the width, joined by a
 * smooth line and filled below with the set's colours, left to right.
 */
public class LineChartView extends View {

    private final List<ChartSet> sets = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path per set, same index as in sets.
     */
    private final List<Path> paths = new ArrayList<>();
    /**
     * Set once by show(); before that size changes build nothing and onDraw draws nothing.
     */
    private boolean shown;

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addData(ChartSet set) {
        sets.add(set);
    }

    /** Lays the added sets out for the current size and draws them. */
    public void show() {
        shown = true;
        preMeasure();
        invalidate();
    }

    /** Builds the paths for the measured size, for drawing without a layout pass (e.g. into a bitmap). */
    public void preMeasure() {
        // Before layout, getWidth() is 0, so the measured size is used instead.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        paths.clear();
        for (ChartSet set : sets) {
            paths.add(buildPath(set, width, height));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shown) preMeasure();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) return;
        // Sets added after show() have no path yet; the mismatch forces a rebuild.
        if (paths.size() != sets.size()) preMeasure();
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        for (int i = 0; i < sets.size(); i++) {
            int[] colors = sets.get(i).getGradientFill();
            if (colors != null && colors.length > 1) {
                // Horizontal gradient over the full width with the colours spaced evenly.
                fillPaint.setShader(new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP));
            } else {
                fillPaint.setShader(null);
                // One colour fills plainly; none falls back to opaque black.
                fillPaint.setColor(colors != null && colors.length == 1 ? colors[0] : 0xff000000);
            }
            canvas.drawPath(paths.get(i), fillPaint);
        }
    }

    private static Path buildPath(ChartSet set, int width, int height) {
        Path path = new Path();
        Float[] values = set.getValues();
        // Empty values or zero size give an empty path, which draws nothing.
        if (values.length == 0 || width == 0 || height == 0) return path;
        // E.g. 5 values on width 400 give step 100 and points at x = 0, 100, …, 400.
        float step = values.length > 1 ? (float) width / (values.length - 1) : width;
        // Starts at the bottom left so the fill reaches the baseline.
        path.moveTo(0, height);
        float prevX = 0;
        float prevY = y(values[0], height);
        path.lineTo(prevX, prevY);
        for (int i = 1; i < values.length; i++) {
            float x = i * step;
            float yv = y(values[i], height);
            float midX = (prevX + x) / 2;
            // Control points at the midpoint keep the two heights, so the curve is flat at each
            // value and never goes past the heights on either side.
            path.cubicTo(midX, prevY, midX, yv, x, yv);
            prevX = x;
            prevY = yv;
        }
        // Drops to the bottom at the last x; with a single value the area is empty.
        path.lineTo(prevX, height);
        path.close();
        return path;
    }

    private static float y(Float value, int height) {
        // Null counts as 0, and values are clamped; height 200 and value 0.25 give y = 150, while
        // 1.5 gives y = 0.
        float v = value == null ? 0 : Math.max(0, Math.min(1, value));
        return height - v * height;
    }
}
