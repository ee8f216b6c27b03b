/*
 * Maps one <time> element of a text forecast to an object through Simple XML annotations, and
 * parcels it to pass it between Android components. Simple XML fills the fields through the
 * no-argument constructor. The Parcel constructor and writeToParcel copy the same five strings in
 * the same order, and CREATOR hands the Parcel constructor to the platform. The from and to
 * strings are kept as read and become Joda DateTime values only on request, through TimeUtil.
 */
package no.renrolor.yr.model.dto.weather.forecast;

import android.os.Parcel;
import android.os.Parcelable;
import no.renrolor.yr.model.util.TimeUtil;
import org.joda.time.DateTime;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One text forecast period: from and to (ISO strings), optional type (set for warnings), title and body.
 */
@Root(name = "time", strict = false)
public class ForecastTextItemDto implements Parcelable {

    /**
     * Required attribute, like to, so an element without from or to fails the parse. Type, title
     * and body stay null when absent, and strict = false lets unknown attributes and children
     * pass.
     */
    @Attribute(name = "from")
    private String from;

    @Attribute(name = "to")
    private String to;

    @Attribute(name = "type", required = false)
    private String type;

    @Element(name = "title", required = false)
    private String title;

    @Element(name = "body", required = false)
    private String body;

    public ForecastTextItemDto() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later string into the wrong field.
     */
    protected ForecastTextItemDto(Parcel in) {
        from = in.readString();
        to = in.readString();
        type = in.readString();
        title = in.readString();
        body = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForecastTextItemDto> CREATOR = new Creator<ForecastTextItemDto>() {
        @Override
        public ForecastTextItemDto createFromParcel(Parcel in) {
            return new ForecastTextItemDto(in);
        }

        @Override
        public ForecastTextItemDto[] newArray(int size) {
            return new ForecastTextItemDto[size];
        }
    };

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Converts on every call and keeps no cached value, so a value set through setFrom shows on
     * the next call.
     */
    public DateTime getFromDateTime() {
        return TimeUtil.toDateTime(from);
    }

    public DateTime getToDateTime() {
        return TimeUtil.toDateTime(to);
    }

}
