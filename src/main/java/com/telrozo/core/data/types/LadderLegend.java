/*
 * Pairs a ladder colour with its caption; LoganSquare parses it from JSON and it moves between
 * Android components as a Parcelable. writeToParcel writes the colour, then the title, and the
 * parcel constructor reads them back in that same order. Changing either order without the other
 * would swap the two strings.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * What a row colour of the ladder means, e.g. green for "Finals series".
 */
@JsonObject
public class LadderLegend implements Parcelable {
    @JsonField(name = "color")
    String color;
    @JsonField(name = "title")
    String title;

    public LadderLegend() {
    }

    protected LadderLegend(Parcel in) {
        color = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when it rebuilds legends from a parcel; newArray only
     * allocates an empty array.
     */
    public static final Creator<LadderLegend> CREATOR = new Creator<LadderLegend>() {
        @Override
        public LadderLegend createFromParcel(Parcel in) {
            return new LadderLegend(in);
        }

        @Override
        public LadderLegend[] newArray(int size) {
            return new LadderLegend[size];
        }
    };

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }
}
