/*
 * Describes one ladder column that LoganSquare parses from JSON and that moves between Android
 * components as a Parcelable. The parcel constructor must read the fields in exactly the order
 * writeToParcel writes them: the title, the two booleans as ints, then the restrictions through
 * Java serialization. That last step works only because SettingsResponse.Restrictions implements
 * Serializable.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.response.SettingsResponse;

/**
 * A column of a ladder tab: its title, whether it is a text label rather than a number, whether
 * it holds odds, and the regions where it may be shown.
 */
@JsonObject
public class LadderColumn implements Parcelable {
    @JsonField(name = "title")
    String title;
    @JsonField(name = "isLabel")
    boolean label;
    @JsonField(name = "isOddsKey")
    boolean oddsKey;
    @JsonField(name = "restrictions")
    SettingsResponse.Restrictions restrictions;

    public LadderColumn() {
    }

    protected LadderColumn(Parcel in) {
        title = in.readString();
        // Booleans travel as 1 or 0; any value other than 1 reads back as false.
        label = in.readInt() == 1;
        oddsKey = in.readInt() == 1;
        // The cast matches what writeToParcel wrote; a null restrictions is written as null and
        // read back as null.
        restrictions = (SettingsResponse.Restrictions) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(label ? 1 : 0);
        dest.writeInt(oddsKey ? 1 : 0);
        dest.writeSerializable(restrictions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild columns from a parcel, so it must stay
     * public, static and final.
     */
    public static final Creator<LadderColumn> CREATOR = new Creator<LadderColumn>() {
        @Override
        public LadderColumn createFromParcel(Parcel in) {
            return new LadderColumn(in);
        }

        @Override
        public LadderColumn[] newArray(int size) {
            return new LadderColumn[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public boolean isLabel() {
        return label;
    }

    public boolean isOddsKey() {
        return oddsKey;
    }

    public SettingsResponse.Restrictions getRestrictions() {
        return restrictions;
    }
}
