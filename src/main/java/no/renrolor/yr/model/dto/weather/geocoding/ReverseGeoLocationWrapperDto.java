/*
 * Wraps the list of location entries in a reverse geocoding response, so the whole result can be
 * parsed from XML and handed around as one Parcelable. Simple XML fills the list. Parcel transport
 * hands each element to ReverseGeoLocationDto's own parcel methods.
 */
package no.renrolor.yr.model.dto.weather.geocoding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root( name = "locations" , strict = false)
public class ReverseGeoLocationWrapperDto implements Parcelable{

    /**
     * Inline means each location element sits directly under the root, with no enclosing list
     * element.
     */
    @ElementList(inline = true)
    private List<ReverseGeoLocationDto> reverseGeolocationDtoList;

    /**
     * createTypedArrayList rebuilds each entry through ReverseGeoLocationDto.CREATOR; a null list
     * written by writeTypedList comes back as null, not as an empty list.
     */
    protected ReverseGeoLocationWrapperDto(Parcel in) {
        reverseGeolocationDtoList = in.createTypedArrayList(ReverseGeoLocationDto.CREATOR);
    }

    public ReverseGeoLocationWrapperDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(reverseGeolocationDtoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReverseGeoLocationWrapperDto> CREATOR = new Creator<ReverseGeoLocationWrapperDto>() {
        @Override
        public ReverseGeoLocationWrapperDto createFromParcel(Parcel in) {
            return new ReverseGeoLocationWrapperDto(in);
        }

        @Override
        public ReverseGeoLocationWrapperDto[] newArray(int size) {
            return new ReverseGeoLocationWrapperDto[size];
        }
    };

    public List<ReverseGeoLocationDto> getReverseGeolocationDtoList() {
        return reverseGeolocationDtoList;
    }

    public void setReverseGeolocationDtoList(List<ReverseGeoLocationDto> reverseGeolocationDtoList) {
        this.reverseGeolocationDtoList = reverseGeolocationDtoList;
    }
}
