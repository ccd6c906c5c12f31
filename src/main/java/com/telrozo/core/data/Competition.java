package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Function;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Model object representing a competition.
 */
@SuppressWarnings("unused") // contract class could have unused fields
public class Competition implements DbObject, Serializable, Parcelable {
    private String id;
    private String placeholderText;
    private String twoLineName;
    private String name;
    private String shortName;
    private List<Round> rounds;
    /**
     * Starts at 1 for instances made in code; a parcel or a cursor row overwrites it.
     */
    private int currentRound = 1;
    @Nullable
    private String disclosureText;

    public Competition() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, then the typed round list,
     * then the round number. Adding a field means changing both places.
     */
    protected Competition(Parcel in) {
        id = in.readString();
        placeholderText = in.readString();
        twoLineName = in.readString();
        name = in.readString();
        shortName = in.readString();
        disclosureText = in.readString();
        rounds = in.createTypedArrayList(Round.CREATOR);
        currentRound = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(placeholderText);
        dest.writeString(twoLineName);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(disclosureText);
        dest.writeTypedList(rounds);
        dest.writeInt(currentRound);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Competition> CREATOR = new Creator<Competition>() {
        @Override
        public Competition createFromParcel(Parcel in) {
            return new Competition(in);
        }

        @Override
        public Competition[] newArray(int size) {
            return new Competition[size];
        }
    };

    /**
     * Unlike the WRAP_CURSOR functions in the head-to-head classes, this does not move the cursor,
     * so it must be applied to a row that is already current.
     */
    public static final Function<Cursor, Competition> TRANSFORM_CURSOR = new Function<Cursor, Competition>() {
        @Override
        public Competition apply(Cursor cursor) {
            return parseCursor(cursor);
        }
    };

    /**
     * Id reserved for the competition built by createMyTeamCompetition.
     */
    public static final String MY_TEAM = "0";

    /**
     * Only the id and the name are set; currentRound keeps its default of 1 and the other fields
     * stay null.
     */
    public static Competition create(String id, String name) {
        Competition competition = new Competition();
        competition.setId(id);
        competition.setName(name);
        return competition;
    }

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";

        @Column(Column.Type.TEXT)
        String PLACEHOLDER_TEXT = "placeholderText";

        @Column(Column.Type.TEXT)
        String TWO_LINE_NAME = "twoLineName";

        @Column(Column.Type.TEXT)
        String NAME = "name";

        @Column(Column.Type.TEXT)
        String SHORT_NAME = "shortName";

        @Column(Column.Type.INTEGER)
        String CURRENT_ROUND = "currentRound";

        @Column(Column.Type.TEXT)
        String DISCLOSURE_TEXT = "disclosureText";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/competition");
    }

    /**
     * rounds is left out because the contract has no column for it.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.PLACEHOLDER_TEXT, placeholderText);
        values.put(Db.TWO_LINE_NAME, twoLineName);
        values.put(Db.NAME, name);
        values.put(Db.SHORT_NAME, shortName);
        values.put(Db.CURRENT_ROUND, currentRound);
        values.put(Db.DISCLOSURE_TEXT, disclosureText);
        return values;
    }

    /**
     * Fills every stored field from the current row; rounds has no column and so stays null.
     */
    public static Competition parseCursor(Cursor cursor) {
        Competition competition = new Competition();
        competition.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        competition.setName(cursor.getString(cursor.getColumnIndex(Db.NAME)));
        competition.setPlaceholderText(cursor.getString(cursor.getColumnIndex(Db.PLACEHOLDER_TEXT)));
        competition.setTwoLineName(cursor.getString(cursor.getColumnIndex(Db.TWO_LINE_NAME)));
        competition.setShortName(cursor.getString(cursor.getColumnIndex(Db.SHORT_NAME)));
        competition.setCurrentRound(cursor.getInt(cursor.getColumnIndex(Db.CURRENT_ROUND)));
        competition.setDisclosureText(cursor.getString(cursor.getColumnIndex(Db.DISCLOSURE_TEXT)));
        return competition;
    }

    /**
     * myTeam must be non-null because its name is read directly. The result uses the reserved id 0
     * and round 1.
     */
    public static Competition createMyTeamCompetition(Team myTeam) {
        Competition competition = new Competition();
        competition.setId(MY_TEAM);
        competition.setName(myTeam.getName());
        competition.setCurrentRound(1);
        return competition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }

    public String getTwoLineName() {
        return twoLineName;
    }

    public void setTwoLineName(String twoLineName) {
        this.twoLineName = twoLineName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public List<Round> getRounds() {
        return rounds;
    }

    public void setRounds(List<Round> rounds) {
        this.rounds = rounds;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    @Nullable
    public String getDisclosureText() {
        return disclosureText;
    }

    public void setDisclosureText(@Nullable String disclosureText) {
        this.disclosureText = disclosureText;
    }

    /**
     * Returns the name alone, which is null for an instance whose name was never set.
     */
    @Override
    public String toString() {
        return name;
    }
}
