/*
 * Holds one precipitation reading that the Simple XML framework parses from a forecast, and lets
 * it travel between Android components as a Parcel. Because the root is not strict, unknown
 * attributes and child elements are ignored rather than rejected. The Parcel constructor and
 * writeToParcel must keep the same field order (value, then minvalue, then maxvalue), since a
 * Parcel stores no field names.
 */
package no.renrolor.yr.model.dto.weather.forecast.forecastitem;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "precipitation ",strict = false)
public class ForecastPrecipitationDto implements Parcelable {

    @Attribute(name = "value")
    private double value;

    /**
     * Optional, so a missing attribute leaves the field at 0.0, which looks the same as a real
     * zero; maxvalue behaves the same way.
     */
    @Attribute(name = "minvalue",required = false)
    private double minvalue;

    @Attribute(name = "maxvalue",required = false)
    private double maxvalue;

    public ForecastPrecipitationDto(){
    }

    /**
     * Reads the three doubles in the exact order writeToParcel wrote them; swapping any two reads
     * would silently exchange the values instead of failing.
     */
    protected ForecastPrecipitationDto(Parcel in) {
        value = in.readDouble();
        minvalue = in.readDouble();
        maxvalue = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeDouble(minvalue);
        dest.writeDouble(maxvalue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForecastPrecipitationDto> CREATOR = new Creator<ForecastPrecipitationDto>() {
        @Override
        public ForecastPrecipitationDto createFromParcel(Parcel in) {
            return new ForecastPrecipitationDto(in);
        }

        @Override
        public ForecastPrecipitationDto[] newArray(int size) {
            return new ForecastPrecipitationDto[size];
        }
    };

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(double minvalue) {
        this.minvalue = minvalue;
    }

    public double getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(double maxvalue) {
        this.maxvalue = maxvalue;
    }
}
