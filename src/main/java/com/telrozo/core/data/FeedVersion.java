/*
 * Pairs a feed key with a numeric version and turns the pair into content values for the
 * feedversion content URI.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.net.Uri;

import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Model object representing local api version.
 */
@SuppressWarnings("unused") // contract class could have unused fields
public class FeedVersion implements DbObject {

    private String feedKey;
    /**
     * Holds 0 until setVersion is called, and is stored in an INTEGER column.
     */
    private long version;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String FEED_KEY = "feedKey";

        @Column(Column.Type.INTEGER)
        String VERSION = "version";
        
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/feedversion");
    }

    /**
     * Both fields are always written, so a key that was never set is stored as null.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.FEED_KEY, feedKey);
        values.put(Db.VERSION, version);

        return values;
    }

    public String getFeedKey() {
        return feedKey;
    }

    public void setFeedKey(String feedKey) {
        this.feedKey = feedKey;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
