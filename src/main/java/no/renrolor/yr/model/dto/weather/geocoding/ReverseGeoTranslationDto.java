/*
 * Maps one <translation> element of a reverse-geocoding answer to an object and parcels it. Simple
 * XML fills the three string attributes through the no-argument constructor. The Parcel
 * constructor reads language, name and path back in the order writeToParcel writes them, and
 * CREATOR exposes that constructor to the platform.
 */
package no.renrolor.yr.model.dto.weather.geocoding;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Name and forecast path of a reverse-geocoded location in one language.
 */
@Root(name = "translation", strict = false)
public class ReverseGeoTranslationDto implements Parcelable {

    /**
     * Optional, so language stays null when the lang attribute is absent, and Parcel carries that
     * null through a round trip as null. Name and path are required for the parse to succeed.
     */
    @Attribute(name = "lang", required = false)
    private String language;

    @Attribute(name = "name")
    private String name;

    @Attribute(name = "path")
    private String path;

    public ReverseGeoTranslationDto() {
    }

    /**
     * The order must match writeToParcel exactly; swapping any two reads would exchange those
     * fields' values.
     */
    protected ReverseGeoTranslationDto(Parcel in) {
        language = in.readString();
        name = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(name);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReverseGeoTranslationDto> CREATOR = new Creator<ReverseGeoTranslationDto>() {
        @Override
        public ReverseGeoTranslationDto createFromParcel(Parcel in) {
            return new ReverseGeoTranslationDto(in);
        }

        @Override
        public ReverseGeoTranslationDto[] newArray(int size) {
            return new ReverseGeoTranslationDto[size];
        }
    };

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
