/*
 * One section of a ladder sort, holding a title, a group title, the team ids in display order and
 * a separator row. LoganSquare or Moshi fill it from JSON. LadderSort walks teamIds to turn list
 * positions into team ids and row numbers. It travels between Android components as a Parcelable.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class LadderSortSection implements Parcelable {
    @JsonField(name = "title")
    private String title;
    @JsonField(name = "groupTitle")
    private String groupTitle;
    /**
     * 0 means there is no separator line. Otherwise LadderSort compares this value with a team's
     * 1-based row number in this section.
     */
    @Json(name = "separator")
    @JsonField(name = "separator")
    private int separatorIndex;
    /**
     * The JSON key "teamIDs" differs from the field name, so both libraries are told the key.
     */
    @Json(name = "teamIDs")
    @JsonField(name = "teamIDs")
    private List<Integer> teamIds;

    /**
     * Leaves every field at its default so that the JSON libraries can fill it.
     */
    public LadderSortSection() {
    }

    /**
     * LadderSort calls size() on teamIds for every section, so a section used there needs a
     * non-null list.
     */
    public LadderSortSection(String title, String groupTitle, int separatorIndex, List<Integer> teamIds) {
        this.title = title;
        this.separatorIndex = separatorIndex;
        this.teamIds = teamIds;
        this.groupTitle = groupTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSeparatorIndex() {
        return separatorIndex;
    }

    public void setSeparatorIndex(int separatorIndex) {
        this.separatorIndex = separatorIndex;
    }

    public List<Integer> getTeamIds() {
        return teamIds;
    }

    public void setTeamIds(List<Integer> teamIds) {
        this.teamIds = teamIds;
    }

    /*
   * Parceling
   * */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor: title, group title, separator,
        // flag, list.
        dest.writeString(this.title);
        dest.writeString(this.groupTitle);
        dest.writeInt(this.separatorIndex);
        if (teamIds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(teamIds);
        }
    }

    /**
     * Mirrors writeToParcel. The flag byte turns a null list back into null, and Integer's class
     * loader is used to rebuild each team id.
     */
    private LadderSortSection(Parcel in) {
        this.title = in.readString();
        this.groupTitle = in.readString();
        this.separatorIndex = in.readInt();
        if (in.readByte() == 0x01) {
            teamIds = new ArrayList<Integer>();
            in.readList(teamIds, Integer.class.getClassLoader());
        } else {
            teamIds = null;
        }
    }

    public static final Creator<LadderSortSection> CREATOR = new Creator<LadderSortSection>() {
        @Override
        public LadderSortSection createFromParcel(Parcel source) {
            return new LadderSortSection(source);
        }

        @Override
        public LadderSortSection[] newArray(int size) {
            return new LadderSortSection[size];
        }
    };
}
