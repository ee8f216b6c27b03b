/*
 * Holds one map layer's legend data, read from JSON by Jackson with unknown fields skipped. The
 * object can also be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the six fields in the same fixed order. The legend list is written and
 * rebuilt entry by entry through MapLegend.
 */
package no.renrolor.yr.model.dto.map;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

/**
 * Legend content of one map layer: title, description, unit, alias, legend entries and time stamps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MapLayerContentDto implements Parcelable {

    private String title;

    private String description;

    private String unit;

    private String alias;

    private List<MapLegend> legend;

    /**
     * Kept as the strings received; nothing here parses them as times.
     */
    private List<String> timestamps;

    /**
     * Jackson needs this no-argument constructor, after which it fills the fields through the
     * setters.
     */
    public MapLayerContentDto() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, description, unit,
     * alias, legend, timestamps. Any change to one side shifts values into the wrong fields on the
     * other.
     */
    protected MapLayerContentDto(Parcel in) {
        title = in.readString();
        description = in.readString();
        unit = in.readString();
        alias = in.readString();
        // Rebuilds each entry with MapLegend.CREATOR; a list written as null comes back as null.
        legend = in.createTypedArrayList(MapLegend.CREATOR);
        timestamps = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(unit);
        dest.writeString(alias);
        // Each entry is written with MapLegend.writeToParcel; a null list is written as a marker
        // and read back as null.
        dest.writeTypedList(legend);
        dest.writeStringList(timestamps);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are held.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild objects from a Parcel; newArray makes
     * typed arrays of the given size.
     */
    public static final Creator<MapLayerContentDto> CREATOR = new Creator<MapLayerContentDto>() {
        @Override
        public MapLayerContentDto createFromParcel(Parcel in) {
            return new MapLayerContentDto(in);
        }

        @Override
        public MapLayerContentDto[] newArray(int size) {
            return new MapLayerContentDto[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<MapLegend> getLegend() {
        return legend;
    }

    public void setLegend(List<MapLegend> legend) {
        this.legend = legend;
    }

    public List<String> getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(List<String> timestamps) {
        this.timestamps = timestamps;
    }

}
