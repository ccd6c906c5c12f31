/*
 * Holds the TV guide's JSON as a string, writes it to and reads it from a single content-provider
 * column, and leaves turning it into a TVGuideOld through Parser until it is asked for.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * The TV-guide feed's content, stored as one JSON row and parsed on first use.
 */
public class TVGuide implements DbObject {

    private String json;

    /**
     * Only json reaches the table; this parsed copy lives in memory and is rebuilt after every
     * load.
     */
    private TVGuideOld tvGuideOld;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String JSON = "json";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/tvguide");
    }

    public static final Function<Cursor, TVGuide> WRAP_CURSOR = new Function<Cursor, TVGuide>() {
        @Override
        public TVGuide apply(Cursor cursor) {
            // An empty cursor still yields a TVGuide, with null json, so callers never get null
            // here.
            TVGuide tvGuide = new TVGuide();
            if (cursor.moveToFirst()) {
                tvGuide.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
            }
            return tvGuide;
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.JSON, json);
        return values;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
        // Clearing the cache makes the next getTVGuideOld parse the new text instead of returning
        // the old guide.
        tvGuideOld = null;
    }

    /**
     * Parsed on first call and then cached; null when there is no guide or it does not parse.
     */
    public TVGuideOld getTVGuideOld() {
        // A null parse result is not remembered, so each later call parses again.
        if (tvGuideOld == null) {
            tvGuideOld = Parser.parseTVGuide(json);
        }
        return tvGuideOld;
    }
}
