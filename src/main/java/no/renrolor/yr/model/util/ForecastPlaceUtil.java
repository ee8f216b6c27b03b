/*
 * Helpers that build, find, reorder and label ForecastPlace entries in a list owned by the caller.
 * The current-location entry is a flagged place with no name or path, and it is inserted at index
 * 0. createCurrentLocation and addCurrentLocationAsDefault create that entry,
 * getCurrentLocationHistory finds it by its flag, and setReverseGeoLocation fills in its name and
 * path once a reverse lookup answers. setNewOrder rewrites the order field from list position, so
 * it brings stored order back in line after an insert or removal. isDataOld decides whether cached
 * weather counts as stale.
 */
package no.renrolor.yr.model.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.search.HitDto;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.model.dto.weather.geocoding.ReverseGeoLocationDto;
import no.renrolor.yr.model.dto.weather.location.LocationTimeZoneDto;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

public class ForecastPlaceUtil {

    /**
     * A forecast counts as fresh only while its start time is later than now minus this many
     * minutes.
     */
    public static final int WAIT_FOR_YR_BACKEND_CACHE_MINUTES = 15;

    /**
     * Search hits become regular small-card places; the order and current-location flag keep
     * whatever values a new ForecastPlace starts with.
     */
    public static ForecastPlace convertHit(HitDto hitDto) {
        ForecastPlace forecastPlace = new ForecastPlace();
        forecastPlace.setName(hitDto.getName());
        forecastPlace.setBigCard(false);
        forecastPlace.setPath(hitDto.getPath());
        return forecastPlace;
    }

    /**
     * The current-location entry starts with no name or path, with order 0 and with a big card;
     * setReverseGeoLocation supplies the name and path later.
     */
    public static ForecastPlace createCurrentLocation() {
        ForecastPlace forecastPlace = new ForecastPlace();
        forecastPlace.setIsCurrentLocation(true);
        forecastPlace.setOrder(0);
        forecastPlace.setName(null);
        forecastPlace.setBigCard(true);
        forecastPlace.setPath(null);
        return forecastPlace;
    }

    public static boolean isCurrentLocation(ForecastPlace forecastPlace) {
        return forecastPlace != null && forecastPlace.getIsCurrentLocation();
    }

    /**
     * Scans the list and returns the first flagged entry, or null when there is none. Null
     * elements are skipped because isCurrentLocation treats them as false, and any duplicates
     * after the first are ignored.
     */
    public static ForecastPlace getCurrentLocationHistory(List<ForecastPlace> forecastPlaceList) {
        ForecastPlace currentLocationHistory = null;
        for (ForecastPlace forecastPlace : forecastPlaceList) {
            if (isCurrentLocation(forecastPlace)) {
                currentLocationHistory = forecastPlace;
                break;
            }
        }
        return currentLocationHistory;
    }

    public static boolean hasCurrentLocationHistory(List<ForecastPlace> forecastPlaceList) {
        return getCurrentLocationHistory(forecastPlaceList) != null;
    }

    /**
     * Leaves the place unchanged when the lookup result or its translation is null, so a failed
     * lookup keeps the previous name and path.
     */
    public static void setReverseGeoLocation(ForecastPlace currentPositionHistory, ReverseGeoLocationDto reverseGeoLocationDto) {
        if (reverseGeoLocationDto != null && reverseGeoLocationDto.getReverseGeoTranslationDto() != null) {
            currentPositionHistory.setName(reverseGeoLocationDto.getReverseGeoTranslationDto().getName());
            currentPositionHistory.setPath(reverseGeoLocationDto.getReverseGeoTranslationDto().getPath());
        }
    }

    /**
     * Only the first forecast item is checked; a null DTO, a missing forecast or an empty list all
     * count as old.
     */
    public static boolean isDataOld(WeatherDataDto weatherDataDto) {
        if (weatherDataDto != null
        && weatherDataDto.getForecast() != null
        && weatherDataDto.getForecast().getForecastWeatherList() != null
        && !weatherDataDto.getForecast().getForecastWeatherList().isEmpty()) {
            return isDataOld(weatherDataDto.getForecast().getForecastWeatherList().get(0), weatherDataDto.getLocation().getTimeZone());
        }

        return true;
    }

