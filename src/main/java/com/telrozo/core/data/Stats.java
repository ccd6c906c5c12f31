/*
 * Wraps the stats feed's JSON as a single text column; getContentValues writes it, and nothing
 * here reads it back or parses it.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.net.Uri;

import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * The raw JSON of the stats feed, as StatsSyncService stores it.
 */
public class Stats implements DbObject {

    /**
     * Null until setStatsJson is called; a null value is put into the ContentValues as is.
     */
    private String statsJson;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String STATS_JSON = "statsJson";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/stats");
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.STATS_JSON, statsJson);
        return values;
    }

    public String getStatsJson() {
        return statsJson;
    }

    public void setStatsJson(String statsJson) {
        this.statsJson = statsJson;
    }
}
