/*
 * Loads the weather for the whole place list in the background: an optional current GPS place
 * first, then the places stored in the database. Static fields shared by all instances hold a map
 * of loaded WeatherItems, the last GPS coordinates and the Place resolved for them. A first pass
 * publishes a cached item or a downloadinprogress placeholder for each place, so the list fills at
 * once. A second pass downloads only the uncached places and publishes each one as it arrives.
 * MainActivity.cacheLastUpdatedDate records when a full run finished and drives expiry.
 */
package no.renrolor.yr.bl.async;

import android.location.Location;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.bc.PlacesDbConnector;
import no.renrolor.yr.bl.CurrentPlaceManager;
import no.renrolor.yr.bl.GpsManager;
import no.renrolor.yr.bl.WeatherItemManager;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.bo.WeatherItem;
import no.renrolor.yr.bo.WeatherItemLoadState;
import no.renrolor.yr.ex.DbException;
import no.renrolor.yr.ui.fragments.MainActivity;
import no.renrolor.yr.util.ApplicationObject;
import no.renrolor.yr.util.Log;

import org.xml.sax.SAXException;

public class WeatherItemListTask extends AsyncTask<Location, WeatherItem, Exception> {

    /**
     * The key is the place name joined with the isGpsLocation flag. For example, "Oslotrue" for
     * the GPS place and "Oslofalse" for a saved place of the same name, so both can be cached side
     * by side.
     */
    private static HashMap<String, WeatherItem> itemCache = new HashMap<>();

    private static double latitude;
    private static double longitude;
    /**
     * This is reused when the next location has identical coordinates, which skips the lookup
     * through CurrentPlaceManager.
     */
    static Place gpsPlace;


    @Override
    protected Exception doInBackground(Location... params) {
        Exception result = null;

        WeatherItem weatherItem = new WeatherItem();
        try {
            List<Place> placesList = new ArrayList<Place>();
            if (params.length > 0 && params[0] != null) {
                Location location = params[0];
                Log.d("WeatherItemListTask using cached gps location Pace object");
                if (!isCancelled() && location != null) {
                    // The coordinates are compared with exact double equality, so any change at
                    // all triggers a new place lookup.
                    if (gpsPlace != null && latitude == location.getLatitude() && longitude == location.getLongitude()) {
                        Log.d("WeatherItemListTask using cached gps location Pace object");
                        placesList.add(gpsPlace);
                    } else {
                        gpsPlace = CurrentPlaceManager.getInstance().getPlaceByCoordinates(location.getLatitude(), location.getLongitude());
                        gpsPlace.isGpsLocation = true;
                        placesList.add(gpsPlace);
                    }
                    // The coordinates are stored after either branch, so the next call compares
                    // against this location.
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            } else {
                //check if gps location provider is enabled
                if (GpsManager.getInstance().isAnyLocationProviderEnabled()) {
                    Place placePlaceHolder = new Place();
                    placePlaceHolder.isGpsLocation = true;
                    placePlaceHolder.name = ApplicationObject.mApplicationContext.getString(R.string.loading_currentlocation);
                    WeatherItem item2 = new WeatherItem();
                    item2.place = placePlaceHolder;
                    item2.state = WeatherItemLoadState.downloadinprogress;
                    publishProgress(item2);
                }
            }
            if (!isCancelled()) {
                // Stored places follow the GPS place, so the GPS place comes first in both passes.
                placesList.addAll(PlacesDbConnector.getInstance().getPlaceList());
            }
            //clean cache if too old
            cleanCacheIfTooOld();
            //get params from cache for those found in cache and show data in UI immedeate
            for (Place place : placesList) {
                // Cancellation clears the whole map and returns null, which also drops items
                // cached by earlier runs.
                if (isCancelled()) {
                    itemCache.clear();
                    return result;
                } else if (itemCache.containsKey(place.name + place.isGpsLocation)) {
                    Log.d("WeatherItemListTask loading object from cache");
                    publishProgress(itemCache.get(place.name + place.isGpsLocation));
                } else {
                    weatherItem = new WeatherItem();
                    weatherItem.place = place;
                    weatherItem.state = WeatherItemLoadState.downloadinprogress;
                    publishProgress(weatherItem);
                }
            }
            // The second pass uses the same key as the first, so places already published from the
            // cache are not downloaded again.
            for (Place place : placesList) {
                if (isCancelled()) {
                    itemCache.clear();
                    return result;
                } else if (!itemCache.containsKey(place.name + place.isGpsLocation)) {
                    WeatherItem result2 = WeatherItemManager.getInstance().getWeatherItem(place);
                    // WeatherItemManager attaches the same Place object, so result2.place.name
                    // matches the name used in the lookup key.
                    itemCache.put(result2.place.name + place.isGpsLocation, result2);
                    publishProgress(result2);
                }

            }
            // This is reached only when both passes finish without cancellation or error.
            no.renrolor.yr.ui.fragments.MainActivity.cacheLastUpdatedDate = System.currentTimeMillis();
        } catch (IOException | DbException | SAXException | URISyntaxException e) {
            // Any failure empties the map, so the next run downloads every place again.
            result = e;
            itemCache.clear();
        }

        return result;
    }

    /**
     * When MainActivity.isCacheExpired reports expiry, this clears the map and coordinates and
     * zeroes MainActivity.cacheLastUpdatedDate. gpsPlace is kept, but it only matches again at
     * coordinates 0, 0.
     */
    private void cleanCacheIfTooOld() {

        Log.d("MainActivity.cacheLastUpdatedDate: " + no.renrolor.yr.ui.fragments.MainActivity.cacheLastUpdatedDate);
        if (MainActivity.isCacheExpired()) {
            Log.d("WeatherItemListTask outdated cache, cleaning it!");
            itemCache.clear();
            longitude = latitude = 0;
            no.renrolor.yr.ui.fragments.MainActivity.cacheLastUpdatedDate = 0;
        } else {
            Log.d("WeatherItemListTask cache NOT outdated");
        }
    }
}
