/*
 * Keeps the nextupdate text of a meta element as an unparsed string and parcels it as a single
 * string. It is turned into a Joda DateTime only when getNextUpdateTime is called.
 */
package no.renrolor.yr.model.dto.weather;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import no.renrolor.mobile.commons.date.DateUtil;

import org.joda.time.DateTime;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "meta", strict = false)
public class MetaDto implements Parcelable {

    /**
     * Simple XML requires this element by default, so a meta element without nextupdate fails to
     * parse.
     */
    @Element(name = "nextupdate")
    private String nextUpdate;

    public MetaDto() {
    }

    protected MetaDto(Parcel in) {
        nextUpdate = in.readString();
    }

    public static final Creator<MetaDto> CREATOR = new Creator<MetaDto>() {
        @Override
        public MetaDto createFromParcel(Parcel in) {
            return new MetaDto(in);
        }

        @Override
        public MetaDto[] newArray(int size) {
            return new MetaDto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nextUpdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNextUpdate() {
        return nextUpdate;
    }

    public void setNextUpdate(String nextUpdate) {
        this.nextUpdate = nextUpdate;
    }

    /**
     * Converts the string anew on every call, with no caching. When DateUtil gives back no Date,
     * this method returns null instead of building a DateTime, so callers must handle null.
     */
    public DateTime getNextUpdateTime() {
        Date isoDate = DateUtil.convertIsoStringWithTToDate(nextUpdate);
        return isoDate != null ? new DateTime(isoDate) : null;
    }

}
