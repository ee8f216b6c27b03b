/*
 * Carries a pressure reading, a unit string and a numeric value, parsed from XML attributes and
 * passed between Android components as a Parcel. Neither attribute is marked optional, so Simple
 * XML rejects a pressure element that lacks either one. Extra attributes are ignored because
 * strict is false.
 */
package no.renrolor.yr.model.dto.weather.forecast.forecastitem;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "pressure",strict = false)
public class ForecastPressureDto implements Parcelable {

    @Attribute(name = "unit" )
    private String unit;

    @Attribute(name = "value")
    private double value;

    /**
     * Reads unit before value to mirror writeToParcel; if the two orders differ, the reads fall
     * out of step with the written bytes.
     */
    protected ForecastPressureDto(Parcel in) {
        unit = in.readString();
        value = in.readDouble();
    }

    public ForecastPressureDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unit);
        dest.writeDouble(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForecastPressureDto> CREATOR = new Creator<ForecastPressureDto>() {
        @Override
        public ForecastPressureDto createFromParcel(Parcel in) {
            return new ForecastPressureDto(in);
        }

        @Override
        public ForecastPressureDto[] newArray(int size) {
            return new ForecastPressureDto[size];
        }
    };

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
