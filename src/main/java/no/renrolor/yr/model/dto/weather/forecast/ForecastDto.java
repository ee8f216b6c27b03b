/*
 * Groups the optional forecast text with the tabular list of time-step items parsed from a
 * forecast element. It parcels the text as a nested Parcelable, followed by the item list.
 */
package no.renrolor.yr.model.dto.weather.forecast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "forecast", strict = false)
public class ForecastDto implements Parcelable {

    @Element(name = "text", required = false)
    private ForecastTextDto text;

    /**
     * Required and not inline, so the items must sit inside a tabular wrapper element; each child
     * is read as a ForecastWeatherItemDto.
     */
    @ElementList(name = "tabular")
    private List<ForecastWeatherItemDto> forecastWeatherList;

    public ForecastDto() {
    }

    /**
     * Text may be null, because its element is optional; readParcelable gives back null where
     * writeParcelable wrote a null. The read order matches writeToParcel: text first, then the
     * list.
     */
    protected ForecastDto(Parcel in) {
        text = in.readParcelable(ForecastTextDto.class.getClassLoader());
        forecastWeatherList = in.createTypedArrayList(ForecastWeatherItemDto.CREATOR);
    }

    public static final Creator<ForecastDto> CREATOR = new Creator<ForecastDto>() {
        @Override
        public ForecastDto createFromParcel(Parcel in) {
            return new ForecastDto(in);
        }

        @Override
        public ForecastDto[] newArray(int size) {
            return new ForecastDto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(text, flags);
        dest.writeTypedList(forecastWeatherList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ForecastTextDto getText() {
        return text;
    }

    public void setText(ForecastTextDto text) {
        this.text = text;
    }

    public List<ForecastWeatherItemDto> getForecastWeatherList() {
        return forecastWeatherList;
    }

    public void setForecastWeatherList(List<ForecastWeatherItemDto> forecastWeatherList) {
        this.forecastWeatherList = forecastWeatherList;
    }

}
