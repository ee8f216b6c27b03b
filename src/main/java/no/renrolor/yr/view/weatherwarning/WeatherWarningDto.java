/*
 * Holds one weather warning: its name, type, body text and validity period. As a Parcelable it can
 * travel between components, as the warning list does in an Intent extra.
 */
package no.renrolor.yr.view.weatherwarning;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class WeatherWarningDto implements Parcelable {

    /**
     * Rebuilds warnings from a parcel through the protected constructor.
     */
    public static final Creator<WeatherWarningDto> CREATOR = new Creator<WeatherWarningDto>() {
        @Override
        public WeatherWarningDto createFromParcel(Parcel in) {
            return new WeatherWarningDto(in);
        }

        @Override
        public WeatherWarningDto[] newArray(int size) {
            return new WeatherWarningDto[size];
        }
    };
    private final DateTime to;
    private final DateTime from;
    private final String body;
    private final String type;
    private final String name;

    public WeatherWarningDto(String name, String type, String body, DateTime from, DateTime to) {
        this.name = name;
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    /**
     * Reads fields in the same order that writeToParcel writes them: from, to, body, type, name.
     * Changing one order without the other mixes up the values; DateTime values pass as
     * Serializable objects.
     */
    protected WeatherWarningDto(Parcel in) {
        from = (DateTime) in.readSerializable();
        to = (DateTime) in.readSerializable();
        body = in.readString();
        type = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(from);
        dest.writeSerializable(to);
        dest.writeString(body);
        dest.writeString(type);
        dest.writeString(name);
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public DateTime getTo() {
        return to;
    }

    public DateTime getFrom() {
        return from;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

}
