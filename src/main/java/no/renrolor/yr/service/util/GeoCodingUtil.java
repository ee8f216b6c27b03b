package no.renrolor.yr.service.util;

import java.util.Locale;

/**
 * Coordinates for the reverse geocoding request.
 */
public class GeoCodingUtil {

    /** The coordinate with four decimals and a dot, e.g. 59.912345 gives "59.9123". */
    public static String roundCoordinateToFourDecimals(double coordinate) {
        return String.format(Locale.US, "%.4f", coordinate);
    }
}
