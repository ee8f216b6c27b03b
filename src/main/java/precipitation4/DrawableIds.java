package precipitation4;

import no.renrolor.yr.R;

/**
 * Point sizes of the two particle kinds: primary (rain) and secondary (snow).
 */
public final class DrawableIds {
    public static final int primaryDrawable = R.dimen.rain_sky_size;
    public static final int secondaryDrawable = R.dimen.snow_sky_size;

    private DrawableIds() {
    }
}
