/*
 * Maps the <windDirection> element of a forecast period to an object and parcels it. Simple XML
 * converts the deg attribute text to a double and keeps code and name as strings. The Parcel
 * constructor reads a double and two strings in the order writeToParcel writes them, and CREATOR
 * gives that constructor to the platform.
 */
package no.renrolor.yr.model.dto.weather.forecast.forecastitem;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Wind direction of a forecast period: degrees, compass code (e.g. "SW") and name (e.g. "Southwest").
 */
@Root(name = "windDirection", strict = false)
public class ForecastWindDirectionDto implements Parcelable {

    /**
     * Required, like code and name. A deg value that does not parse as a number makes the whole
     * parse fail.
     */
    @Attribute(name = "deg")
    private double degrees;

    @Attribute(name = "code")
    private String code;

    @Attribute(name = "name")
    private String name;

    public ForecastWindDirectionDto() {
    }

    /**
     * Reading in a different order from writeToParcel would read the double's bytes as string
     * data.
     */
    protected ForecastWindDirectionDto(Parcel in) {
        degrees = in.readDouble();
        code = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(degrees);
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForecastWindDirectionDto> CREATOR = new Creator<ForecastWindDirectionDto>() {
        @Override
        public ForecastWindDirectionDto createFromParcel(Parcel in) {
            return new ForecastWindDirectionDto(in);
        }

        @Override
        public ForecastWindDirectionDto[] newArray(int size) {
            return new ForecastWindDirectionDto[size];
        }
    };

    public double getDegrees() {
        return degrees;
    }

    public void setDegrees(double degrees) {
        this.degrees = degrees;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
