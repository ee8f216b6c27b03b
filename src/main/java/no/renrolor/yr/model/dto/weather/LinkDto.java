/*
 * Simple XML fills this object from a link element's id and url attributes, skipping others
 * because strict is false. The object is Parcelable and writes id, then url, reading them back in
 * the same order.
 */
package no.renrolor.yr.model.dto.weather;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One link of the weather data, e.g. id "nowcast" and its URL.
 */
@Root(name = "link", strict = false)
public class LinkDto implements Parcelable {

    /**
     * A required attribute: a link element without an id makes deserialization fail.
     */
    @Attribute(name = "id")
    private String id;

    /**
     * Also required, so every parsed link has a URL string.
     */
    @Attribute(name = "url")
    private String url;

    public LinkDto() {
    }

    /**
     * Reads id before url, matching writeToParcel; reversing one side swaps the two values.
     */
    protected LinkDto(Parcel in) {
        id = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds a LinkDto or an array of them from
     * a Parcel.
     */
    public static final Creator<LinkDto> CREATOR = new Creator<LinkDto>() {
        @Override
        public LinkDto createFromParcel(Parcel in) {
            return new LinkDto(in);
        }

        @Override
        public LinkDto[] newArray(int size) {
            return new LinkDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
