/*
 * Root of a parsed weatherdata document, tying together location, meta, optional links and
 * forecast, and passing the whole tree through a Parcel. Nested objects go through writeParcelable
 * and the links through a typed list, and the Parcel constructor reads them back in the same
 * sequence. The links are only searched for the nowcast URL.
 */
package no.renrolor.yr.model.dto.weather;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.model.dto.weather.forecast.ForecastDto;
import no.renrolor.yr.model.dto.weather.location.LocationDto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "weatherdata", strict = false)
public class WeatherDataDto implements Parcelable {

    @Element(name = "location")
    private LocationDto location;

    @Element(name = "meta")
    private MetaDto meta;

    /**
     * Optional in the XML, unlike location, meta and forecast, which Simple XML requires by
     * default.
     */
    @ElementList(name = "links", required = false)
    private List<LinkDto> links;

    @Element(name = "forecast")
    private ForecastDto forecast;

    /**
     * Reads in exactly the order writeToParcel writes: location, meta, links, forecast. Changing
     * one side without the other shifts every later field.
     */
    protected WeatherDataDto(Parcel in) {
        location = in.readParcelable(LocationDto.class.getClassLoader());
        meta = in.readParcelable(MetaDto.class.getClassLoader());
        links = in.createTypedArrayList(LinkDto.CREATOR);
        forecast = in.readParcelable(ForecastDto.class.getClassLoader());
    }

    /**
     * Starts with an empty list, so a document without links, which Simple XML leaves unset, still
     * gives getNowcastLink something to iterate.
     */
    public WeatherDataDto() {
        links = new ArrayList<>();
    }

    public static final Creator<WeatherDataDto> CREATOR = new Creator<WeatherDataDto>() {
        @Override
        public WeatherDataDto createFromParcel(Parcel in) {
            return new WeatherDataDto(in);
        }

        @Override
        public WeatherDataDto[] newArray(int size) {
            return new WeatherDataDto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeParcelable(meta, flags);
        dest.writeTypedList(links);
        dest.writeParcelable(forecast, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LocationDto getLocation() {
        return location;
    }

    public void setLocation(LocationDto location) {
        this.location = location;
    }

    public MetaDto getMeta() {
        return meta;
    }

    public void setMeta(MetaDto meta) {
        this.meta = meta;
    }

    public boolean hasNowcastLink() {
        return getNowcastLink() != null;
    }

    /**
     * Scans the links in list order and returns the URL of the first one whose id is "nowcast", or
     * null if none matches; hasNowcastLink depends on this null result.
     */
    public String getNowcastLink() {
        for (LinkDto link : links) {
            if (link.getId().equals("nowcast")) {
                return link.getUrl();
            }
        }
        return null;
    }

    public ForecastDto getForecast() {
        return forecast;
    }

    public void setForecast(ForecastDto forecast) {
        this.forecast = forecast;
    }
}
