/*
 * Switches an ImageView between a faded look (saturation 0.3) and its full colors (saturation 1)
 * by setting a ColorMatrix saturation filter, replacing any filter the view had before.
 */
package no.renrolor.yr.view.forecast.list;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class SaturationImageViewUtil {
    public static void greyScale(ImageView imageViewWeatherSymbol) {
        setImageViewSaturation(imageViewWeatherSymbol, 0.3f);
    }

    public static void color(ImageView imageViewWeatherSymbol) {
        setImageViewSaturation(imageViewWeatherSymbol, 1);
    }

    private static void setImageViewSaturation(ImageView imageView, float saturationRatio) {
        ColorMatrix matrix = new ColorMatrix();
        // A ratio of 1 leaves colors unchanged and 0 would be fully grey, so 0.3 keeps a trace of
        // hue.
        matrix.setSaturation(saturationRatio);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }
}