    /**
     * Starts as old and becomes fresh only when the item has a from time that yields a DateTime
     * later than the grace cutoff.
     */
    public static boolean isDataOld(ForecastWeatherItemDto forecastWeatherItemDto, LocationTimeZoneDto locationTimeZoneDto) {
        boolean isOld = true;

        boolean hasData = forecastWeatherItemDto != null && forecastWeatherItemDto.getFrom() != null;

        DateTimeZone dateTimeZone = DateTimeZone.UTC;

        if (hasData) {
            DateTime fromDateTime = forecastWeatherItemDto.getFromDateTime();

            if (locationTimeZoneDto != null) {
                int offset = locationTimeZoneDto.getUtcOffsetMinutes();
                // Integer division turns the minute offset into whole hours, so 120 minutes gives
                // UTC+2; without time zone data UTC is used.
                dateTimeZone = DateTimeZone.forOffsetHours(offset / 60);
            }

            if (fromDateTime != null) {
                // withZoneRetainFields keeps the wall-clock fields and reinterprets them in the
                // location's zone, so the from time is read as local time there.
                fromDateTime = fromDateTime.withZoneRetainFields(dateTimeZone);

                // Example: with a from time of 14:00, at 13:50 the cutoff is 13:35, which is
                // before 14:00, so the data is fresh; at 14:20 the cutoff is 14:05 and the data is
                // old.
                DateTime dateTimeNow = new DateTime(dateTimeZone).minusMinutes(WAIT_FOR_YR_BACKEND_CACHE_MINUTES);

                if (dateTimeNow.isBefore(fromDateTime)) {
                    isOld = false;
                }
            }
        }
        return isOld;
    }



    /**
     * Inserting at index 0 keeps the current-location entry ahead of the saved places.
     */
    public static void addLocationPlace(List<ForecastPlace> forecastPlaceList, ForecastPlace currentLocationHistory) {
        forecastPlaceList.add(0, currentLocationHistory);
    }

    /**
     * Returns the index the entry had before removal, or -1 when there was none.
     */
    public static int removeCurrentLocationHistory(List<ForecastPlace> forecastPlaceList) {
        ForecastPlace forecastPlace = getCurrentLocationHistory(forecastPlaceList);
        int position = -1;
        if (forecastPlace != null) {
            position = forecastPlaceList.indexOf(forecastPlace);
            forecastPlaceList.remove(forecastPlace);
        }
        return position;
    }

    /**
     * Adds a new current-location entry at the front only when no flagged entry exists, so
     * repeated calls never create a duplicate. Returns whether an entry was added.
     */
    public static boolean addCurrentLocationAsDefault(List<ForecastPlace> forecastPlaceList) {
        boolean added = false;
        boolean alreadyHaveOne = ForecastPlaceUtil.hasCurrentLocationHistory(forecastPlaceList);

        if (!alreadyHaveOne) {
            forecastPlaceList.add(0, ForecastPlaceUtil.createCurrentLocation());
            Timber.d("LOCATION CARD LOGIC: Add location place history");
            added = true;
        } else {
            Timber.d("LOCATION CARD LOGIC: Already have location place history");
        }
        return added;
    }

    /**
     * Renumbers order as 0, 1, 2 and so on, following list position and overwriting earlier
     * values.
     */
    public static void setNewOrder(List<ForecastPlace> forecastPlaceList) {
        int count = 0;
        for (ForecastPlace forecastPlace : forecastPlaceList) {
            forecastPlace.setOrder(count++);
        }
    }

    /**
     * The current-location entry always shows the location action label, even after a reverse
     * lookup has set its name. Other places fall back to the unknown-name string when their name
     * is null or empty.
     */
    public static String getName(Context context, ForecastPlace forecastPlace) {
        String name = context.getResources().getString(R.string.weather_name_unknown);
        if (ForecastPlaceUtil.isCurrentLocation(forecastPlace)) {
            name = context.getResources().getString(R.string.action_location);
        } else if (!TextUtils.isEmpty(forecastPlace.getName())) {
            name = forecastPlace.getName();
        }
        return name;
    }

}
