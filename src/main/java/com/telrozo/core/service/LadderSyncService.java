/*
 * Converts each entry of the feed's ladders array into one row: the competition id and title as
 * text, and tabs, rows, legend and sort kept as JSON text. Every row is built before the table is
 * touched. A missing required key therefore throws while the old ladders are still stored. The
 * table is then emptied and refilled in one bulk insert.
 */
package com.telrozo.core.service;

import android.content.ContentValues;

import com.telrozo.core.data.Ladder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the ladder feed: one ladder per competition. Each ladder's tabs, rows, legend and sort
 * orders are stored as JSON and parsed when shown.
 */
public class LadderSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "ladder";
    public static final String FEED_VERSION = "3";

    public LadderSyncService() {
        super(LadderSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        JSONArray ladders = content.getJSONArray("ladders");
        List<ContentValues> values = new ArrayList<>();
        for (int i = 0; i < ladders.length(); i++) {
            JSONObject ladder = ladders.getJSONObject(i);
            ContentValues row = new ContentValues();
            // getString and getJSONArray throw when the key is absent. title uses optString, so a
            // missing title does not stop the sync.
            row.put(Ladder.Db.COMPETITION_ID, ladder.getString("competitionID"));
            row.put(Ladder.Db.TITLE, ladder.optString("title"));
            row.put(Ladder.Db.TABS_JSON, ladder.getJSONArray("tabs").toString());
            row.put(Ladder.Db.SECTIONS_JSON, ladder.getJSONArray("rows").toString());
            // legend is optional: when it is missing or not an array, the column is stored as SQL
            // null instead of throwing.
            row.put(Ladder.Db.LEGEND_JSON, ladder.optJSONArray("legend") != null ? ladder.getJSONArray("legend").toString() : null);
            row.put(Ladder.Db.SORT_JSON, ladder.getJSONArray("sort").toString());
            values.add(row);
        }
        // An empty ladders array still runs the delete, leaving no ladders stored.
        getContentResolver().delete(Ladder.Db.CONTENT_URI, null, null);
        getContentResolver().bulkInsert(Ladder.Db.CONTENT_URI, values.toArray(new ContentValues[values.size()]));
        return true;
    }
}
