/*
 * Jackson target for a map legend whose top-level keys are arbitrary names. Each key/value pair
 * goes through the any-setter into one map, and the any-getter writes that same map back out.
 * getMapLayerContentDto picks a single entry from it. Parcelling carries no data.
 */
package no.renrolor.yr.model.dto.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MapLegendDto implements Parcelable {

    private Map<String, MapLayerContentDto> mapLayerContentMap = new HashMap<String, MapLayerContentDto>();

    public MapLegendDto() {
    }

    @JsonAnyGetter
    public Map<String, MapLayerContentDto> any() {
        return mapLayerContentMap;
    }

    @JsonAnySetter
    public void set(String name, MapLayerContentDto value) {
        mapLayerContentMap.put(name, value);
    }

    /**
     * UGLY UGLY UGLY, but let's assume that there is only one content-object in the map.
     * If there are more, this will still only return the first of them
     */
    public MapLayerContentDto getMapLayerContentDto() {
        // Stays null when the map is empty. With several entries, the one chosen is the first in
        // HashMap iteration order, which need not match the order in which the keys arrived.
        MapLayerContentDto dto = null;
        if (mapLayerContentMap != null && mapLayerContentMap.size() != 0) {
            dto = new ArrayList<MapLayerContentDto>(mapLayerContentMap.values()).get(0);
        }
        return dto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected MapLegendDto(Parcel in) {

    }

    public static final Creator<MapLegendDto> CREATOR = new Creator<MapLegendDto>() {
        @Override
        public MapLegendDto createFromParcel(Parcel in) {
            return new MapLegendDto(in);
        }

        @Override
        public MapLegendDto[] newArray(int size) {
            return new MapLegendDto[size];
        }
    };
}
