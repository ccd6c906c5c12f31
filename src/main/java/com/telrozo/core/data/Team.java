/*
 * Describes a league team in three forms: fields filled by the JSON parser, a row of the team
 * table, and a Parcel. getContentValues writes the row and parseCursorFull reads it; writeToParcel
 * writes the parcel and the protected constructor reads it back through CREATOR. The table stores
 * the eleven text fields and the two flags as 1 or 0, while the players list exists only in memory
 * and in parcels. The derived getters reshape raw feed values for display: the name on one line
 * and the jumper colour with a leading '#'. toString yields the name.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;
import java.util.List;

/**
 * A team of the league dictionary. Teams come with the competition feed, are stored as rows of the
 * team table and are kept in memory by SMApplicationCore.
 */
@JsonObject
public class Team implements DbObject, Serializable, Parcelable {
    @JsonField(name = "id")
    String id;
    @JsonField(name = "name")
    String name;
    @JsonField(name = "nickName")
    String nickName;
    @JsonField(name = "abbreviation")
    String abbreviation;
    @JsonField(name = "twoLineName")
    String twoLineName;
    @JsonField(name = "imageVersion")
    String imageVersion;
    @JsonField(name = "teamBaseColor")
    String teamBaseColor;
    @JsonField(name = "teamSecondaryColor")
    String teamSecondaryColor;
    @JsonField(name = "teamIconColor")
    String teamIconColor;
    @JsonField(name = "jumperTextColor")
    String jumperTextColor;
    @JsonField(name = "primaryCompetitionName")
    String primaryCompetitionName;
    /**
     * Both flags are written as 1 or 0 to the table and the parcel, and read back as true only on
     * 1.
     */
    @JsonField(name = "primaryTeam")
    boolean primaryTeam;
    @JsonField(name = "useOfficialLogo")
    boolean useOfficialLogo;

    /**
     * Attached by the screens that know the team's players. Not stored, but parcelled.
     */
    List<Player> players;

    /**
     * Used by parseCursorFull, which then fills each field directly rather than through the
     * setters.
     */
    public Team() {
    }

