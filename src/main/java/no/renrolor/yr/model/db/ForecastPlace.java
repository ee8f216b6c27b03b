package no.renrolor.yr.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import no.renrolor.yr.model.dto.weather.WeatherDataDto;

/**
 * A forecastPlace object.
 */
public class ForecastPlace implements Parcelable {

    /**
     * A new instance starts as NO_WEATHER_DATA; setWeatherDataDto switches between NO_WEATHER_DATA
     * and WEATHER_DATA_OK.
     */
    public enum StatusValues {
        NO_WEATHER_DATA,
        LOADING_WEATHER_DATA,
        WEATHER_DATA_OK,
        WEATHER_LOCATION_FAILED,
        LOCATION_SERVICE_DISABLED,
        WEATHER_DATA_FAILED,
    }

    public static final Creator<ForecastPlace> CREATOR = new Creator<ForecastPlace>() {
        @Override
        public ForecastPlace createFromParcel(Parcel in) {
            return new ForecastPlace(in);
        }

        @Override
        public ForecastPlace[] newArray(int size) {
            return new ForecastPlace[size];
        }
    };

    private Long id;

    private String name;
    private Integer order;

    private String path;
    private boolean bigCard;
    private boolean isCurrentLocation;

    private WeatherDataDto weatherDataDto;
    private StatusValues status = StatusValues.NO_WEATHER_DATA;
    /**
     * A value of 0 means the weather data is treated as stale; see setForceRefresh.
     */
    private long locationWeatherDataTime;

    public ForecastPlace() {
    }

    public ForecastPlace(Long id) {
        this.id = id;
    }

    public ForecastPlace(Long id, String name, Integer order, String path, boolean bigCard, boolean isCurrentLocation) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.path = path;
        this.bigCard = bigCard;
        this.isCurrentLocation = isCurrentLocation;
    }

    /**
     * Returns the unique identity number of the ForecastPlace.
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the unique identity number for this ForecastPlace.
     */
    public void setId(Long id) {
        this.id = id;
    }


    /**
     * Returns the name of the location, like 'Oslo, Norway'
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the location.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the order index in the list of favourite-locations for this location
     *
     * @return integer containing the order.
     */
    public Integer getOrder() {
        return order;
    }

    /**
     * Sets the order index in the list of favourite-locations
     */
    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * Sets the path for the yr-place, for instance '/place/Norway/Oslo/'
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * If true, the forecast on the home screen is shown larger.
     */
    public boolean getBigCard() {
        return bigCard;
    }

    /**
     * Sets visible state of the large forecast on the home screen
     */
    public void setBigCard(boolean bigCard) {
        this.bigCard = bigCard;
    }

    /**
     * Returns whether this location is the current location or not.
     */
    public boolean getIsCurrentLocation() {
        return this.isCurrentLocation;
    }

    /**
     * Sets whether this location is the current location or not.
     */
    public void setIsCurrentLocation(boolean isCurrentLocation) {
        this.isCurrentLocation = isCurrentLocation;
    }

    /**
     * Returns the path for the yr-place, for instance '/place/Norway/Oslo/'
     */
    public String getPath() {
        return path;
    }

    public long getLocationWeatherDataTime() {
        return locationWeatherDataTime;
    }

    /**
     * Zeroing the data time forces the next refresh check to reload this place.
     */
    public void setForceRefresh() {
        locationWeatherDataTime = 0;
    }

    public void setLocationWeatherDataTime(long locationWeatherDataTime) {
        this.locationWeatherDataTime = locationWeatherDataTime;
    }

    public WeatherDataDto getWeatherDataDto() {
        return weatherDataDto;
    }

    /**
     * Status follows the data, so any earlier LOADING or FAILED status is overwritten.
     */
    public void setWeatherDataDto(WeatherDataDto wd) {
        if (wd == null) {
            status = StatusValues.NO_WEATHER_DATA;
        } else {
            status = StatusValues.WEATHER_DATA_OK;
        }
        weatherDataDto = wd;
    }

    public StatusValues getStatus() {
        return status;
    }

    public void setStatus(StatusValues status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor exactly. id and order are unboxed here, so
     * both must be non-null before parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(order);
        dest.writeString(path);
        // Booleans are stored as a single byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (bigCard ? 1 : 0));
        dest.writeByte((byte) (isCurrentLocation ? 1 : 0));
        dest.writeParcelable(weatherDataDto, flags);
        dest.writeLong(locationWeatherDataTime);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them. weatherDataDto needs its
     * own class loader to be restored.
     */
    protected ForecastPlace(Parcel in) {
        id = in.readLong();
        name = in.readString();
        order = in.readInt();
        path = in.readString();
        bigCard = in.readByte() != 0;
        isCurrentLocation = in.readByte() != 0;
        weatherDataDto = in.readParcelable(WeatherDataDto.class.getClassLoader());
        status = weatherDataDto == null ? StatusValues.NO_WEATHER_DATA : StatusValues.WEATHER_DATA_OK;
        locationWeatherDataTime = in.readLong();
    }
}
