/*
 * Builds the yr.no addresses the app loads: forecast XML, search hints, GPS lookup, map legends,
 * the full-screen map page and localized tablet pages. One switch turns map layer types into layer
 * codes for both the legend and map methods. getProjection chooses the europe projection when a
 * location lies inside a fixed four-corner polygon, tested with an even-odd crossing count, and
 * world otherwise. getLocalizedUrl rewrites the language segment of a path from the stored
 * language preference.
 */
package no.renrolor.yr.bc;

import android.util.Xml;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import no.renrolor.yr.bl.PreferencesManager;
import no.renrolor.yr.bo.MapLayerInput;
import no.renrolor.yr.bo.MapLayerProjection;
import no.renrolor.yr.bo.MapLayerType;
import no.renrolor.yr.bo.forecast.ForecastLocation;
import no.renrolor.yr.ex.PreferencesException;
import no.renrolor.yr.util.Log;

/*
 * Static helper class for building urls
 */
public class UrlBuilder {
    /**
     * Polygon corners; in getProjection the X values are compared with a location's latitude and
     * the Y values with its longitude.
     */
    private static final double MAPLAYER_EUROPE_BOUNDARY_Y1 = -115.49583;
    private static final double MAPLAYER_EUROPE_BOUNDARY_X1 = 83.84028;

    private static final double MAPLAYER_EUROPE_BOUNDARY_X2 = 68.17639;
    private static final double MAPLAYER_EUROPE_BOUNDARY_Y2 = 70.865;

    private static final double MAPLAYER_EUROPE_BOUNDARY_X3 = 44.10972;
    private static final double MAPLAYER_EUROPE_BOUNDARY_Y3 = 8.72722;

    private static final double MAPLAYER_EUROPE_BOUNDARY_X4 = 49.93194;
    private static final double MAPLAYER_EUROPE_BOUNDARY_Y4 = -34.06778;

    /*
     * X-values
     */
    static double[] polyX;
    /*
     * Y-values
     */
    static double[] polyY;

    public static URL getForecastUrl(String path) throws MalformedURLException {
        return new URL("http://www.yr.no" + path + "varsel.xml");
    }

    public static String getMapLayerLegendByMaplayerType(MapLayerType selectedLayer) {
        return "http://www.yr.no/kart/Fullscreenlegendjson.aspx?kartlag=" + getMaplayerStringByEnum(selectedLayer);
    }

    private static String getMaplayerStringByEnum(MapLayerType selectedLayer) {
        // A type without a case yields an empty string, and a null type throws
        // NullPointerException at the switch.
        String maplayerType = "";
        switch (selectedLayer) {
        case temperature:
            maplayerType = "proff.Temp500";
            break;
        case pressure:
            maplayerType = "proff.Trykkfelt";
            break;
        case wind:
            maplayerType = "proff.vindfelt";
            break;
        case percipitation:
            maplayerType = "proff.cloud_precip";
            break;
        case waveheight:
            maplayerType = "wam50.sig_wave_height";
            break;
        case weatherradar:
            maplayerType = "radar.precip";
            break;
        case seatemperature:
            maplayerType = "sea.nordic4.temp";
            break;
        case seacurrents:
            maplayerType = "sea.nordic4.current";
            break;
        case uvforecast:
            maplayerType = "uv.forecast";
            break;
        case worldPercipitation:
            maplayerType = "ec.Nedbor_3t";
            break;
        case worldTemperature:
            maplayerType = "ec.Temperatur";
            break;
        case worldPressure:
            maplayerType = "ec.Trykkfelt";
            break;
        case worldWind:
            maplayerType = "ec.vindfelt";
            break;
        }
        return maplayerType;
    }

    /**
     * @param searchString
     * @return URL containing the search string
     * @throws UnsupportedEncodingException
     */
    public static String getSearchHintUrl(String searchString) throws UnsupportedEncodingException {
        // The term is trimmed and then URL-encoded, so " Oslo by " is sent as Oslo+by.
        return "http://www.yr.no/_/websvc/jsonforslagsboks.aspx?s="
                + URLEncoder.encode(searchString.trim(), Xml.Encoding.UTF_8.toString());
    }

    public static URL getGpsUrl(double lattitude, double longitude) throws MalformedURLException {
        // The doubles are appended with Double.toString, so 59.91 and 10.75 give
        // lat=59.91&lon=10.75&spr=nob.
        return new URL("http://www.yr.no/_/websvc/latlon2p.aspx?lat="
                + lattitude + "&lon=" + longitude + "&spr=nob");
    }

