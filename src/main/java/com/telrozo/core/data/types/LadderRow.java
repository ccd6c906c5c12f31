/*
 * Holds one ladder row and carries it across Android components as a Parcelable; it has no
 * LoganSquare annotations and exposes a setter for every field. The nested values list is written
 * as a count followed by one string list per tab. A count of -1 marks a null outer list, so the
 * reader can tell null apart from empty.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One team's row of a ladder: its values per tab (one list per tab), legend colour and last five
 * results. Parsed by the checked-in LadderRow$$JsonObjectMapper.
 */
public class LadderRow implements Parcelable {
    private int teamId;
    private String legendColor;
    private String nextFiveHomeAwayValues;
    private List<List<String>> values;

    public LadderRow() {
    }

    protected LadderRow(Parcel in) {
        teamId = in.readInt();
        legendColor = in.readString();
        nextFiveHomeAwayValues = in.readString();
        // A size of -1 leaves values null, matching a null list on the writing side, and 0 gives
        // an empty list. Example: a row with two tabs was written as 2 followed by two string
        // lists, and the loop reads both back in order.
        int size = in.readInt();
        if (size >= 0) {
            values = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // An inner list written as null through writeStringList comes back null here, so
                // each tab's list may be null.
                values.add(in.createStringArrayList());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(teamId);
        dest.writeString(legendColor);
        dest.writeString(nextFiveHomeAwayValues);
        // The count must come before the lists, since the constructor reads it first to decide how
        // many lists follow.
        dest.writeInt(values == null ? -1 : values.size());
        if (values != null) {
            for (List<String> tabValues : values) {
                dest.writeStringList(tabValues);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LadderRow> CREATOR = new Creator<LadderRow>() {
        @Override
        public LadderRow createFromParcel(Parcel in) {
            return new LadderRow(in);
        }

        @Override
        public LadderRow[] newArray(int size) {
            return new LadderRow[size];
        }
    };

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getLegendColor() {
        return legendColor;
    }

    public void setLegendColor(String legendColor) {
        this.legendColor = legendColor;
    }

    public String getNextFiveHomeAwayValues() {
        return nextFiveHomeAwayValues;
    }

    public void setNextFiveHomeAwayValues(String nextFiveHomeAwayValues) {
        this.nextFiveHomeAwayValues = nextFiveHomeAwayValues;
    }

    public List<List<String>> getValues() {
        return values;
    }

    public void setValues(List<List<String>> values) {
        this.values = values;
    }
}
