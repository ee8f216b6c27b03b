/*
 * Supplies a Picasso Transformation that rounds an image's corners and, when border is positive,
 * first paints the area outside an inset rounded rectangle in a solid colour. transform works in
 * two stages: the optional border fill on a mutable bitmap, then a shader draw of that bitmap into
 * a new ARGB_8888 bitmap through a full-size rounded rectangle, which leaves the corners
 * transparent. Every bitmap other than the returned one is recycled.
 */
package ui.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.Locale;

import com.squareup.picasso.Transformation;

public class RoundedCorners {

    public static Transformation create(int radius, int color, int border) {
        return new RoundedTransformation(radius, color, border);
    }

    private static class RoundedTransformation implements Transformation {

        private final int radius;
        private final int color;
        private final int border;

        RoundedTransformation(int radius, int color, int border) {
            this.radius = radius;
            this.color = color;
            this.border = border;
        }

        /**
         * Shrinks the canvas by inset on every side; inset 0 gives the whole bitmap, which is what
         * the final rounded draw uses.
         */
        private RectF insetBounds(int canvasWidth, int canvasHeight, int inset) {
            return new RectF(inset, inset, canvasWidth - inset, canvasHeight - inset);
        }

        private Paint createShaderPaint(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            return paint;
        }

        private Paint createFillPaint() {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            return paint;
        }

        @Override
        public String key() {
            // Picasso caches results by this key, so the key includes all three settings; radius
            // 8, color 255 and border 2 give rounded-8-255-2.
            return String.format(Locale.US, "rounded-%s-%s-%s", radius, color, border);
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // Draws onto source itself, first copying it if it is immutable. The inverse fill paints
            // everything outside the inset rounded rectangle. For example, a 100x100 image with
            // border 4 keeps only (4,4,96,96) unpainted.
            if (border > 0) {
                // A Canvas needs a mutable bitmap. The immutable original is recycled once it has
                // been copied, since only the copy is used after this.
                if (!source.isMutable()) {
                    Bitmap mutableCopy = source.copy(Bitmap.Config.ARGB_8888, true);
                    source.recycle();
                    source = mutableCopy;
                }
                // Fill aliased rounded corners in colour 'color'
                Canvas canvas = new Canvas(source);
                Paint paint = createFillPaint();
                Path path = new Path();
                path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                RectF borderRect = insetBounds(source.getWidth(), source.getHeight(), border);
                path.addRoundRect(borderRect, radius, radius, Path.Direction.CW);
                canvas.drawPath(path, paint);
            }

            // Fill image with rounded rectangle.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = createShaderPaint(source);
            RectF imageRect = insetBounds(source.getWidth(), source.getHeight(), 0);
            canvas.drawRoundRect(imageRect, radius, radius, paint);

            // The result is always a newly created bitmap, so the source, or its mutable copy, is
            // recycled here, as Picasso expects when a transformation returns a different bitmap.
            if (source != result) {
                source.recycle();
            }
            return result;
        }
    }

}
