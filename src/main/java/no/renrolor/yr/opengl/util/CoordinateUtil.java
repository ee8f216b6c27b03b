/*
 * Converts Android pixel positions and sizes into OpenGL coordinates centred on the origin, with y
 * pointing up. The constructor fixes the GL extent of each axis once. The shorter surface side
 * always spans 2 units and the longer side spans 2 * glScale. An optional global rectangle is
 * subtracted first, so positions given relative to the screen become positions relative to the
 * surface.
 */
package no.renrolor.yr.opengl.util;

import android.graphics.Rect;
import android.util.Log;

public class CoordinateUtil {

	/**
	 * Surface size in pixels, kept as float so the divisions below are floating point; a zero size
	 * gives infinite or NaN results rather than an exception.
	 */
	private final float surfaceWidth;
	private final float surfaceHeight;
	private final float glHeight;
	private final float glWidth;
	private final float glHeightHalf;
	private final float glWidthHalf;
	private final Rect globalPosition;
	/**
	 * Cached so the per-call conversions only test a boolean.
	 */
	private final boolean hasGlobalPosition;

	public CoordinateUtil(int surfaceWidth, int surfaceHeight, float glScale) {
		this(surfaceWidth, surfaceHeight, glScale, null);
	}

	public CoordinateUtil(int surfaceWidth, int surfaceHeight, float glScale,
			Rect globalPosition) {
		this.surfaceWidth = (float) surfaceWidth;
		this.surfaceHeight = (float) surfaceHeight;
		this.globalPosition = globalPosition;
		this.hasGlobalPosition = globalPosition != null;

		// the longer side of the surface is scaled by glScale
		boolean isLandscape = surfaceWidth >= surfaceHeight;
		glHeight = isLandscape ? 2f : (1 * glScale) * 2f;
		glWidth = isLandscape ? (1 * glScale) * 2f : 2f;

		glHeightHalf = glHeight / 2;
		glWidthHalf = glWidth / 2;

		if (Constants.LOGGING_ON) {
			Log.d("CoordinateUtil", "glHeight: " + glHeight + ", glWidth: " + glWidth);
		}
	}

	/**
	 * Example with the 1000-wide, glWidth 4 surface: androidX 750 gives 0.75 * 4 - 2 = 1.
	 */
	public float getGlX(float androidX) {
		if (hasGlobalPosition)
			androidX -= globalPosition.left;
		return (androidX / surfaceWidth) * glWidth - glWidthHalf;
	}

	/**
	 * Negated because Android y grows downward and GL y grows upward. Example with a 500-high,
	 * glHeight 2 surface: androidY 125 gives -(0.25 * 2 - 1) = 0.5.
	 */
	public float getGlY(float androidY) {
		if (hasGlobalPosition)
			androidY -= globalPosition.top;
		return 0f - ((androidY / surfaceHeight) * glHeight - glHeightHalf);
	}

	/**
	 * Sizes are not shifted by the global position, because a width does not change when the
	 * origin moves.
	 */
	public float getGlWidth(float androidWidth) {
		return (androidWidth / surfaceWidth) * glWidth;
	}

	public float getGlHeight(float androidHeight) {
		return (androidHeight / surfaceHeight) * glHeight;
	}

}
