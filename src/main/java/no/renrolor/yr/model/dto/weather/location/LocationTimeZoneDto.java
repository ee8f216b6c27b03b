/*
 * Maps a timeZone element, an id string and an offset in minutes from UTC, and can be parcelled
 * between Android components. Unlike the other DTOs here, the root is strict: any attribute or
 * child that is not declared below makes Simple XML parsing fail, and so does a missing id or
 * offset. Parcel order is id then offset in both directions.
 */
package no.renrolor.yr.model.dto.weather.location;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "timeZone",strict = true)
public class LocationTimeZoneDto implements Parcelable {

    @Attribute(name = "id")
    private String id;

    /**
     * The XML attribute is spelled utcoffsetMinutes while the field is utcOffsetMinutes; only the
     * annotation's name has to match the XML exactly.
     */
    @Attribute(name = "utcoffsetMinutes")
    private int utcOffsetMinutes;

    public LocationTimeZoneDto(){
    }

    protected LocationTimeZoneDto(Parcel in) {
        id = in.readString();
        utcOffsetMinutes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(utcOffsetMinutes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationTimeZoneDto> CREATOR = new Creator<LocationTimeZoneDto>() {
        @Override
        public LocationTimeZoneDto createFromParcel(Parcel in) {
            return new LocationTimeZoneDto(in);
        }

        @Override
        public LocationTimeZoneDto[] newArray(int size) {
            return new LocationTimeZoneDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUtcOffsetMinutes() {
        return utcOffsetMinutes;
    }

    public void setUtcOffsetMinutes(int utcOffsetMinutes) {
        this.utcOffsetMinutes = utcOffsetMinutes;
    }
}
