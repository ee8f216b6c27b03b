/*
 * One forecast time step parsed from a time element: six nested measurement objects plus from, to
 * and period attributes. The nested objects are parcelled first in a fixed order, then the two
 * timestamp strings and the period, and the Parcel constructor reads them back in that same order.
 * The timestamps stay as raw strings, and TimeUtil turns them into Joda DateTime values each time
 * the date accessors are called.
 */
package no.renrolor.yr.model.dto.weather.forecast;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastPrecipitationDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastPressureDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastSymbolDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastTemperatureDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindDirectionDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindSpeedDto;
import no.renrolor.yr.model.util.TimeUtil;

import org.joda.time.DateTime;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "time", strict = false)
public class ForecastWeatherItemDto implements Parcelable {

    /**
     * Simple XML requires each of the six child elements by default, so a time element missing any
     * of them fails to parse; unknown children are ignored because strict is false.
     */
    @Element(name = "symbol")
    private ForecastSymbolDto symbol;

    @Element(name = "precipitation")
    private ForecastPrecipitationDto precipitation;

    @Element(name = "windDirection")
    private ForecastWindDirectionDto windDirection;

    @Element(name = "windSpeed")
    private ForecastWindSpeedDto windSpeed;

    @Element(name = "temperature")
    private ForecastTemperatureDto temperature;

    @Element(name = "pressure")
    private ForecastPressureDto pressure;

    /**
     * Kept as the raw attribute text; getFromDateTime and getToDateTime convert it on demand.
     */
    @Attribute(name = "from")
    private String from;

    @Attribute(name = "to")
    private String to;

    /**
     * Simple XML converts the attribute text to an int, so a non-numeric value fails the parse. As
     * a primitive it stays 0 when the object is built by the empty constructor and never filled.
     */
    @Attribute(name = "period")
    private int period;

    public ForecastWeatherItemDto() {
    }

    /**
     * The read order must match writeToParcel exactly: symbol, precipitation, wind direction, wind
     * speed, temperature, pressure, from, to, period. Each nested object uses its own class loader
     * so its CREATOR resolves, and a null written on the other side comes back as null.
     */
    protected ForecastWeatherItemDto(Parcel in) {
        symbol = in.readParcelable(ForecastSymbolDto.class.getClassLoader());
        precipitation = in.readParcelable(ForecastPrecipitationDto.class.getClassLoader());
        windDirection = in.readParcelable(ForecastWindDirectionDto.class.getClassLoader());
        windSpeed = in.readParcelable(ForecastWindSpeedDto.class.getClassLoader());
        temperature = in.readParcelable(ForecastTemperatureDto.class.getClassLoader());
        pressure = in.readParcelable(ForecastPressureDto.class.getClassLoader());
        from = in.readString();
        to = in.readString();
        period = in.readInt();
    }

    public static final Creator<ForecastWeatherItemDto> CREATOR = new Creator<ForecastWeatherItemDto>() {
        @Override
        public ForecastWeatherItemDto createFromParcel(Parcel in) {
            return new ForecastWeatherItemDto(in);
        }

        @Override
        public ForecastWeatherItemDto[] newArray(int size) {
            return new ForecastWeatherItemDto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(symbol, flags);
        dest.writeParcelable(precipitation, flags);
        dest.writeParcelable(windDirection, flags);
        dest.writeParcelable(windSpeed, flags);
        dest.writeParcelable(temperature, flags);
        dest.writeParcelable(pressure, flags);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeInt(period);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ForecastSymbolDto getSymbol() {
        return symbol;
    }

    public void setSymbol(ForecastSymbolDto symbol) {
        this.symbol = symbol;
    }

    public ForecastPrecipitationDto getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(ForecastPrecipitationDto precipitation) {
        this.precipitation = precipitation;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Parses the stored from string through TimeUtil on every call, with no caching; the
     * annotation marks the result as possibly null, so callers should check it.
     */
    @Nullable
    public DateTime getFromDateTime() {
        return TimeUtil.toDateTime(getFrom());
    }

    /**
     * Converts the to string through the same TimeUtil call, parsed anew each time it is called.
     */
    public DateTime getToDateTime() {
        return TimeUtil.toDateTime(getTo());
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public ForecastWindDirectionDto getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(ForecastWindDirectionDto windDirection) {
        this.windDirection = windDirection;
    }

    public ForecastWindSpeedDto getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(ForecastWindSpeedDto windSpeed) {
        this.windSpeed = windSpeed;
    }

    public ForecastTemperatureDto getTemperature() {
        return temperature;
    }

    public void setTemperature(ForecastTemperatureDto temperature) {
        this.temperature = temperature;
    }

    public ForecastPressureDto getPressure() {
        return pressure;
    }

    public void setPressure(ForecastPressureDto pressure) {
        this.pressure = pressure;
    }
}
