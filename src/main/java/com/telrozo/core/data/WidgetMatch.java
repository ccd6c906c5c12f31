/*
 * Represents one match for the scores widget, filled from the widget feed by the JSON parser,
 * saved as a row through getContentValues and read back by parseCursor. Both conversions carry the
 * same eleven values, so a match survives a round trip unchanged. The one difference is that
 * startTime is stored in the timeString column. There are no setters, so the fields change only
 * through parsing or parseCursor.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * A match as the scores widget shows it. The state is "s" (scheduled), "l" (live) or "c"
 * (completed); the quarter string is the live clock, e.g. "2nd half 63'".
 */
@JsonObject
public class WidgetMatch implements DbObject {
    @JsonField(name = "id")
    String id;
    /**
     * The team ids stay -1 when the feed has no such field, and they are saved and reloaded as -1.
     */
    @JsonField(name = "homeTeamID")
    int homeTeamId = -1;
    @JsonField(name = "awayTeamID")
    int awayTeamId = -1;
    @JsonField(name = "homeTeamName")
    String homeTeamName;
    @JsonField(name = "awayTeamName")
    String awayTeamName;
    /**
     * Scores are kept as text exactly as the feed gives them; nothing here converts them to
     * numbers.
     */
    @JsonField(name = "homeScore")
    String homeScore;
    @JsonField(name = "awayScore")
    String awayScore;
    @JsonField(name = "startTime")
    String startTime;
    @JsonField(name = "venueName")
    String venueName;
    @JsonField(name = "quarterString")
    String quarterString;
    @JsonField(name = "state")
    String state;

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        /**
         * Column names are camelCase while the JSON keys differ, e.g. homeTeamID, so a column name
         * and its JSON key are separate strings to keep in step.
         */
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.INTEGER)
        String HOME_TEAM_ID = "homeTeamId";
        @Column(Column.Type.INTEGER)
        String AWAY_TEAM_ID = "awayTeamId";
        @Column(Column.Type.TEXT)
        String HOME_TEAM_NAME = "homeTeamName";
        @Column(Column.Type.TEXT)
        String AWAY_TEAM_NAME = "awayTeamName";
        @Column(Column.Type.TEXT)
        String HOME_SCORE = "homeScore";
        @Column(Column.Type.TEXT)
        String AWAY_SCORE = "awayScore";
        /**
         * The start time; its "yyyy-MM-ddTHH:mm:ssZ" form sorts by time.
         */
        @Column(Column.Type.TEXT)
        String TIME_STRING = "timeString";
        @Column(Column.Type.TEXT)
        String VENUE_NAME = "venueName";
        @Column(Column.Type.TEXT)
        String QUARTER_STRING = "quarterString";
        @Column(Column.Type.TEXT)
        String STATE = "state";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/widgetmatch");
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.HOME_TEAM_ID, homeTeamId);
        values.put(Db.AWAY_TEAM_ID, awayTeamId);
        values.put(Db.HOME_TEAM_NAME, homeTeamName);
        values.put(Db.AWAY_TEAM_NAME, awayTeamName);
        values.put(Db.HOME_SCORE, homeScore);
        values.put(Db.AWAY_SCORE, awayScore);
        // The field startTime is stored under TIME_STRING, and parseCursor reads that same column
        // back into startTime, so both places must change together.
        values.put(Db.TIME_STRING, startTime);
        values.put(Db.VENUE_NAME, venueName);
        values.put(Db.QUARTER_STRING, quarterString);
        // state is stored as the feed's one-letter code without checking it.
        values.put(Db.STATE, state);
        return values;
    }

    /**
     * Reads the current row without moving the cursor.
     */
    public static WidgetMatch parseCursor(Cursor cursor) {
        // Reads the row the cursor is on and never moves it, so reading several rows needs the
        // caller to move the cursor between calls. Every column must be in the projection, since
        // each is found by name.
        WidgetMatch match = new WidgetMatch();
        match.id = cursor.getString(cursor.getColumnIndex(Db.ID));
        // getInt returns the stored int, so a -1 written for a missing team id comes back as -1.
        match.homeTeamId = cursor.getInt(cursor.getColumnIndex(Db.HOME_TEAM_ID));
        match.awayTeamId = cursor.getInt(cursor.getColumnIndex(Db.AWAY_TEAM_ID));
        match.homeTeamName = cursor.getString(cursor.getColumnIndex(Db.HOME_TEAM_NAME));
        match.awayTeamName = cursor.getString(cursor.getColumnIndex(Db.AWAY_TEAM_NAME));
        match.homeScore = cursor.getString(cursor.getColumnIndex(Db.HOME_SCORE));
        match.awayScore = cursor.getString(cursor.getColumnIndex(Db.AWAY_SCORE));
        match.startTime = cursor.getString(cursor.getColumnIndex(Db.TIME_STRING));
        match.venueName = cursor.getString(cursor.getColumnIndex(Db.VENUE_NAME));
        match.quarterString = cursor.getString(cursor.getColumnIndex(Db.QUARTER_STRING));
        match.state = cursor.getString(cursor.getColumnIndex(Db.STATE));
        return match;
    }

    public String getId() {
        return id;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getQuarterString() {
        return quarterString;
    }

    public String getState() {
        return state;
    }
}
