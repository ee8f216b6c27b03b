package app.util;

import android.graphics.Rect;
import android.util.Log;

/**
 * Handles coordinates conversion from screen coordinates (pixel-based) to GL
 * coordinates centred on 0 (the shorter side spans [-1.0, 1.0], the longer
 * side is multiplied by scale)
 */
public class GlCoordinateConverter {

    private final float glHeight;
    private final float glWidth;

    private final float halfGlWidth;
    private final float halfGlHeight;

    private final int width;
    private final int height;

    private final boolean hasClipRect;
    private final Rect clipRect;

    public GlCoordinateConverter(int width, int height, float scale, Rect clipRect) {
        this.width = width;
        this.height = height;
        this.clipRect = clipRect;
        hasClipRect = clipRect != null;
        // Square sizes count as landscape, so when width equals height the scale goes to the
        // width.
        boolean isPortrait = width < height;
        /*
          Unit lengths on renderer for width and height (the longer side is
          multiplied by scale):
                                    1.0
                          +---------+---------+
                          |         |         |
                          |         |         |
                     -1.0 |---------+---------|  1.0
                          |         |         |
                          |         |         |
                          +---------+---------+
                                   -1.0
         */
        glHeight = isPortrait ? 2.0f * scale : 2.0f;
        // Example: 1080x1920 with scale 1.78 gives glWidth 2.0 and glHeight 3.56.
        glWidth =  isPortrait ? 2.0f : 2.0f * scale;

        halfGlHeight = glHeight / 2.0f;
        halfGlWidth = glWidth / 2.0f;

        if (DebugFlags.DEBUG) {
            Log.d("CoordinateUtil", "glHeight: " + glHeight + ", glWidth: "
                + glWidth);
        }
    }

    public float toGlHeight(float sourceHeight) {
        // Lengths are only scaled, with no centring or clip offset; a zero height gives Infinity
        // or NaN.
        return (sourceHeight / height) * glHeight;
    }

    public float toGlWidth(float sourceWidth) {
        return (sourceWidth / width) * glWidth;
    }

    public float toGlX(float sourceX) {
        // Transform X in [0, width] to GL X centred on 0
        float x = hasClipRect ? (sourceX - clipRect.left) : sourceX;
        // Example: width 1080, glWidth 2.0 maps 0 to -1.0, 540 to 0.0 and 1080 to 1.0; the clip
        // offset shifts X but the divisor stays the full width.
        return ((x / width) * glWidth) - halfGlWidth;
    }

    public float toGlY(float sourceY) {
        // Transform Y in [0, height] to GL Y centred on 0 with Y inverted
        float y = hasClipRect ? (sourceY - clipRect.top) : sourceY;
        // Y is inverted: 0 maps to +halfGlHeight and height maps to -halfGlHeight.
        return 0.0f - (((y / height) * glHeight) - halfGlHeight);
    }


}
