/*
 * Wraps the location block inside a forecast text element and parcels it as one nested Parcelable.
 */
package no.renrolor.yr.model.dto.weather.forecast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "text", strict = false)
public class ForecastTextDto implements Parcelable {

    /**
     * Simple XML requires this element by default, so a text element without a location child
     * fails to parse, even though the text element itself is optional in ForecastDto.
     */
    @Element(name = "location")
    private ForecastTextLocationDto location;

    public ForecastTextDto() {
    }

    /**
     * Mirrors writeToParcel, reading the one nested object with ForecastTextLocationDto's class
     * loader so its CREATOR can be found.
     */
    protected ForecastTextDto(Parcel in) {
        location = in.readParcelable(ForecastTextLocationDto.class.getClassLoader());
    }

    public static final Creator<ForecastTextDto> CREATOR = new Creator<ForecastTextDto>() {
        @Override
        public ForecastTextDto createFromParcel(Parcel in) {
            return new ForecastTextDto(in);
        }

        @Override
        public ForecastTextDto[] newArray(int size) {
            return new ForecastTextDto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ForecastTextLocationDto getLocation() {
        return location;
    }

    public void setLocation(ForecastTextLocationDto location) {
        this.location = location;
    }

}