    public static String getMapWebViewUrl(MapLayerInput input, String timestamp) {
        Log.m("UrlBuilder", "getMapWebViewUrl", input.toString(), timestamp);

        StringBuilder builder = new StringBuilder();
        builder.append("http://www.yr.no/kart/TabletFullScreenMap.aspx");
        // Everything after # is a URL fragment, so these parameters are not part of the HTTP
        // request itself.
        builder.append("#lat=");
        builder.append(input.location.latitude);
        builder.append("&lon=");
        builder.append(input.location.longitude);
        builder.append("&zoom=");
        builder.append(input.zoomLevel);
        builder.append("&laga=");
        builder.append(UrlBuilder.getMaplayerStringByEnum(input.type));
        builder.append("&proj=");
        // Only europe and world append a code; any other projection leaves proj= without a value.
        switch (input.projection) {
        case europe:
            builder.append("3575");
            break;
        case world:
            builder.append("900913");
            break;
        }

        if (timestamp != null) {
            builder.append("&ts=");
            builder.append(timestamp);
        }

        // baseid is added only when both parts are set, written as geobase_geobaseId.
        if (input.location.geobase != null && input.location.geobaseId != null) {
            builder.append("&baseid=");
            builder.append(input.location.geobase);
            builder.append("_");
            builder.append(input.location.geobaseId);
        }

        String url = builder.toString();
        Log.d("Finished building url:" + url);
        return url;
    }

    public static MapLayerProjection getProjection(ForecastLocation location) {
        Log.m("UrlBuilder", "getProjection", location.toString());
        double x_coord = Double.valueOf(location.latitude);
        double y_coord = Double.valueOf(location.longitude);
        MapLayerProjection retVal;
        // Latitude is passed as x and longitude as y, matching how polyX and polyY are filled.
        if (pointInPolygonOriginal(x_coord, y_coord)) {
            Log.d("Position is in europe");
            retVal = MapLayerProjection.europe;
        } else {
            Log.d("Position is in world");
            retVal = MapLayerProjection.world;
        }
        return retVal;
    }

    /*
     * Checks whether an X,Y-coordinate is inside a polygon X,Y-coords
     */
    private static boolean pointInPolygonOriginal(double x, double y) {
        /*
         * The draw order matters for the result of this algorithm
         */
        if (polyX == null || polyY == null) {
            // The arrays are built on the first call and reused afterwards.
            polyX = new double[] { MAPLAYER_EUROPE_BOUNDARY_X1, MAPLAYER_EUROPE_BOUNDARY_X2,
                    MAPLAYER_EUROPE_BOUNDARY_X3, MAPLAYER_EUROPE_BOUNDARY_X4 };

            polyY = new double[] { MAPLAYER_EUROPE_BOUNDARY_Y1, MAPLAYER_EUROPE_BOUNDARY_Y2,
                    MAPLAYER_EUROPE_BOUNDARY_Y3, MAPLAYER_EUROPE_BOUNDARY_Y4 };
        }

        int i, j;
        boolean oddNodes = false;
        int p = polyX.length;
        // j trails i, so each pass tests the edge from vertex j to vertex i, starting with the
        // closing edge from the last vertex back to the first.
        j = p - 1;

        for (i = 0; i < p; i++) {
            // An edge counts only if it straddles the horizontal line at y and has an end at or
            // left of x; the x of the crossing is then compared with x, and each crossing left of
            // the point flips oddNodes.
            if (((polyY[i] < y && polyY[j] >= y) || (polyY[j] < y && polyY[i] >= y))
                    && (polyX[i] <= x || polyX[j] <= x)) {
                oddNodes ^= (polyX[i] + (y - polyY[i]) / (polyY[j] - polyY[i])
                        * (polyX[j] - polyX[i]) < x);
            }
            j = i;
        }
        // Example for x=60, y=10: edge 0-1 straddles y but both ends lie right of 60, edge 1-2
        // crosses at about 44.60, left of 60, and the other two edges lie entirely below y, so a
        // single crossing returns true.
        return oddNodes;
    }

    public static String getLocalizedUrl(String path, String endLink) {
        try {
            String currentLanguage = PreferencesManager.getInstance().getLanguage();

            // Both other language segments are mapped to the chosen one, so with Nynorsk /sted/A/
            // becomes /stad/A/; a null or any other language falls through to English /place/.
            if (currentLanguage != null && currentLanguage.equals("Bokm\u00e5l")) {
                path = path.replace("/place/", "/sted/");
                path = path.replace("/stad/", "/sted/");
            } else if (currentLanguage != null && currentLanguage.equals("Nynorsk")) {
                path = path.replace("/place/", "/stad/");
                path = path.replace("/sted/", "/stad/");
            } else { // English
                path = path.replace("/stad/", "/place/");
                path = path.replace("/sted/", "/place/");
            }
        } catch (PreferencesException e) {
            e.printStackTrace();
        }

        return "http://www.yr.no" + path + endLink;
    }

    /**
     * The three tablet page methods differ only in the file name appended to the localized path.
     */
    public static String getHourByHourUrl(String mPath) {
        return getLocalizedUrl(mPath, "time_for_time_nettbrett.html");
    }

    public static String getOverviewUrl(String mPath) {
        return getLocalizedUrl(mPath, "oversikt_nettbrett.html");
    }

    public static String getLongtermUrl(String mPath) {
        return getLocalizedUrl(mPath, "langtidsvarsel_nettbrett.html");

    }
}
