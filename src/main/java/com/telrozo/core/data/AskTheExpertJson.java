/*
 * Wraps the ask-the-expert feed as raw JSON. The JSON is stored in a single content-provider row,
 * read back from a cursor, passed between components as a parcel and parsed into feed content on
 * demand. WRAP_CURSOR and parseCursor turn query results into instances, getContentValues writes
 * the JSON under a fixed id, and getAskTheExpert converts it with LoganSquare.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Function;
import com.telrozo.core.data.response.AskTheExpertResponse;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;

import timber.log.Timber;

/**
 * Model object representing ask the expert json.
 */
@SuppressWarnings("unused") // contract class could have unused fields
public class AskTheExpertJson implements DbObject, Parcelable {

    private String json;

    private AskTheExpertResponse.AskTheExpertFeedContent expertFeedContent;

    public AskTheExpertJson() {
    }

    /**
     * Only the first row is read; an empty cursor yields an instance whose json is null rather
     * than a null result.
     */
    public static final Function<Cursor, AskTheExpertJson> WRAP_CURSOR = new Function<Cursor, AskTheExpertJson>() {
        @Override
        public AskTheExpertJson apply(Cursor cursor) {
            AskTheExpertJson expert;
            if (cursor.moveToFirst()) {
                expert = parseCursor(cursor);
            } else {
                expert = new AskTheExpertJson();
            }
            return expert;
        }
    };

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {

        @Column(Column.Type.TEXT)
        String ID = "id";

        @Column(Column.Type.TEXT)
        String JSON = "json";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/askexpert");

    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.JSON, json);
        // The id is always 1, so every save carries the same id.
        values.put(Db.ID, "1"); //Only one value now

        return values;
    }

    /**
     * Expects the cursor to be on a row already and reads only the json column.
     */
    public static AskTheExpertJson parseCursor(Cursor cursor) {
        AskTheExpertJson expertJson = new AskTheExpertJson();
        expertJson.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return expertJson;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public AskTheExpertResponse.AskTheExpertFeedContent getAskTheExpert() {
        try {
            // The field is checked first, but a freshly parsed result is returned without being
            // stored. While the field stays null, the JSON is therefore parsed again on each call.
            if (expertFeedContent == null) {
                return LoganSquare.parse(json, AskTheExpertResponse.AskTheExpertFeedContent.class);
            }

        } catch (IOException e) {
            // On a parse failure this falls through and returns the field, which was null to reach
            // the parse.
            Timber.e(e, "Can't parse experts");
        }
        return expertFeedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON goes into the parcel; the private constructor below must read it back in
        // the same order.
        dest.writeString(this.json);
    }

    private AskTheExpertJson(Parcel in) {
        this.json = in.readString();
    }

    public static Parcelable.Creator<AskTheExpertJson> CREATOR = new Parcelable.Creator<AskTheExpertJson>() {
        public AskTheExpertJson createFromParcel(Parcel source) {
            return new AskTheExpertJson(source);
        }

        public AskTheExpertJson[] newArray(int size) {
            return new AskTheExpertJson[size];
        }
    };

}
