/*
 * Carries a wind reading from the mps and name attributes of an XML element and moves it between
 * Android components as a Parcel. Both attributes are required, and unknown ones are skipped
 * because strict is false.
 */
package no.renrolor.yr.model.dto.weather.forecast.forecastitem;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "windSpeed", strict = false)
public class ForecastWindSpeedDto implements Parcelable {

    @Attribute(name = "mps")
    private double mps;

    @Attribute(name = "name")
    private String name;

    /**
     * Unlike the pressure and temperature classes, this class writes the double first, so the read
     * order here (mps, then name) must match this class's writeToParcel, not theirs.
     */
    protected ForecastWindSpeedDto(Parcel in) {
        mps = in.readDouble();
        name = in.readString();
    }

    public ForecastWindSpeedDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mps);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForecastWindSpeedDto> CREATOR = new Creator<ForecastWindSpeedDto>() {
        @Override
        public ForecastWindSpeedDto createFromParcel(Parcel in) {
            return new ForecastWindSpeedDto(in);
        }

        @Override
        public ForecastWindSpeedDto[] newArray(int size) {
            return new ForecastWindSpeedDto[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMps() {
        return mps;
    }

    public void setMps(double mps) {
        this.mps = mps;
    }
}
