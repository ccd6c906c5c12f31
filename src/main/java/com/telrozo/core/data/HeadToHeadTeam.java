/*
 * Keeps head-to-head team stats as raw JSON in the headtoheadteam content provider under a
 * team-ids string. Instances are built from query cursors, and the JSON is parsed into cached stat
 * tables the first time they are asked for.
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
 * Model object representing head to head stats of teams.
 */
@SuppressWarnings("unused") // contract class could have unused fields
public class HeadToHeadTeam implements DbObject {

    private String teamsIds;

    private String json;

    private ArrayList<VisualStatStyles.BaseFeedItem> statTables;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        /**
         * The column's actual name is teamsId, the constant's value, not the constant's field
         * name.
         */
        @Column(Column.Type.TEXT)
        String TEAMS_IDS = "teamsId";

        @Column(Column.Type.TEXT)
        String JSON = "json";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/headtoheadteam");
    }

    public static final Function<Cursor, HeadToHeadTeam> WRAP_CURSOR = new Function<Cursor, HeadToHeadTeam>() {
        @Override
        public HeadToHeadTeam apply(Cursor cursor) {
            HeadToHeadTeam headToHeadTeam;
            // Only the first row is used; with no rows the result is an instance with null ids and
            // json.
            if (cursor.moveToFirst()) {
                headToHeadTeam = parseCursor(cursor);
            } else {
                headToHeadTeam = new HeadToHeadTeam();
            }
            return headToHeadTeam;
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.TEAMS_IDS, teamsIds);
        values.put(Db.JSON, json);
        return values;
    }

    /**
     * Reads the current row, so the cursor must already be positioned on it.
     */
    public static HeadToHeadTeam parseCursor(Cursor cursor) {
        HeadToHeadTeam headToHeadTeam = new HeadToHeadTeam();
        headToHeadTeam.setTeamsIds(cursor.getString(cursor.getColumnIndex(Db.TEAMS_IDS)));
        headToHeadTeam.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return headToHeadTeam;
    }

    public String getTeamsIds() {
        return teamsIds;
    }

    public void setTeamsIds(String teamsIds) {
        this.teamsIds = teamsIds;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getStatTables() {
        // The tables are parsed from json on the first call and reused after that. setJson does
        // not reset them, and a null parse result is retried on the next call.
        if (statTables == null) {
            statTables = Parser.parseHeadToHeadTables(json);
        }
        return statTables;
    }
}
