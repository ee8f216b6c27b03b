/*
 * Describes a place that forecasts are shown for, and maps its name, link, position, flags and
 * cache time stamps to the forecastplace table. The forecast lists, coordinates, dataIsLoaded and
 * status have no DatabaseField annotation. They therefore live only in memory and must be filled
 * again after a place is loaded from the database. hasValidCache reports whether
 * localeCacheTimeStamp is less than an hour old.
 */
package no.renrolor.yr.business.data;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "forecastplace")
public class ForecastPlace {

    public final static String IS_GPS_PLACE_COLLUMN_NAME = "isGPSPlace";

    @DatabaseField
    public String placeName;

    /**
     * Unique, so inserting a second place with the same link fails.
     */
    @DatabaseField(unique = true)
    public String link;

    @DatabaseField
    public int position;

    public List<ForecastData> weatherDataList;
    @DatabaseField
    public Date weatherDataTimeStamp;

    public List<ForecastText> textForecasts;

    public List<ForecastExtreme> extremeForecasts;

    public LatLng coordinates;

    @DatabaseField
    public String subPlaceName = "";

    @DatabaseField
    public boolean isGPSPlace = false;

    @DatabaseField
    public boolean isAddedPlace = false;

    /**
     * 3,600,000 ms = 60 × 60 × 1000.
     */
    private final long validTime = 3600000; //One hour in milisecconds
    @DatabaseField
    public Date localeCacheTimeStamp;

    public boolean dataIsLoaded = false;
    @DatabaseField(generatedId = true)
    public int id;

    public ForecastPlace() {
    }

    /**
     * A null stamp means never cached. E.g. a stamp 59 minutes old gives 3,540,000 < 3,600,000, so
     * the result is true; at exactly one hour it is false.
     */
    public boolean hasValidCache() {
        if (localeCacheTimeStamp == null)
            return false;

        Date currentdate = new Date();

        if (currentdate.getTime() - localeCacheTimeStamp.getTime() < validTime)
            return true;

        return false;
    }
    public ForecastPlace(String placeName, String link) {
        this.placeName = placeName;
        this.link = link;
    }

    public ForecastPlace(String placeName, LatLng coordinates, String link, String subPlaceName) {
        this.placeName = placeName;
        this.coordinates = coordinates;
        this.link = link;
        this.subPlaceName = subPlaceName;
    }

    public ForecastPlace(String placeName, String link, String subPlaceName) {
        this.placeName = placeName;
        this.link = link;
        this.subPlaceName = subPlaceName;
    }


    /**
     * In-memory state, not persisted; starts as StatusNormal.
     */
    public ForecastPlaceStatus status = ForecastPlaceStatus.StatusNormal;

    public enum ForecastPlaceStatus {
        StatusLoading,
        StatusError,
        StatusNormal;
    }

}
