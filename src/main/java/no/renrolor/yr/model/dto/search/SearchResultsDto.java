/*
 * Holds the list of hits that Simple XML parses from a searchResults element, and passes it
 * between Android components as a Parcelable. The parcel holds only that one list, written as a
 * typed list and rebuilt through HitDto.CREATOR.
 */
package no.renrolor.yr.model.dto.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "searchResults", strict = false)
public class SearchResultsDto implements Parcelable {

    /**
     * This list is not inline, so the hits are expected inside a wrapping hits element;
     * strict=false on the class lets any other elements be ignored.
     */
    @ElementList(name = "hits")
    private List<HitDto> hitDtos;

    public SearchResultsDto() {
    }

    protected SearchResultsDto(Parcel in) {
        hitDtos = in.createTypedArrayList(HitDto.CREATOR);
    }

    public static final Creator<SearchResultsDto> CREATOR = new Creator<SearchResultsDto>() {
        @Override
        public SearchResultsDto createFromParcel(Parcel in) {
            return new SearchResultsDto(in);
        }

        @Override
        public SearchResultsDto[] newArray(int size) {
            return new SearchResultsDto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(hitDtos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<HitDto> getHitDtos() {
        return hitDtos;
    }

    public void setHitDtos(List<HitDto> hitDtos) {
        this.hitDtos = hitDtos;
    }
}