    /**
     * Reads one value per field in exactly the order writeToParcel writes them. A new field must
     * be added at the same position in both, or every later field reads shifted data.
     */
    protected Team(Parcel in) {
        id = in.readString();
        name = in.readString();
        nickName = in.readString();
        abbreviation = in.readString();
        twoLineName = in.readString();
        imageVersion = in.readString();
        teamBaseColor = in.readString();
        teamSecondaryColor = in.readString();
        teamIconColor = in.readString();
        jumperTextColor = in.readString();
        primaryCompetitionName = in.readString();
        primaryTeam = in.readInt() == 1;
        useOfficialLogo = in.readInt() == 1;
        // Player.CREATOR rebuilds each player; a list parcelled as null comes back null rather
        // than empty, because writeTypedList marks null with a negative count.
        players = in.createTypedArrayList(Player.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeString(abbreviation);
        dest.writeString(twoLineName);
        dest.writeString(imageVersion);
        dest.writeString(teamBaseColor);
        dest.writeString(teamSecondaryColor);
        dest.writeString(teamIconColor);
        dest.writeString(jumperTextColor);
        dest.writeString(primaryCompetitionName);
        dest.writeInt(primaryTeam ? 1 : 0);
        dest.writeInt(useOfficialLogo ? 1 : 0);
        // Must stay last to match the constructor, which reads the list after the two flag ints.
        dest.writeTypedList(players);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel readers rebuild a Team through the protected constructor; newArray only
     * allocates the array.
     */
    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Column names equal the JSON names, and the two flags are the only INTEGER columns.
     */
    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";

        @Column(Column.Type.TEXT)
        String NAME = "name";

        @Column(Column.Type.TEXT)
        String NICK_NAME = "nickName";

        @Column(Column.Type.TEXT)
        String ABBREVIATION = "abbreviation";

        @Column(Column.Type.TEXT)
        String TWO_LINE_NAME = "twoLineName";

        @Column(Column.Type.TEXT)
        String IMAGE_VERSION = "imageVersion";

        @Column(Column.Type.TEXT)
        String TEAM_BASE_COLOR = "teamBaseColor";

        @Column(Column.Type.TEXT)
        String TEAM_SECONDARY_COLOR = "teamSecondaryColor";

        @Column(Column.Type.TEXT)
        String TEAM_ICON_COLOR = "teamIconColor";

        @Column(Column.Type.TEXT)
        String JUMPER_TEXT_COLOR = "jumperTextColor";

        @Column(Column.Type.TEXT)
        String PRIMARY_COMPETITION_NAME = "primaryCompetitionName";

        @Column(Column.Type.INTEGER)
        String PRIMARY_TEAM = "primaryTeam";

        @Column(Column.Type.INTEGER)
        String USE_OFFICIAL_LOGO = "useOfficialLogo";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/team");
    }

    /**
     * players is not written, so a team saved here and reloaded has no players until setPlayers is
     * called.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.NAME, name);
        values.put(Db.NICK_NAME, nickName);
        values.put(Db.ABBREVIATION, abbreviation);
        values.put(Db.TWO_LINE_NAME, twoLineName);
        values.put(Db.IMAGE_VERSION, imageVersion);
        values.put(Db.TEAM_BASE_COLOR, teamBaseColor);
        values.put(Db.TEAM_SECONDARY_COLOR, teamSecondaryColor);
        values.put(Db.TEAM_ICON_COLOR, teamIconColor);
        values.put(Db.JUMPER_TEXT_COLOR, jumperTextColor);
        values.put(Db.PRIMARY_COMPETITION_NAME, primaryCompetitionName);
        // parseCursorFull tests these with == 1, so a row holding any other value loads the flag
        // as false.
        values.put(Db.PRIMARY_TEAM, primaryTeam ? 1 : 0);
        values.put(Db.USE_OFFICIAL_LOGO, useOfficialLogo ? 1 : 0);
        return values;
    }

    /**
     * Reads every column of the current row without moving the cursor.
     */
    public static Team parseCursorFull(Cursor cursor) {
        // Reads the row the cursor is on. The projection must include every column named below,
        // because each one is looked up by name; players stays null.
        Team team = new Team();
        team.id = cursor.getString(cursor.getColumnIndex(Db.ID));
        team.name = cursor.getString(cursor.getColumnIndex(Db.NAME));
        team.nickName = cursor.getString(cursor.getColumnIndex(Db.NICK_NAME));
        team.abbreviation = cursor.getString(cursor.getColumnIndex(Db.ABBREVIATION));
        team.twoLineName = cursor.getString(cursor.getColumnIndex(Db.TWO_LINE_NAME));
        team.imageVersion = cursor.getString(cursor.getColumnIndex(Db.IMAGE_VERSION));
        team.teamBaseColor = cursor.getString(cursor.getColumnIndex(Db.TEAM_BASE_COLOR));
        team.teamSecondaryColor = cursor.getString(cursor.getColumnIndex(Db.TEAM_SECONDARY_COLOR));
        team.teamIconColor = cursor.getString(cursor.getColumnIndex(Db.TEAM_ICON_COLOR));
        team.jumperTextColor = cursor.getString(cursor.getColumnIndex(Db.JUMPER_TEXT_COLOR));
        team.primaryCompetitionName = cursor.getString(cursor.getColumnIndex(Db.PRIMARY_COMPETITION_NAME));
        team.primaryTeam = cursor.getInt(cursor.getColumnIndex(Db.PRIMARY_TEAM)) == 1;
        team.useOfficialLogo = cursor.getInt(cursor.getColumnIndex(Db.USE_OFFICIAL_LOGO)) == 1;
        return team;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    /**
     * The name split over two lines with "\n", e.g. "Western\nUnited".
     */
    public String getTwoLineName() {
        return twoLineName;
    }

    public void setTwoLineName(String twoLineName) {
        this.twoLineName = twoLineName;
    }

    /**
     * The two-line name with its line break replaced by a space, or the name when there is none.
     */
    public String getTwoLineNameInOneLine() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to name. replace swaps
        // every line break, so "A\nB\nC" gives "A B C".
        return TextUtils.isEmpty(twoLineName) ? name : twoLineName.replace("\n", " ");
    }

    public String getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(String imageVersion) {
        this.imageVersion = imageVersion;
    }

    public String getTeamBaseColor() {
        return teamBaseColor;
    }

    public void setTeamBaseColor(String teamBaseColor) {
        this.teamBaseColor = teamBaseColor;
    }

    public String getTeamSecondaryColor() {
        return teamSecondaryColor;
    }

    public void setTeamSecondaryColor(String teamSecondaryColor) {
        this.teamSecondaryColor = teamSecondaryColor;
    }

    public String getTeamIconColor() {
        return teamIconColor;
    }

    public void setTeamIconColor(String teamIconColor) {
        this.teamIconColor = teamIconColor;
    }

    /**
     * The colour of the numbers on the team's jumper, as "#RRGGBB".
     */
    public String getJumperTextColor() {
        return jumperTextColor;
    }

    public void setJumperTextColor(String jumperTextColor) {
        this.jumperTextColor = jumperTextColor;
    }

    /**
     * The jumper text colour with a leading '#', whether the feed gave one or not.
     */
    public String getJumperTextColorHex() {
        // null and "" are returned unchanged, so callers still get null when the feed gives no
        // colour.
        if (TextUtils.isEmpty(jumperTextColor) || jumperTextColor.startsWith("#")) {
            return jumperTextColor;
        }
        // E.g. "FFFFFF" becomes "#FFFFFF", while "#FFFFFF" was already returned unchanged above.
        return "#" + jumperTextColor;
    }

    public String getPrimaryCompetitionName() {
        return primaryCompetitionName;
    }

    public void setPrimaryCompetitionName(String primaryCompetitionName) {
        this.primaryCompetitionName = primaryCompetitionName;
    }

    public boolean isPrimaryTeam() {
        return primaryTeam;
    }

    public void setPrimaryTeam(boolean primaryTeam) {
        this.primaryTeam = primaryTeam;
    }

    public boolean isUseOfficialLogo() {
        return useOfficialLogo;
    }

    public void setUseOfficialLogo(boolean useOfficialLogo) {
        this.useOfficialLogo = useOfficialLogo;
    }

    /**
     * Null unless setPlayers was called or the team came from a parcel that carried a list.
     */
    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        // Keeps the caller's list itself, so later changes to that list show through this team.
        this.players = players;
    }

    @Override
    public String toString() {
        // Anything that renders the team as text shows its name; a team without a name yields null
        // here.
        return name;
    }
}
