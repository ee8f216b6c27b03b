package no.renrolor.yr.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;

import com.larvalabs.svgandroid.SVGBuilder;

import no.renrolor.yr.bo.forecast.ForecastWindDirection;
import no.renrolor.yr.bo.forecast.ForecastWindSpeed;

/**
 * Helper class for fetching the wind speed icon, and applying the wind direction as rotation
 */
public class WindspeedIconHelper {

	/**
	 * Created lazily on the first getInstance call.
	 */
	private static WindspeedIconHelper instance;

	/**
	 * @return Instance of this class
	 */
	public static WindspeedIconHelper getInstance() {
		if (instance == null) {
			instance = new WindspeedIconHelper();
		}
		return instance;
	}

	/**
	 * Get the windspeed icon for a particular weather report
	 * 
	 * @param packageName
	 *            App package name
	 * @param res
	 *            Resources for fetching the icons
	 * @param direction
	 *            Wind direction
	 * @param speed
	 *            Wind speed
	 * @return Icon for this weather prediction
	 */
	public BitmapDrawable GetWindspeedIconName(String packageName, Resources res, final ForecastWindDirection direction, final ForecastWindSpeed speed) {

		Picture icoPicture;

		// Bands are in m/s and include their upper bound. Exactly 0 gives the calm icon. Negative
		// or NaN speeds fail every test and fall through to vindpil00.
		if (speed.mps == 0.0f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindstille");
		} else if (speed.mps > 0f && speed.mps <= 0.2f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil00");

		} else if (speed.mps > 0.2f && speed.mps <= 1.5f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil00");

		}

		else if (speed.mps > 1.5f && speed.mps <= 3.3f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil01");

		}

		else if (speed.mps > 3.3f && speed.mps <= 5.4f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil02");

		}

		else if (speed.mps > 5.4f && speed.mps <= 7.9f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil03");

		}

		else if (speed.mps > 7.9f && speed.mps <= 10.7f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil04");

		} else if (speed.mps > 10.7f && speed.mps <= 13.8f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil05");

		} else if (speed.mps > 13.8f && speed.mps <= 17.1f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil06");

		} else if (speed.mps > 17.1f && speed.mps <= 20.7f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil07");

		} else if (speed.mps > 20.7f && speed.mps <= 24.4f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil09");
		} else if (speed.mps > 24.4f && speed.mps <= 28.4f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil10");
		} else if (speed.mps > 28.4f && speed.mps <= 32.6f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil11");
		} else if (speed.mps > 32.6f) {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil13");
		} else {
			icoPicture = getPictureFromSvg(packageName, res, "vindpil00");
		}

		// The bitmap has the picture's own size, so any corners that extend past it after rotation
		// are cut off.
		Bitmap tempBitmap = Bitmap.createBitmap(icoPicture.getWidth(), icoPicture.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(tempBitmap);
		tempCanvas.save(Canvas.MATRIX_SAVE_FLAG);
		// Rotates by direction.deg degrees about the center (clockwise for positive values).
		// save/restore keep the rotation to this one drawing.
		tempCanvas.rotate(direction.deg, icoPicture.getWidth() / 2, icoPicture.getHeight() / 2);
		icoPicture.draw(tempCanvas);
		tempCanvas.restore();

		return new BitmapDrawable(res, tempBitmap);
	}

	/**
	 * Get an image from an SVG (xml string as raw file) and return the PIcture object
	 */
	private Picture getPictureFromSvg(String packageName, Resources res, String filename) {
		// The name is looked up as a raw resource in packageName. getIdentifier returns 0 when no
		// such resource exists.
		return new SVGBuilder().readFromResource(res, res.getIdentifier(filename, "raw", packageName)).build().getPicture();
	}
}
