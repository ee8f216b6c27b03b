/*
 * Parcelable wrapper for one adapter position, the first visible item found by
 * drawAndRecycleGridViews, so that it can be written to and restored from a Parcel.
 */
package no.renrolor.mobile.commons.view.aspectratioview.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeepScrollStateData implements Parcelable {
    public static final Creator<KeepScrollStateData> CREATOR = new Creator<KeepScrollStateData>() {
        @Override
        public KeepScrollStateData createFromParcel(Parcel in) {
            return new KeepScrollStateData(in);
        }

        @Override
        public KeepScrollStateData[] newArray(int size) {
            return new KeepScrollStateData[size];
        }
    };
    private int currentFirstShowingPosition = -1;
    /**
     * The argument is stored as the first showing position; both constructors overwrite the -1
     * default.
     */
    public KeepScrollStateData(int currentScrollPosition) {
        this.currentFirstShowingPosition = currentScrollPosition;

    }

    /**
     * Reads the single int that writeToParcel writes; any field added later must be written and
     * read in the same order.
     */
    protected KeepScrollStateData(Parcel in) {
        currentFirstShowingPosition = in.readInt();

    }

    public int getCurrentFirstShowingPosition() {
        return currentFirstShowingPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentFirstShowingPosition);
    }
}
