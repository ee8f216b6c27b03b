/*
 * Maps one location entry of a reverse geocoding XML response, made of four string attributes and
 * a nested translation element, and makes it Parcelable so it can pass between Android components.
 * Simple XML fills the fields through the annotations and ignores anything not declared, because
 * strict is false. All four attributes and the translation element are required by default, so a
 * response missing any of them fails to parse. The nested translation object is parcelled together
 * with its class name.
 */
package no.renrolor.yr.model.dto.weather.geocoding;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "location", strict = false)
public class ReverseGeoLocationDto implements Parcelable {

    @Attribute(name = "geobase")
    private String geobase;

    @Attribute(name = "geobaseid")
    private String geobaseId;

    @Attribute(name = "d")
    private String d;

    @Attribute(name = "prio")
    private String prio;

    @Element(name = "translation")
    private ReverseGeoTranslationDto reverseGeoTranslationDto;

    /**
     * Reads the four strings in their write order before the nested object; readParcelable
     * resolves the class name stored by writeParcelable using ReverseGeoTranslationDto's class
     * loader, and returns null if null was written.
     */
    protected ReverseGeoLocationDto(Parcel in) {
        geobase = in.readString();
        geobaseId = in.readString();
        d = in.readString();
        prio = in.readString();
        reverseGeoTranslationDto = in.readParcelable(ReverseGeoTranslationDto.class.getClassLoader());
    }

    public ReverseGeoLocationDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(geobase);
        dest.writeString(geobaseId);
        dest.writeString(d);
        dest.writeString(prio);
        dest.writeParcelable(reverseGeoTranslationDto,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReverseGeoLocationDto> CREATOR = new Creator<ReverseGeoLocationDto>() {
        @Override
        public ReverseGeoLocationDto createFromParcel(Parcel in) {
            return new ReverseGeoLocationDto(in);
        }

        @Override
        public ReverseGeoLocationDto[] newArray(int size) {
            return new ReverseGeoLocationDto[size];
        }
    };

    public String getGeobase() {
        return geobase;
    }

    public void setGeobase(String geobase) {
        this.geobase = geobase;
    }

    public String getGeobaseId() {
        return geobaseId;
    }

    public void setGeobaseId(String geobaseId) {
        this.geobaseId = geobaseId;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getPrio() {
        return prio;
    }

    public void setPrio(String prio) {
        this.prio = prio;
    }

    public ReverseGeoTranslationDto getReverseGeoTranslationDto() {
        return reverseGeoTranslationDto;
    }

    public void setReverseGeoTranslationDto(ReverseGeoTranslationDto reverseGeoTranslationDto) {
        this.reverseGeoTranslationDto = reverseGeoTranslationDto;
    }
}
