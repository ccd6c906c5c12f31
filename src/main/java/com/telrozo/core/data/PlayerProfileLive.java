/*
 * Holds one player's profile for one match as feed JSON, saved as a row of three text columns and
 * read back through WRAP_CURSOR or parseCursor. getPlayerProfileData builds the parsed form lazily
 * and keeps it in playerProfileData. setProfileJson clears that cache, so the cache never outlives
 * the text it came from. Only the three strings reach the database, so the parsed object is
 * rebuilt after each load.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.telrozo.core.data.types.PlayerProfileDataOld;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * A player's live profile during one match, stored as the raw JSON of its feed.
 */
public class PlayerProfileLive implements DbObject {

    private String playerId;

    private String matchId;

    private String profileJson;

    /**
     * Cache of the parsed profile; null means it has not been parsed yet or the last parse failed.
     */
    private PlayerProfileDataOld playerProfileData;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String PLAYER_ID = "playerId";

        @Column(Column.Type.TEXT)
        String MATCH_ID = "matchId";

        @Column(Column.Type.TEXT)
        String PROFILE_JSON = "profileJson";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/playerprofilelive");
    }

    /**
     * Reads only the first row; null when there is none.
     */
    public static final Function<Cursor, PlayerProfileLive> WRAP_CURSOR = new Function<Cursor, PlayerProfileLive>() {
        @Override
        public PlayerProfileLive apply(Cursor cursor) {
            // moveToFirst returns false on an empty cursor, so no row yields null instead of a
            // read from an invalid position.
            return cursor.moveToFirst() ? parseCursor(cursor) : null;
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.PLAYER_ID, playerId);
        values.put(Db.MATCH_ID, matchId);
        values.put(Db.PROFILE_JSON, profileJson);
        return values;
    }

    /**
     * Reads the row the cursor is already on, so callers other than WRAP_CURSOR must position it
     * first.
     */
    public static PlayerProfileLive parseCursor(Cursor cursor) {
        PlayerProfileLive profile = new PlayerProfileLive();
        profile.setPlayerId(cursor.getString(cursor.getColumnIndex(Db.PLAYER_ID)));
        profile.setMatchId(cursor.getString(cursor.getColumnIndex(Db.MATCH_ID)));
        profile.setProfileJson(cursor.getString(cursor.getColumnIndex(Db.PROFILE_JSON)));
        return profile;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getProfileJson() {
        return profileJson;
    }

    public void setProfileJson(String profileJson) {
        this.profileJson = profileJson;
        // Clearing the cache here makes the next getPlayerProfileData parse the new JSON instead
        // of returning the profile built from the old one.
        playerProfileData = null;
    }

    /**
     * Parsed on first call and then cached; null when the JSON does not parse.
     */
    public PlayerProfileDataOld getPlayerProfileData() {
        if (playerProfileData == null) {
            // A failed parse stores null, so each later call tries parsing again.
            playerProfileData = Parser.parsePlayerProfileTabData(profileJson);
        }
        return playerProfileData;
    }
}
