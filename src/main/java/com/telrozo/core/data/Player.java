/*
 * Represents a player for storage, parcelling and display. getContentValues and parseCursor map
 * the fields to the Db columns, storing the names list as a LoganSquare JSON array in one text
 * column. The Parcel constructor and writeToParcel carry the fields in a fixed order. Display
 * getters derive names with fallbacks: an empty first or last name is taken from the tokens of
 * names.get(0), and getFullName picks the first non-empty of several sources. The two newInstance
 * factories copy a live-match player record into a Player.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Function;
import com.telrozo.core.R;
import com.telrozo.core.data.types.LiveMatchOld;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.StringTokenizer;

import timber.log.Timber;

public class Player implements DbObject, Serializable, Parcelable {

    private String id;
    private String p;
    private String teamId;
    private String imageVersion;

    /**
     * -1 marks no number. getNumber turns it into an empty string, and isNumberEmpty treats 0 as
     * no number as well.
     */
    private int num = -1;
    private String firstName;
    private String lastName;
    private String fullName;
    private String knownName;

    /**
     * Alternative name strings, of which only the first element is used. It is the token source
     * for getFirstName and getLastName and the last resort in getFullName.
     */
    private List<String> names;

    public Player() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with teamId last. A new
     * field must go at the same position in both methods, or every later field is read from the
     * wrong slot.
     */
    protected Player(Parcel in) {
        id = in.readString();
        p = in.readString();
        num = in.readInt();
        imageVersion = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        fullName = in.readString();
        knownName = in.readString();
        names = in.createStringArrayList();
        teamId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(p);
        parcel.writeInt(num);
        parcel.writeString(imageVersion);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(fullName);
        parcel.writeString(knownName);
        parcel.writeStringList(names);
        parcel.writeString(teamId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    /**
     * fullName has no Db column and is not written here. A Player read back through parseCursor
     * therefore has fullName null, and getFullName moves on to the first and last name step.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.P, p);
        values.put(Db.NUM, num);
        values.put(Db.TEAM_ID, teamId);
        values.put(Db.IMAGE_VERSION, imageVersion);
        values.put(Db.FIRST_NAME, firstName);
        values.put(Db.LAST_NAME, lastName);
        values.put(Db.KNOWN_NAME, knownName);

        // When names is null, the NAMES key is left out of the values entirely rather than stored
        // as null.
        if (names != null) {
            try {
                values.put(Db.NAMES, LoganSquare.serialize(names));
            } catch (IOException e) {
                Timber.e(e, "Can't serialize");
            }
        }

        return values;
    }

    /**
     * Moves to the first row itself. For an empty cursor it returns a blank Player with number -1,
     * so single-player lookups never yield null.
     */
    public static final Function<Cursor, Player> TRANSFORM_CURSOR = new Function<Cursor, Player>() {
        @Override
        public Player apply(Cursor input) {
            return input.moveToFirst()
                    ? parseCursor(input)
                    : new Player();
        }
    };

    public static Player parseCursor(Cursor cursor) {
        Player player = new Player();
        player.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        player.setP(cursor.getString(cursor.getColumnIndex(Db.P)));
        player.setNum(cursor.getInt(cursor.getColumnIndex(Db.NUM)));
        player.setTeamId(cursor.getString(cursor.getColumnIndex(Db.TEAM_ID)));
        player.setImageVersion(cursor.getString(cursor.getColumnIndex(Db.IMAGE_VERSION)));
        player.setFirstName(cursor.getString(cursor.getColumnIndex(Db.FIRST_NAME)));
        player.setLastName(cursor.getString(cursor.getColumnIndex(Db.LAST_NAME)));
        player.setKnownName(cursor.getString(cursor.getColumnIndex(Db.KNOWN_NAME)));

        // An empty or null names column leaves names null. A parse failure is logged and also
        // leaves names null.
        String namesJson = cursor.getString(cursor.getColumnIndex(Db.NAMES));
        if (!TextUtils.isEmpty(namesJson)) {
            try {
                player.names = LoganSquare.parseList(namesJson, String.class);
            } catch (IOException e) {
                Timber.e(e, "Can't parse player names");
            }
        }

        return player;
    }

    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.TEXT)
        String P = "p";
        @Column(Column.Type.INTEGER)
        String NUM = "num";
        @Column(Column.Type.INTEGER)
        String C = "c";
        @Column(Column.Type.TEXT)
        String TEAM_ID = "teamId";
        @Column(Column.Type.TEXT)
        String IMAGE_VERSION = "imageVersion";
        @Column(Column.Type.TEXT)
        String FIRST_NAME = "firstName";
        @Column(Column.Type.TEXT)
        String LAST_NAME = "lastName";
        @Column(Column.Type.TEXT)
        String KNOWN_NAME = "knownName";
        @Column(Column.Type.TEXT)
        String NAMES = "names";
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/player");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public int getNum() {
        return num;
    }

    public boolean isNumberEmpty() {
        // Both 0 and -1 count as empty here, although getNumber prints 0 as "0".
        return this.num == 0 || this.num == -1;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * 7 gives "7" and -1 gives "". 100 gives "00" only when the player_numbers_00_enabled boolean
     * resource is true; otherwise it gives "100".
     */
    public String getNumber(Context context) {
        if (num == -1) return "";
        if (context.getResources().getBoolean(R.bool.player_numbers_00_enabled) && num == 100) return "00";
        return String.valueOf(num);
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(String imageVersion) {
        this.imageVersion = imageVersion;
    }

    /**
     * With firstName empty, returns the first whitespace-separated token of names.get(0), so "Ann
     * Bo Lee" gives "Ann". A null or empty names list, or a blank first entry, throws inside the
     * try and yields "".
     */
    public String getFirstName() {
        if (TextUtils.isEmpty(firstName)) {
            try {
                StringTokenizer tokenizer = new StringTokenizer(names.get(0));
                return tokenizer.nextToken();
            } catch (Exception e) {
                return "";
            }
        } else return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * With lastName empty, returns the second token of names.get(0), or the only token when there
     * is just one. "Ann Bo Lee" gives "Bo", and "Ann" gives "Ann". Any failure, such as a null
     * list, yields "".
     */
    public String getLastName() {
        if (TextUtils.isEmpty(lastName)) {
            try {
                StringTokenizer tokenizer = new StringTokenizer(names.get(0));
                String lastTokenOrFirst = tokenizer.nextToken();
                if (tokenizer.hasMoreTokens()) lastTokenOrFirst = tokenizer.nextToken();
                return lastTokenOrFirst;
            } catch (Exception e) {
                return "";
            }
        } else return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * Order of preference: knownName, then fullName, then firstName + " " + lastName (lastName
     * alone when firstName is empty), then names.get(0), then "". The third step uses the raw
     * firstName field, not getFirstName.
     */
    public String getFullName() {
        if (!TextUtils.isEmpty(knownName)) {
            return knownName;
        } else if (!TextUtils.isEmpty(fullName)) {
            return fullName;
        } else if (!TextUtils.isEmpty(lastName)) {
            return TextUtils.isEmpty(firstName) ? lastName : firstName + " " + lastName;
        } else if (names != null && !names.isEmpty()) return names.get(0);
        else return "";
    }

    /**
     * Uses the fallback getters, so it also works for players known only through names: "Ann Bo
     * Lee" gives "A. Bo". With no first name it returns the last name alone, which may be "".
     */
    public String getShortName() {
        String firstname = getFirstName();
        String lastname = getLastName();
        return !TextUtils.isEmpty(firstname) ? firstname.charAt(0) + ". " + lastname : lastname;
    }

    /**
     * Uses the raw fields, not the fallbacks, and puts a space between the two letters, so Ann and
     * Lee give "A L". If either field is empty the result is "".
     */
    public String getNameInitials() {
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            return firstName.charAt(0) + " " + lastName.charAt(0);
        }
        return "";
    }

    /**
     * Uses the raw fields only and returns "" unless both firstName and lastName are set.
     */
    public String getLongName() {
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            return firstName + " " + lastName;
        }
        return "";
    }

    public String getKnownName() {
        return knownName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setKnownName(String knownName) {
        this.knownName = knownName;
    }

    /**
     * A null number leaves num at -1, so getNumber shows nothing. fullName and names stay unset.
     */
    public static Player newInstance(LiveMatchOld.LiveMatchTeamPlayer liveMatchTeamPlayer, String teamId, String imageVersion) {
        Player player = new Player();
        player.setId(String.valueOf(liveMatchTeamPlayer.getPlayerId()));
        player.setP(liveMatchTeamPlayer.getPosition());
        if (liveMatchTeamPlayer.getNumber() != null) {
            player.setNum(liveMatchTeamPlayer.getNumber());
        }
        player.setFirstName(liveMatchTeamPlayer.getFirstName());
        player.setLastName(liveMatchTeamPlayer.getLastName());
        player.setTeamId(teamId);
        player.setImageVersion(imageVersion);
        player.setKnownName(liveMatchTeamPlayer.getKnownName());
        return player;
    }

    /**
     * Here the number goes straight to setNum, and the team id and image version come from the
     * record itself.
     */
    public static Player newInstance(LiveMatchOld.LiveMatchLineUpsStatsTablePlayer liveMatchLineUpsStatsTablePlayer) {
        Player player = new Player();
        player.setId(String.valueOf(liveMatchLineUpsStatsTablePlayer.getPlayerId()));
        player.setP(liveMatchLineUpsStatsTablePlayer.getPosition());
        player.setNum(liveMatchLineUpsStatsTablePlayer.getNum());
        player.setFirstName(liveMatchLineUpsStatsTablePlayer.getFirstName());
        player.setLastName(liveMatchLineUpsStatsTablePlayer.getLastName());
        player.setTeamId(liveMatchLineUpsStatsTablePlayer.getTeamId());
        player.setImageVersion(liveMatchLineUpsStatsTablePlayer.getImageVersion());
        player.setKnownName(liveMatchLineUpsStatsTablePlayer.getKnownName());
        return player;
    }

}
