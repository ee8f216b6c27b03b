/*
 * Maps the <symbol> element of a forecast period, with its number, name and var attributes, to an
 * object and parcels it. Simple XML fills the fields through the no-argument constructor. The
 * Parcel constructor reads an int and two strings back in the order writeToParcel writes them.
 */
package no.renrolor.yr.model.dto.weather.forecast.forecastitem;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The weather symbol of a forecast period: number, name and the icon name (the var attribute, e.g. "mf/03d.png").
 */
@Root(name = "symbol", strict = false)
public class ForecastSymbolDto implements Parcelable {

    @Attribute(name = "number")
    private int number;

    @Attribute(name = "name")
    private String name;

    /**
     * The var attribute is stored under the name weatherIcon. All three attributes are required,
     * so a symbol missing any of them fails the parse.
     */
    @Attribute(name = "var")
    private String weatherIcon;

    public ForecastSymbolDto() {
    }

    /**
     * The order must match writeToParcel: the int first, then the name, then the icon.
     */
    protected ForecastSymbolDto(Parcel in) {
        number = in.readInt();
        name = in.readString();
        weatherIcon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(name);
        dest.writeString(weatherIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForecastSymbolDto> CREATOR = new Creator<ForecastSymbolDto>() {
        @Override
        public ForecastSymbolDto createFromParcel(Parcel in) {
            return new ForecastSymbolDto(in);
        }

        @Override
        public ForecastSymbolDto[] newArray(int size) {
            return new ForecastSymbolDto[size];
        }
    };

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

}
