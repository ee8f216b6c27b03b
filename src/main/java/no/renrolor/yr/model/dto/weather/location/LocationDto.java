/*
 * Maps the <location> element of a forecast, three string children and two nested objects, to an
 * object and parcels the whole tree. Simple XML builds the <timezone> child as a
 * LocationTimeZoneDto and the inner <location> child as a LocationInfoDto. Parcelling writes the
 * three strings and then each nested object with writeParcelable, which records the object's class
 * so that readParcelable can find its CREATOR. The Parcel constructor reads everything in the
 * order it was written.
 */
package no.renrolor.yr.model.dto.weather.location;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The forecast location: name, type, country, time zone and position.
 */
@Root(name = "location", strict = false)
public class LocationDto implements Parcelable {

    @Element(name = "name")
    private String name;

    @Element(name = "type", required = false)
    private String type;

    @Element(name = "country", required = false)
    private String country;

    /**
     * Required nested elements: a forecast without <timezone> or the inner <location> fails the
     * parse, while type and country stay null when absent.
     */
    @Element(name = "timezone")
    private LocationTimeZoneDto timeZone;

    @Element(name = "location")
    private LocationInfoDto location;

    public LocationDto() {
    }

    protected LocationDto(Parcel in) {
        name = in.readString();
        type = in.readString();
        country = in.readString();
        // The class loader given here is used to look up the nested class's CREATOR. A null
        // written by writeParcelable reads back as null.
        timeZone = in.readParcelable(LocationTimeZoneDto.class.getClassLoader());
        location = in.readParcelable(LocationInfoDto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(country);
        dest.writeParcelable(timeZone, flags);
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationDto> CREATOR = new Creator<LocationDto>() {
        @Override
        public LocationDto createFromParcel(Parcel in) {
            return new LocationDto(in);
        }

        @Override
        public LocationDto[] newArray(int size) {
            return new LocationDto[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public LocationTimeZoneDto getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(LocationTimeZoneDto timeZone) {
        this.timeZone = timeZone;
    }

    public LocationInfoDto getLocation() {
        return location;
    }

    public void setLocation(LocationInfoDto location) {
        this.location = location;
    }

}
