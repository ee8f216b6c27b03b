/*
 * Carries a temperature reading as a unit string plus a double value taken from XML attributes,
 * and can be written to and rebuilt from an Android Parcel. A missing unit or value makes Simple
 * XML fail, since neither attribute is optional. Unrelated attributes pass silently.
 */
package no.renrolor.yr.model.dto.weather.forecast.forecastitem;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "temperature", strict = false)
public class ForecastTemperatureDto implements Parcelable {

    @Attribute(name = "unit")
    private String unit;

    @Attribute(name = "value")
    private double value;

    public ForecastTemperatureDto(){
    }

    /**
     * Restores the fields in the order writeToParcel stores them, unit then value; a null unit
     * survives the round trip because writeString and readString both carry null.
     */
    protected ForecastTemperatureDto(Parcel in) {
        unit = in.readString();
        value = in.readDouble();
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

    public static final Creator<ForecastTemperatureDto> CREATOR = new Creator<ForecastTemperatureDto>() {
        @Override
        public ForecastTemperatureDto createFromParcel(Parcel in) {
            return new ForecastTemperatureDto(in);
        }

        @Override
        public ForecastTemperatureDto[] newArray(int size) {
            return new ForecastTemperatureDto[size];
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
