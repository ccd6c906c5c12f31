/*
 * Parcelable holder for a titled list of LadderRow objects that is passed between Android
 * components. writeToParcel and the Parcel constructor must keep the same order: the title, then a
 * byte that tells whether the list exists, then the list itself.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LadderSection implements Parcelable {

    private String title;
    private ArrayList<LadderRow> ladderRows;

    public LadderSection(String title, ArrayList<LadderRow> ladderRows) {
        this.title = title;
        this.ladderRows = ladderRows;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<LadderRow> getLadderRows() {
        return ladderRows;
    }

    /*
    * Parceling
    *
    * */
    protected LadderSection(Parcel in) {
        title = in.readString();
        // The flag byte lets a null list come back as null, while an empty list comes back as a
        // new empty list.
        if (in.readByte() == 0x01) {
            ladderRows = new ArrayList<LadderRow>();
            // LadderRow's class loader is needed to rebuild each row from the parcel.
            in.readList(ladderRows, LadderRow.class.getClassLoader());
        } else {
            ladderRows = null;
        }
    }

    public static final Creator<LadderSection> CREATOR = new Creator<LadderSection>() {
        @Override
        public LadderSection createFromParcel(Parcel in) {
            return new LadderSection(in);
        }

        @Override
        public LadderSection[] newArray(int size) {
            return new LadderSection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        if (ladderRows == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ladderRows);
        }
    }
}
