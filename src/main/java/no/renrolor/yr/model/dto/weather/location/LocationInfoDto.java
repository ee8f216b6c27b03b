package no.renrolor.yr.model.dto.weather.location;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Position of the forecast location: latitude, longitude and altitude.
 */
@Root(name = "location", strict = false)
public class LocationInfoDto implements Parcelable {

    @Attribute(name = "latitude")
    private double latitude;

    @Attribute(name = "longitude")
    private double longitude;

    @Attribute(name = "altitude", required = false)
    private double altitude;

    public LocationInfoDto() {
    }

    protected LocationInfoDto(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationInfoDto> CREATOR = new Creator<LocationInfoDto>() {
        @Override
        public LocationInfoDto createFromParcel(Parcel in) {
            return new LocationInfoDto(in);
        }

        @Override
        public LocationInfoDto[] newArray(int size) {
            return new LocationInfoDto[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

}
