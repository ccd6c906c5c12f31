/*
 * Keeps head-to-head player stats as raw JSON in the headtoheadplayer content provider, keyed by a
 * players-id string, and turns that JSON into stat tables on first request. WRAP_CURSOR reads the
 * first row of a query, or gives an empty instance when there is none. getStatTables parses
 * through Parser and caches the tables.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.util.ArrayList;

/**
 * Model object representing head to head stats of players.
 */
@SuppressWarnings("unused") // contract class could have unused fields
public class HeadToHeadPlayer implements DbObject {

    private String playersIds;

    private String json;

    /**
     * Built lazily from json and never written to the database.
     */
    private ArrayList<VisualStatStyles.BaseFeedItem> statTables;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String PLAYERS_IDS = "playersIds";

        @Column(Column.Type.TEXT)
        String JSON = "json";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/headtoheadplayer");
    }

    public static final Function<Cursor, HeadToHeadPlayer> WRAP_CURSOR = new Function<Cursor, HeadToHeadPlayer>() {
        @Override
        public HeadToHeadPlayer apply(Cursor cursor) {
            HeadToHeadPlayer headToHeadPlayer;
            // An empty cursor yields an instance whose ids and json are null, not a null result.
            if (cursor.moveToFirst()) {
                headToHeadPlayer = parseCursor(cursor);
            } else {
                headToHeadPlayer = new HeadToHeadPlayer();
            }
            return headToHeadPlayer;
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.PLAYERS_IDS, playersIds);
        values.put(Db.JSON, json);
        return values;
    }

    /**
     * Needs a cursor that is already on a row; only the ids and json columns are read.
     */
    public static HeadToHeadPlayer parseCursor(Cursor cursor) {
        HeadToHeadPlayer headToHeadPlayer = new HeadToHeadPlayer();
        headToHeadPlayer.setPlayersIds(cursor.getString(cursor.getColumnIndex(Db.PLAYERS_IDS)));
        headToHeadPlayer.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return headToHeadPlayer;
    }

    public String getPlayersIds() {
        return playersIds;
    }

    public void setPlayersIds(String playersIds) {
        this.playersIds = playersIds;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getStatTables() {
        // Parsing happens once, and the cached list is returned after that even if setJson is
        // called later. If the parser returns null, the next call tries again.
        if (statTables == null) {
            statTables = Parser.parseHeadToHeadTables(json);
        }
        return statTables;
    }
}
