/*
 * Builds web addresses under the backend URL string resource for weather pages shown in web views.
 * getUrl appends the URL-encoded location and a page file picked from UrlType. getMapWebViewUrl
 * appends the map page and hash parameters taken from the location's coordinates, the map layer,
 * an optional time stamp and the projection. Both methods are static and share only the constants.
 */
package no.renrolor.yr.view.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.util.MapLayerType;

public class WebUtil {

    public static final String OVERVIEW = "oversikt_nettbrett.html";
    public static final String HOURLY = "time_for_time_nettbrett.html";
    public static final String LONGTERM = "langtidsvarsel_nettbrett.html";
    public static final String MAP = "/kart/TabletFullScreenMap.aspx";
    public static final String ADVANCED_METEOGRAM_SVG = "avansert_meteogram.svg";
    /**
     * Projection codes sent as the map's proj parameter, chosen by whether the location is in
     * Europe.
     */
    public static final String MAP_LAYER_PROJECTION_EUROPE = "3575";
    public static final String MAP_LAYER_PROJECTION_WORLD = "900913";
    public static final String DEFAULT_ZOOM_LEVEL = "7";

    /**
     * URLEncoder escapes slashes and spaces in the location, so it always fills a single path
     * segment; HOURLY, for example, gives base/location/time_for_time_nettbrett.html. Any type not
     * listed, OVERVIEW included, gets the overview page.
     */
    public static String getUrl(Context context, String formattedLocation, UrlType urlType) throws UnsupportedEncodingException {
        String baseUrl = context.getString(R.string.backend_url);
        String sidespesialistType;

        switch (urlType) {
            case METEOGRAM:
                sidespesialistType = ADVANCED_METEOGRAM_SVG;
                break;
            case HOURLY:
                sidespesialistType = HOURLY;
                break;
            case LONGTERM:
                sidespesialistType = LONGTERM;
                break;
            case MAP:
                sidespesialistType = MAP;
                break;
            default:
                sidespesialistType = OVERVIEW;
                break;
        }

        String splashUrl = String.format("%s/%s/%s", baseUrl, URLEncoder.encode(formattedLocation, "UTF-8"), sidespesialistType);

        return splashUrl;
    }

    /**
     * Returns null when weatherData is null; otherwise weatherData's location and its inner
     * location must be present. The parameters follow '#', so the loaded page reads them and they
     * are not sent in the HTTP request. ts is added only for a non-null timestamp, and baseid, as
     * geoBase_geoBaseId, only when both parts are set.
     */
    public static String getMapWebViewUrl(Context context, WeatherDataDto weatherData, MapLayerType mapLayerType, String timestamp, boolean isLocationInEurope) {
        if (weatherData == null) return null;

        StringBuilder url = new StringBuilder();
        url.append(context.getResources().getString(R.string.backend_url));
        url.append(MAP);
        url.append("#lat=").append(weatherData.getLocation().getLocation().getLatitude());
        url.append("&lon=").append(weatherData.getLocation().getLocation().getLongitude());
        url.append("&zoom=").append(DEFAULT_ZOOM_LEVEL);
        url.append("&laga=").append(mapLayerType.getLayerType());

        if (timestamp != null) {
            url.append("&ts=").append(timestamp);
        }

        url.append("&proj=").append(isLocationInEurope ? MAP_LAYER_PROJECTION_EUROPE : MAP_LAYER_PROJECTION_WORLD);

        if (weatherData.getLocation().getLocation().getGeoBase() != null && weatherData.getLocation().getLocation().getGeoBaseId() != null) {
            url.append("&baseid=").append(weatherData.getLocation().getLocation().getGeoBase()).append("_").append(weatherData.getLocation().getLocation().getGeoBaseId());
        }

        return url.toString();
    }

    /**
     * Each type carries a readable page name, separate from the file name that getUrl picks by
     * switching on the constant.
     */
    public enum UrlType {

        OVERVIEW("overview"),
        HOURLY("hour by hour"),
        LONGTERM("longterm"),
        MAP("map"),
        METEOGRAM("meteogram");

        private String pageName;

        UrlType(String pageName) {
            this.pageName = pageName;
        }

        public String getPageName() {
            return pageName;
        }

    }

}
