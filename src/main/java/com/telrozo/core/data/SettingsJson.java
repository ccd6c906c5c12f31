package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Function;
import com.telrozo.core.data.response.SettingsResponse;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;
import java.io.Serializable;

import timber.log.Timber;

/**
 * The settings feed's content, stored as one JSON row and parsed on first use. It travels as an
 * intent extra as its JSON and is parsed again on the other side.
 */
public class SettingsJson implements DbObject, Serializable {

    private String id;

    private String json;

    private transient SettingsResponse settings;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";

        @Column(Column.Type.TEXT)
        String JSON = "json";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/settingsjson");
    }

    /**
     * Reads only the first row. An empty cursor yields an empty instance rather than null.
     */
    public static final Function<Cursor, SettingsJson> WRAP_CURSOR = new Function<Cursor, SettingsJson>() {
        @Override
        public SettingsJson apply(Cursor cursor) {
            return cursor.moveToFirst() ? parseCursor(cursor) : new SettingsJson();
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.JSON, json);
        return values;
    }

    public static SettingsJson parseCursor(Cursor cursor) {
        SettingsJson settingsJson = new SettingsJson();
        settingsJson.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        settingsJson.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return settingsJson;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
        settings = null;
    }

    /**
     * Parsed on first call and then cached. With no JSON, or JSON that does not parse, an empty
     * settings object is returned.
     */
    public SettingsResponse getSettings() {
        if (settings == null) {
            try {
                settings = json == null ? null : LoganSquare.parse(json, SettingsResponse.class);
            } catch (IOException e) {
                Timber.e(e, "Can't parse settings");
            }
            if (settings == null) {
                settings = new SettingsResponse();
            }
        }
        return settings;
    }
}
