/*
 * One legend entry of a map layer, read from JSON by Jackson with unknown fields skipped. It is
 * also Parcelable so it can travel inside MapLayerContentDto's legend list. The colour is written
 * first and the text second, and both the Parcel constructor and writeToParcel keep that order.
 */
package no.renrolor.yr.model.dto.map;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One legend entry of a map layer: colour and text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MapLegend implements Parcelable {

    /**
     * Kept as received; no colour parsing happens in this class.
     */
    private String color;

    private String text;

    public MapLegend() {
    }

    /**
     * Must read color before text, matching writeToParcel; swapping either side swaps the two
     * values.
     */
    protected MapLegend(Parcel in) {
        color = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by MapLayerContentDto when it rebuilds its legend list with createTypedArrayList.
     */
    public static final Creator<MapLegend> CREATOR = new Creator<MapLegend>() {
        @Override
        public MapLegend createFromParcel(Parcel in) {
            return new MapLegend(in);
        }

        @Override
        public MapLegend[] newArray(int size) {
            return new MapLegend[size];
        }
    };

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
