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
 * A player's profile feed: the tabs, headers and match history, parsed from its JSON on first use.
 * Stored as the raw JSON of its feed, one row per player.
 */
public class PlayerProfile implements DbObject {

    private final String playerId;

    private final String profileJson;

    private PlayerProfileDataOld playerProfileData;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String PLAYER_ID = "playerId";

        @Column(Column.Type.TEXT)
        String PROFILE_JSON = "profileJson";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/playerprofile");
    }

    /**
     * Reads only the first row; null when there is none.
     */
    public static final Function<Cursor, PlayerProfile> WRAP_CURSOR = new Function<Cursor, PlayerProfile>() {
        @Override
        public PlayerProfile apply(Cursor cursor) {
            return cursor.moveToFirst() ? new PlayerProfile(cursor.getString(cursor.getColumnIndex(Db.PLAYER_ID)),
                    cursor.getString(cursor.getColumnIndex(Db.PROFILE_JSON))) : null;
        }
    };

    public PlayerProfile(String playerId, String profileJson) {
        this.playerId = playerId;
        this.profileJson = profileJson;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.PLAYER_ID, playerId);
        values.put(Db.PROFILE_JSON, profileJson);
        return values;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getProfileJson() {
        return profileJson;
    }

    /**
     * Parsed on first call and then cached; null when the JSON does not parse.
     */
    public PlayerProfileDataOld getPlayerProfileData() {
        if (playerProfileData == null) {
            playerProfileData = Parser.parsePlayerProfileTabData(profileJson);
        }
        return playerProfileData;
    }
}
