/*
 * Maps one injury row to and from the content provider table in Db; the row is keyed by playerId
 * and has two further text columns, i and d. Two Guava functions turn a Cursor into an Injury.
 * WRAP_CURSOR suits a fresh query result, and TRANSFORM_CURSOR suits a cursor the caller has
 * already positioned.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public class Injury implements DbObject {

    private String playerId;
    private String i;
    private String d;

    /**
     * Moves to the first row itself. When the cursor has no rows it returns an empty Injury with
     * all fields null, so callers never get null.
     */
    public static final Function<Cursor, Injury> WRAP_CURSOR = new Function<Cursor, Injury>() {
        @Override
        public Injury apply(Cursor input) {
            return input.moveToFirst()
                    ? parseCursor(input)
                    : new Injury();
        }
    };

    /**
     * Does not move the cursor; it reads whatever row is current, which suits per-row mapping
     * while iterating.
     */
    public static final Function<Cursor, Injury> TRANSFORM_CURSOR = new Function<Cursor, Injury>() {
        @Override
        public Injury apply(Cursor input) {
            return parseCursor(input);
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.PLAYER_ID, playerId);
        values.put(Db.I, i);
        values.put(Db.D, d);
        return values;
    }

    /**
     * Each of the three Db columns must be present in the cursor's projection.
     */
    public static Injury parseCursor(Cursor cursor) {
        Injury injury = new Injury();
        injury.setPlayerId(cursor.getString(cursor.getColumnIndex(Db.PLAYER_ID)));
        injury.setI(cursor.getString(cursor.getColumnIndex(Db.I)));
        injury.setD(cursor.getString(cursor.getColumnIndex(Db.D)));
        return injury;
    }

    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String PLAYER_ID = "playerId";
        @Column(Column.Type.TEXT)
        String I = "i";
        @Column(Column.Type.TEXT)
        String D = "d";
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/injury");
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
