/*
 * One tab of a ladder, parsed from JSON by LoganSquare or Moshi: a title, a team style and the
 * columns the tab shows. isRestricted and isRowClickable check the columns to decide whether the
 * tab may be shown in the current region and whether its rows respond to taps. The object travels
 * between Android components as a Parcelable.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrozo.core.util.Utils;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class LadderTab implements Parcelable, Cloneable {

    @JsonField(name = "title")
    private String title;
    @JsonField(name = "teamStyle")
    private String teamStyle;

    @Json(name = "columns")
    @JsonField(name = "columns")
    private List<LadderColumn> ladderColumn;

    public LadderTab() {
    }

    public boolean isRestricted() {
        // A tab without columns counts as restricted.
        if (Utils.isEmpty(ladderColumn)) {
            return true;
        }
        boolean isRestricted = true;
        // One column that Utils.checkIsRegionAllowed accepts is enough to make the whole tab
        // unrestricted. The loop still visits every column.
        for (LadderColumn column : ladderColumn) {
            if (Utils.checkIsRegionAllowed(column.getRestrictions())) {
                isRestricted = false;
            }
        }

        return isRestricted;
    }

    public boolean isRowClickable() {
        if (Utils.isEmpty(ladderColumn)) {
            return true;
        }
        // A single label column makes every row unclickable, while a tab without columns keeps its
        // rows clickable.
        for (LadderColumn column : ladderColumn) {
            if (column.isLabel()) {
                return false;
            }
        }
        return true;
    }

    public LadderTab(String title, String teamStyle, List<LadderColumn> ladderColumn) {
        this.title = title;
        this.teamStyle = teamStyle;
        this.ladderColumn = ladderColumn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTeamStyle(String teamStyle) {
        this.teamStyle = teamStyle;
    }

    public List<LadderColumn> getLadderColumn() {
        return ladderColumn;
    }

    public void setLadderColumn(List<LadderColumn> ladderColumn) {
        this.ladderColumn = ladderColumn;
    }

    public String getTeamStyle() {
        return teamStyle;
    }

    /**
     * Returns the same list as getLadderColumn.
     */
    public List<LadderColumn> getLadderColumns() {
        return ladderColumn;
    }

    /*
   * Parceling
   *
   * */
    protected LadderTab(Parcel in) {
        title = in.readString();
        teamStyle = in.readString();
        if (in.readByte() == 0x01) {
            ladderColumn = new ArrayList<LadderColumn>();
            in.readList(ladderColumn, LadderColumn.class.getClassLoader());
        } else {
            ladderColumn = null;
        }
    }

    public static final Creator<LadderTab> CREATOR = new Creator<LadderTab>() {
        @Override
        public LadderTab createFromParcel(Parcel in) {
            return new LadderTab(in);
        }

        @Override
        public LadderTab[] newArray(int size) {
            return new LadderTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the column list with the original.
        return super.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: title, team style, a flag byte, then the column
        // list when it is present.
        dest.writeString(title);
        dest.writeString(teamStyle);
        if (ladderColumn == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ladderColumn);
        }
    }
}
