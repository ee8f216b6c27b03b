/*
 * Tests whether a forecast place's coordinates lie inside a fixed four-corner region, using an
 * even-odd ray-casting check. The vertex arrays are built from the constants on the first test.
 * The static fields then share them with every later call.
 */
package no.renrolor.yr.view.util;

import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.weather.location.LocationInfoDto;

public class LocationUtil {

    private static final double MAPLAYER_EUROPE_BOUNDARY_Y1 = -10.41503906;
    private static final double MAPLAYER_EUROPE_BOUNDARY_X1 = 73.15043991;
    private static final double MAPLAYER_EUROPE_BOUNDARY_Y2 = 36.16699219;
    private static final double MAPLAYER_EUROPE_BOUNDARY_X2 = 73.15043991;
    private static final double MAPLAYER_EUROPE_BOUNDARY_Y3 = 28.14697266;
    private static final double MAPLAYER_EUROPE_BOUNDARY_X3 = 52.56299504;
    private static final double MAPLAYER_EUROPE_BOUNDARY_Y4 = 2.13134766;
    private static final double MAPLAYER_EUROPE_BOUNDARY_X4 = 52.56299504;

    /**
     * Index k of polyX pairs with index k of polyY, and the last vertex joins back to the first.
     */
    static double[] polyX;
    static double[] polyY;


    // Point-in-polygon test using ray casting (even-odd rule)
    private static boolean pointInPolygonOriginal(double x, double y) {

        if (polyX == null || polyY == null) {
            polyX = new double[]{MAPLAYER_EUROPE_BOUNDARY_X1,
                    MAPLAYER_EUROPE_BOUNDARY_X2,
                    MAPLAYER_EUROPE_BOUNDARY_X3,
                    MAPLAYER_EUROPE_BOUNDARY_X4};
            polyY = new double[]{MAPLAYER_EUROPE_BOUNDARY_Y1,
                    MAPLAYER_EUROPE_BOUNDARY_Y2,
                    MAPLAYER_EUROPE_BOUNDARY_Y3,
                    MAPLAYER_EUROPE_BOUNDARY_Y4};
        }

        int polySides = polyX.length;

        int i, j = polySides - 1;
        boolean oddNodes = false;

        for (i = 0; i < polySides; i++) {
            // An edge counts only if it straddles y and at least one of its ends is at or below x.
            // The result then flips when the crossing point lies left of x. Example: for x 60, y
            // 10, only the edge from vertex 3 to vertex 2 counts, crossing at 52.56, so the result
            // is true.
            if ((polyY[i] < y && polyY[j] >= y
                    || polyY[j] < y && polyY[i] >= y)
                    && (polyX[i] <= x || polyX[j] <= x)) {
                oddNodes ^= (polyX[i] + (y - polyY[i]) / (polyY[j] - polyY[i]) * (polyX[j] - polyX[i]) < x);
            }
            j = i;
        }

        return oddNodes;
    }

    public static boolean isLocationInNorthEurope(ForecastPlace forecastPlace) {
        LocationInfoDto location = forecastPlace.getWeatherDataDto().getLocation().getLocation();
        // Latitude is passed as x and longitude as y, so they are tested against polyX and polyY
        // respectively.
        return pointInPolygonOriginal(location.getLatitude(), location.getLongitude());
    }
}
