/*
 * Describes a fixture round that moves three ways: as JSON through the annotated fields, as a row
 * of the round table through getContentValues and TRANSFORM_CURSOR, and between screens as a
 * Parcel. Only id, name and competitionId are columns; type exists only in memory and in parcels.
 * compareTo sorts rounds by the text of their ids.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Function;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;

/**
 * A round of a competition: a fixture tab. Standard rounds come with the fixture feed; date rounds
 * are made from the match dates of a competition.
 */
@JsonObject
public class Round implements DbObject, Serializable, Parcelable, Comparable<Round> {

    /**
     * The round kinds, stored by ordinal in fragment arguments. "standart" is the spelling the
     * fixture screens use.
     */
    public enum Type {
        /**
         * date has ordinal 0 and standart 1; reordering or inserting constants changes what
         * previously saved ordinals read back as.
         */
        date, standart
    }

    @JsonField(name = "id")
    String id;
    @JsonField(name = "name")
    String name;
    @JsonField(name = "competitionId")
    String competitionId;
    /**
     * Not a JSON field or a column, so parsed and loaded rounds keep this default and only setType
     * makes a date round.
     */
    Type type = Type.standart;

    public Round() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must go at
     * the same position in both.
     */
    protected Round(Parcel in) {
        id = in.readString();
        name = in.readString();
        competitionId = in.readString();
        // The parcelled ordinal indexes values(), e.g. 1 gives standart; a value outside the
        // constants throws ArrayIndexOutOfBoundsException.
        type = Type.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(competitionId);
        dest.writeInt(type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Round> CREATOR = new Creator<Round>() {
        @Override
        public Round createFromParcel(Parcel in) {
            return new Round(in);
        }

        @Override
        public Round[] newArray(int size) {
            return new Round[size];
        }
    };

    /**
     * Reads the current row without moving the cursor. Stored rounds are standard rounds.
     */
    public static final Function<Cursor, Round> TRANSFORM_CURSOR = new Function<Cursor, Round>() {
        @Override
        public Round apply(Cursor cursor) {
            Round round = new Round();
            round.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
            round.setName(cursor.getString(cursor.getColumnIndex(Db.NAME)));
            round.setCompetitionId(cursor.getString(cursor.getColumnIndex(Db.COMPETITION_ID)));
            return round;
        }
    };

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";

        @Column(Column.Type.TEXT)
        String NAME = "name";

        @Column(Column.Type.TEXT)
        String COMPETITION_ID = "competitionId";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/round");
    }

    /**
     * type is not written, so a date round saved here and read back through TRANSFORM_CURSOR
     * returns as standart.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.NAME, name);
        values.put(Db.COMPETITION_ID, competitionId);
        return values;
    }

    /**
     * Date rounds are ordered by their "yyyy-MM-dd" ids, so equal dates are one round.
     */
    @Override
    public int compareTo(Round other) {
        // String.valueOf turns a null id into the text "null", so a round without an id compares
        // as that word instead of throwing. The comparison is character by character, so "10"
        // sorts before "9".
        return String.valueOf(id).compareTo(String.valueOf(other.id));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
