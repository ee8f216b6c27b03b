/*
 * Simple XML fills this object from the attributes of a precipitation element. strict = false lets
 * the element carry attributes this class does not map. The object is Parcelable and writes value,
 * then unit, reading them back in the same order.
 */
package no.renrolor.yr.model.dto.nowcast;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Nowcast precipitation of one time step, in mm.
 */
@Root(name = "precipitation", strict = false)
public class PrecipitationDto implements Parcelable {

    /**
     * Required by default, so an element without a value attribute makes deserialization fail.
     * Being a primitive float, it is never null.
     */
    @Attribute(name = "value")
    private float value;

    /**
     * Optional: stays null when the attribute is missing, and writeString and readString carry
     * that null through the Parcel.
     */
    @Attribute(name = "unit", required = false)
    private String unit;

    public PrecipitationDto() {
    }

    protected PrecipitationDto(Parcel in) {
        // Reads the float first, then the string, matching writeToParcel.
        value = in.readFloat();
        unit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(value);
        dest.writeString(unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to turn a Parcel back into a PrecipitationDto.
     */
    public static final Creator<PrecipitationDto> CREATOR = new Creator<PrecipitationDto>() {
        @Override
        public PrecipitationDto createFromParcel(Parcel in) {
            return new PrecipitationDto(in);
        }

        @Override
        public PrecipitationDto[] newArray(int size) {
            return new PrecipitationDto[size];
        }
    };

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
