/*
 * Simple XML fills a search hit from the child elements of a hit element. All seven are optional,
 * so a missing element leaves its string null and isRegion at 0, and unknown elements are skipped
 * because strict is false. The Parcelable round trip writes and reads the six strings and then the
 * int in one fixed order.
 */
package no.renrolor.yr.model.dto.search;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One place found by the search: name, forecast path, type, regions, country and whether it is a region (non-zero).
 */
@Root(name = "hit", strict = false)
public class HitDto implements Parcelable {

    /**
     * Optional like every element here; a hit without a name keeps null.
     */
    @Element(name = "name", required = false)
    private String name;

    @Element(name = "path", required = false)
    private String path;

    @Element(name = "type", required = false)
    private String type;

    @Element(name = "region1", required = false)
    private String region1;

    @Element(name = "region2", required = false)
    private String region2;

    @Element(name = "country", required = false)
    private String country;

    /**
     * Read as a number from the element's text; a missing element leaves it 0.
     */
    @Element(name = "isRegion", required = false)
    private int isRegion;

    /**
     * Simple XML needs this no-argument constructor before it fills the annotated fields.
     */
    public HitDto() {
    }

    /**
     * Order must stay name, path, type, region1, region2, country, isRegion to match
     * writeToParcel. Inserting a field on one side only shifts every later value.
     */
    protected HitDto(Parcel in) {
        name = in.readString();
        path = in.readString();
        type = in.readString();
        region1 = in.readString();
        region2 = in.readString();
        country = in.readString();
        isRegion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeString(region1);
        dest.writeString(region2);
        dest.writeString(country);
        // Written last as an int, so the constructor reads it last with readInt.
        dest.writeInt(isRegion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static field Android uses by name to rebuild hits, for example from a bundled list of
     * results.
     */
    public static final Creator<HitDto> CREATOR = new Creator<HitDto>() {
        @Override
        public HitDto createFromParcel(Parcel in) {
            return new HitDto(in);
        }

        @Override
        public HitDto[] newArray(int size) {
            return new HitDto[size];
        }
    };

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegion1() {
        return region1;
    }

    public void setRegion1(String region1) {
        this.region1 = region1;
    }

    public String getRegion2() {
        return region2;
    }

    public void setRegion2(String region2) {
        this.region2 = region2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the raw int; callers compare it with zero rather than getting a boolean.
     */
    public int getIsRegion() {
        return isRegion;
    }

    public void setIsRegion(int isRegion) {
        this.isRegion = isRegion;
    }

}
