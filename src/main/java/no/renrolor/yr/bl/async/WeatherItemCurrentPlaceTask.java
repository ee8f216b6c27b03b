/*
 * Loads the weather for the device's current location in the background. One WeatherItem is cached
 * in static fields together with the coordinates it was loaded for. A call with the same
 * coordinates publishes the cached item; otherwise the location is resolved to a Place, a
 * downloadinprogress placeholder is published, and the forecast is fetched, cached and published.
 * MainActivity.cacheLocationLastUpdatedDate tracks the cache age, and this task both sets and
 * resets it.
 */
package no.renrolor.yr.bl.async;

import android.location.Location;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;

import no.renrolor.yr.bl.CurrentPlaceManager;
import no.renrolor.yr.bl.WeatherItemManager;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.bo.WeatherItem;
import no.renrolor.yr.bo.WeatherItemLoadState;
import no.renrolor.yr.ui.fragments.MainActivity;
import no.renrolor.yr.util.Log;

import org.xml.sax.SAXException;

public class WeatherItemCurrentPlaceTask extends AsyncTask<Location, WeatherItem, Exception> {

    /**
     * This is static, so every task instance shares it. After a reset it holds an empty
     * WeatherItem and the coordinates hold 0, 0.
     */
    private static WeatherItem itemCache;
    private static double latitude;
    private static double longitude;

    public WeatherItemCurrentPlaceTask() {
    }

    @Override
    protected Exception doInBackground(Location... params) {
        Exception result = null;

        if (params.length == 1 && params[0] != null) {
            try {
                Location location = params[0];

                // Runs before the comparison, so an expired entry is reset before the coordinates
                // are checked.
                cleanCacheIfTooOld();

                // The coordinates are compared with exact double equality, so any movement,
                // however small, misses the cache and starts a new download.
                if (itemCache != null && location.getLatitude() == latitude && location.getLongitude() == longitude) {
                    Log.d("WeatherItemCurrentPlaceTask loading object from cache");
                    publishProgress(itemCache);
                } else {
                    itemCache = new WeatherItem();
                    // The cache and coordinates are cleared before downloading, so a failure
                    // partway through leaves no coordinates from the previous load.
                    longitude = latitude = 0;
                    Place place = new Place();
                    if (location != null) {
                        place = CurrentPlaceManager.getInstance().getPlaceByCoordinates(location.getLatitude(), location.getLongitude());
                    }

                    WeatherItem weatherItem = new WeatherItem();
                    if (!isCancelled()) {
                        place.isGpsLocation = true;
                        weatherItem.place = place;
                    }
                    weatherItem.state = WeatherItemLoadState.downloadinprogress;
                    publishProgress(weatherItem);
                    // If the task is cancelled after the placeholder, the cache stays empty and no
                    // coordinates are stored.
                    if (isCancelled()) {
                        itemCache = new WeatherItem();
                    } else {
                        WeatherItem result2 = WeatherItemManager.getInstance().getWeatherItem(place);
                        // The item and its coordinates are stored together, only after a
                        // successful download.
                        itemCache = result2;
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        publishProgress(result2);
                        // Starts the expiry window that cleanCacheIfTooOld checks through
                        // MainActivity.isCacheLocationExpired.
                        no.renrolor.yr.ui.fragments.MainActivity.cacheLocationLastUpdatedDate = System.currentTimeMillis();
                    }
                }

            } catch (MalformedURLException e) {
                // Any failure empties the cache, and latitude and longitude stay zero from the
                // reset before the download.
                itemCache = new WeatherItem();
                result = e;
            } catch (IOException | SAXException | URISyntaxException e) {
                itemCache = new WeatherItem();
                result = e;
            }
        } else {
            result = new Exception("EXCEPTION WeatherItemCurrentPlaceTask needs exatly one input place");
        }
        return result;
    }

    /**
     * When MainActivity reports the location cache expired, this resets the cached item, the
     * stored coordinates and MainActivity.cacheLocationLastUpdatedDate together.
     */
    private void cleanCacheIfTooOld() {
        //clean cache if too old
        Log.d("MainActivity.cacheLocationLastUpdatedDate: " + no.renrolor.yr.ui.fragments.MainActivity.cacheLocationLastUpdatedDate);
        if (MainActivity.isCacheLocationExpired()) {
            Log.d("WeatherItemCurrentPlaceTask outdated cache, cleaning it!");
            itemCache = new WeatherItem();
            longitude = latitude = 0;
            MainActivity.cacheLocationLastUpdatedDate = 0;
        } else {
            Log.d("WeatherItemCurrentPlaceTask cache NOT outdated");
        }
    }
}
