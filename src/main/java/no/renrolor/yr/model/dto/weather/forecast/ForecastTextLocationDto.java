/*
 * Maps one <location> element of a text forecast, its name and its <time> children read as
 * ForecastTextItemDto objects, and parcels it. Parcelling writes the name and then the list, with
 * each item written by its own writeToParcel. The Parcel constructor reads both back in that order
 * through ForecastTextItemDto.CREATOR.
 */
package no.renrolor.yr.model.dto.weather.forecast;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Text forecasts for one area: the area name and its forecast periods.
 */
@Root(name = "location", strict = false)
public class ForecastTextLocationDto implements Parcelable {

    @Attribute(name = "name")
    private String name;

    /**
     * With inline = true the <time> elements sit directly under <location>, with no wrapping list
     * element around them.
     */
    @ElementList(entry = "time", inline = true)
    private List<ForecastTextItemDto> forecastTextItems;

    public ForecastTextLocationDto() {
    }

    protected ForecastTextLocationDto(Parcel in) {
        name = in.readString();
        // When writeTypedList was given a null list, createTypedArrayList returns null, so a null
        // item list survives a round trip as null.
        forecastTextItems = in.createTypedArrayList(ForecastTextItemDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(forecastTextItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForecastTextLocationDto> CREATOR = new Creator<ForecastTextLocationDto>() {
        @Override
        public ForecastTextLocationDto createFromParcel(Parcel in) {
            return new ForecastTextLocationDto(in);
        }

        @Override
        public ForecastTextLocationDto[] newArray(int size) {
            return new ForecastTextLocationDto[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ForecastTextItemDto> getForecastTextItems() {
        return forecastTextItems;
    }

    public void setForecastTextItems(List<ForecastTextItemDto> forecastTextItems) {
        this.forecastTextItems = forecastTextItems;
    }

}
