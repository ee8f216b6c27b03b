/*
 * Draws a wind arrow whose head points along a direction in degrees and whose barbs or pennant
 * show a WindSpeed level. Callers create the view, then call one of the init methods to set
 * direction, level and scale. onDraw rotates the canvas around a fixed pivot and calls
 * drawAnArrow, which draws the arrowhead and shaft and then picks barbs by level. All geometry is
 * written in dip on a 100 by 70 grid, turned into pixels by getPxFromDip and multiplied by scale.
 */
package no.renrolor.yr.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import no.renrolor.yr.R;
import no.renrolor.yr.business.data.WindSpeed;

public class WindIndicator extends View {

    Paint paint = new Paint();
    WindSpeed indicator;
    float degrees;
    Bitmap bitmap;
    /**
     * Per-vertex colors for drawVertices: three opaque black entries followed by three fully
     * transparent ones.
     */
    private static final int[] triangleCornerColors = { Color.BLACK, Color.BLACK, Color.BLACK, 0x00000000, 0x00000000, 0x00000000 };
    private DisplayMetrics displayMetrics;
    /**
     * Java runs field initializers after the View super constructor, so getResources already works
     * here; e.g. on a 2.0-density display this is 3.2 px.
     */
    public final float ARROW_STROKE_WIDTH = getPxFromDip(1.6f);
    /**
     * Multiplier on every drawn coordinate. It stays 0 until init runs, and at 0 every scaled
     * point lands on the origin.
     */
    private float scale;

    public WindIndicator(Context context, float degrees, WindIndicator indicator) {
        super(context);
    }

    public WindIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindIndicator(Context context) {
        super(context);
    }


    /**
     * Uses a default scale of 0.7, so the 50 dip center line ends up at 35 dip.
     */
    public void init(float degrees, WindSpeed indicator) {
        init(degrees, indicator, 0.7f);
    }

    /**
     * Must be called before the view draws, because onDraw reads indicator, degrees and scale and
     * no constructor sets them.
     */
    public void init(float degrees, WindSpeed indicator, float scale) {
         this.indicator = indicator;
         this.degrees = degrees;
         paint.setAntiAlias(true);
         displayMetrics = Resources.getSystem().getDisplayMetrics();
         this.scale = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 100 by 70 dip, ignoring the measure specs and scale; on a 2.0-density display
        // that is 200 by 140 px.
        setMeasuredDimension((int)getPxFromDip(100), (int)getPxFromDip(70));
    }

    @Override
    public void onDraw(Canvas canvas){
        // Saving first lets restore undo the rotation and the matrix change below, so neither
        // carries over to later drawing on the same canvas.
        canvas.save();
        // Only a positive angle rotates. At 0 or below, the arrow is drawn unrotated and pointing
        // up, and only when a level is set.
        if (degrees > 0)
        {
            // The pivot is (50, 39) dip times scale, a point on the shaft; e.g. with scale 0.7 at
            // density 1 it is (35, 27.3) px.
            canvas.rotate(degrees, getPxFromDip(50) * scale, getPxFromDip(39) * scale);
            drawAnArrow(canvas, indicator);
            canvas.rotate(-degrees);
        } else if (indicator != null){
            drawAnArrow(canvas, indicator);
        }

        Matrix m = canvas.getMatrix();
        m.postScale(getPxFromDip(50) * scale, getPxFromDip(50) * scale);
        canvas.setMatrix(m);
        canvas.restore();
    }

    private void drawAnArrow(Canvas canvas, WindSpeed indicator){

        // One paint both fills the arrowhead path and strokes every shaft and barb line.
        paint.setColor(getResources().getColor(R.color.BlueDark));
        paint.setStrokeWidth(ARROW_STROKE_WIDTH);

        Path arrowPoint = new Path();
        // Arrowhead triangle with its tip at (50, 16) and its base from x 46 to 54 at y 23.
        // Paint's default fill style fills it.
        arrowPoint.moveTo(getPxFromDip(50) * scale, getPxFromDip(16) * scale);
        arrowPoint.lineTo(getPxFromDip(54) * scale, getPxFromDip(23) * scale);
        arrowPoint.lineTo(getPxFromDip(46) * scale, getPxFromDip(23) * scale);
        arrowPoint.lineTo(getPxFromDip(50) * scale, getPxFromDip(16) * scale);
        arrowPoint.close();
        canvas.drawPath(arrowPoint, paint);

        // The shaft starts inside the arrowhead at y 21 and runs down to y 58, the end where barbs
        // attach.
        canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(21) * scale, getPxFromDip(50) * scale, getPxFromDip(58) * scale, paint);

