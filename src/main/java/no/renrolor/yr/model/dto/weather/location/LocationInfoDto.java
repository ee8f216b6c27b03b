/*
 * Maps the inner <location> element, the coordinates and place-database reference of a forecast
 * location, to an object and parcels it. Simple XML converts latitude, longitude and altitude from
 * attribute text to doubles. The Parcel constructor reads three doubles and then two strings, in
 * the order writeToParcel writes them.
 */
package no.renrolor.yr.model.dto.weather.location;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Position of the forecast location: latitude, longitude, altitude and the place database (geobase) with its id.
 */
@Root(name = "location", strict = false)
public class LocationInfoDto implements Parcelable {

    /**
     * Latitude and longitude are required, so a location without either of them fails the parse.
     */
    @Attribute(name = "latitude")
    private double latitude;

    @Attribute(name = "longitude")
    private double longitude;

    /**
     * When the altitude attribute is absent the field keeps the double default of 0.0, the same
     * value that an altitude of 0 gives.
     */
    @Attribute(name = "altitude", required = false)
    private double altitude;

    /**
     * Both geobase strings are optional and stay null when absent. Parcel carries a null string
     * through a round trip as null.
     */
    @Attribute(name = "geobase", required = false)
    private String geoBase;

    @Attribute(name = "geobaseid", required = false)
    private String geoBaseId;

    public LocationInfoDto() {
    }

    /**
     * Three doubles, then two strings. Changing the order on one side only puts the wrong values
     * into all later fields.
     */
    protected LocationInfoDto(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        geoBase = in.readString();
        geoBaseId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeString(geoBase);
        dest.writeString(geoBaseId);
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

    public String getGeoBase() {
        return geoBase;
    }

    public void setGeoBase(String geoBase) {
        this.geoBase = geoBase;
    }

    public String getGeoBaseId() {
        return geoBaseId;
    }

    public void setGeoBaseId(String geoBaseId) {
        this.geoBaseId = geoBaseId;
    }

}