        // Barbs run left from the shaft at x 50. A full barb reaches x 40 (10 dip) and a half barb
        // x 45 (5 dip), stacked 5 dip apart upward from y 57. E.g. STRONG_BREEZE gives full barbs
        // at 57 and 52 and a half at 47. CALM has no case, so both it and LIGHT_AIR show only the
        // bare arrow.
        switch (indicator){
            case LIGHT_AIR:
                break;
            case LIGHT_BREEZE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(52) * scale, getPxFromDip(45) * scale, getPxFromDip(52) * scale, paint);
                break;
            case GENTLE_BREEZE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(57) * scale, getPxFromDip(40) * scale, getPxFromDip(57) * scale, paint);
                break;
            case MODERATE_BREEZE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(57) * scale, getPxFromDip(40) * scale, getPxFromDip(57) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(52) * scale, getPxFromDip(45) * scale, getPxFromDip(52) * scale, paint);
                break;
            case FRESH_BREEZE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(57) * scale, getPxFromDip(40) * scale, getPxFromDip(57) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(52) * scale, getPxFromDip(40) * scale, getPxFromDip(52) * scale, paint);
                break;
            case STRONG_BREEZE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(57) * scale, getPxFromDip(40) * scale, getPxFromDip(57) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(52) * scale, getPxFromDip(40) * scale, getPxFromDip(52) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(47) * scale, getPxFromDip(45) * scale, getPxFromDip(47) * scale, paint);
                break;
            case MODERATE_GALE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(57) * scale, getPxFromDip(40) * scale, getPxFromDip(57) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(52) * scale, getPxFromDip(40) * scale, getPxFromDip(52) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(47) * scale, getPxFromDip(40) * scale, getPxFromDip(47) * scale, paint);
                break;
            case FRESH_GALE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(57) * scale, getPxFromDip(40) * scale, getPxFromDip(57) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(52) * scale, getPxFromDip(40) * scale, getPxFromDip(52) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(47) * scale, getPxFromDip(40) * scale, getPxFromDip(47) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(42) * scale, getPxFromDip(45) * scale, getPxFromDip(42) * scale, paint);
                break;
            case STRONG_GALE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(57) * scale, getPxFromDip(40) * scale, getPxFromDip(57) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(52) * scale, getPxFromDip(40) * scale, getPxFromDip(52) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(47) * scale, getPxFromDip(40) * scale, getPxFromDip(47) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(42) * scale, getPxFromDip(40) * scale, getPxFromDip(42) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(37) * scale, getPxFromDip(45) * scale, getPxFromDip(37) * scale, paint);
                break;
            case WHOLE_GALE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                // Filled pennant with corners (50, 58), (50, 52) and (38, 55) from
                // arrowTriangleCorners. It uses a fresh Paint and the per-vertex colors rather
                // than the shared paint.
                canvas.drawVertices(Canvas.VertexMode.TRIANGLES, arrowTriangleCorners().length, arrowTriangleCorners(),0, null, 0, triangleCornerColors, 0, null, 0, 0, new Paint());
                break;
            case STORM:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawVertices(Canvas.VertexMode.TRIANGLES, arrowTriangleCorners().length, arrowTriangleCorners(),0, null, 0, triangleCornerColors, 0, null, 0, 0, new Paint());
                // Above the pennant, barbs start at y 49 and, for HURRICANE, go on at y 45, so
                // they sit 4 dip apart rather than 5.
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(49) * scale, getPxFromDip(40) * scale, getPxFromDip(49) * scale, paint);
                break;
            case HURRICANE:
                paint.setStrokeWidth(ARROW_STROKE_WIDTH);
                canvas.drawVertices(Canvas.VertexMode.TRIANGLES, arrowTriangleCorners().length, arrowTriangleCorners(),0, null, 0, triangleCornerColors, 0, null, 0, 0, new Paint());
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(49) * scale, getPxFromDip(40) * scale, getPxFromDip(49) * scale, paint);
                canvas.drawLine(getPxFromDip(50) * scale, getPxFromDip(45) * scale, getPxFromDip(40) * scale, getPxFromDip(45) * scale, paint);
                break;
        }
    }

    /**
     * Six floats forming three x, y pairs: the tip (50, 11) and two base corners at y 23, scaled
     * like the rest of the geometry.
     */
    private float[] arrowPointCorners(){
        float[] temp = {
                getPxFromDip(50) * scale,
                getPxFromDip(11) * scale,
                getPxFromDip(56) * scale,
                getPxFromDip(23) * scale,
                getPxFromDip(44) * scale,
                getPxFromDip(23) * scale
        };
        return temp;
    }

    /**
     * Three corners as x, y pairs. The array length, 6, is passed to drawVertices as its vertex
     * count argument.
     */
    private float[] arrowTriangleCorners(){
        float[] temp = {
                getPxFromDip(50) * scale,
                getPxFromDip(58) * scale,
                getPxFromDip(50) * scale,
                getPxFromDip(52) * scale,
                getPxFromDip(38) * scale,
                getPxFromDip(55) * scale
        };
        return temp;
    }

    /**
     * Converts dip to px with the view's display metrics, px = dip × density; e.g. 50 dip at
     * density 1.5 gives 75 px. Scale is applied by callers, not here.
     */
    private float getPxFromDip(float dip){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip,
                getResources().getDisplayMetrics());
    }

}
