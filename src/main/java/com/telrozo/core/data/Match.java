/*
 * Holds one fixture match as LoganSquare parses it from the fixture feed, and moves it to and from
 * rows of a ProviGen content-provider table. getContentValues writes every stored column,
 * flattening the venue into two columns and the tipping list into a JSON string. parseCursor,
 * which TRANSFORM_CURSOR also uses, rebuilds a Match from whatever columns a cursor carries and
 * reverses both steps. QuickScore carries only the state, score and clock columns, so writing its
 * values changes those five columns of a row and no others; getQs builds one from a match. The
 * attached live and preview feeds and the clicked flag are kept only in memory and never reach the
 * table.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Function;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.data.types.PreviewMatchOld;
import com.telrozo.core.data.types.Tipping;
import com.telrozo.core.util.DateUtils;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * A match of the fixture. The short names are the fixture feed's keys: h and a are the home and
 * away team ids, hs and as their scores, s the UTC start time, ms the match state ("s" scheduled,
 * "l" live, "c" completed), cs and csf the short and full clock strings. The live and preview
 * feeds are attached in memory by the match screens.
 */
@JsonObject
public class Match implements DbObject, Serializable {
    /**
     * The state codes are matched against ms ignoring case, so "C" counts as completed and "L" as
     * live.
     */
    public static final String STATE_SCHEDULED = "s";
    public static final String STATE_LIVE = "l";
    public static final String STATE_COMPLETED = "c";

    @JsonField(name = "id")
    String id;
    /**
     * A team id stays -1 when the feed omits h or a, and parseCursor also keeps -1 when the
     * projection lacks the column.
     */
    @JsonField(name = "h")
    int h = -1;
    @JsonField(name = "a")
    int a = -1;
    @JsonField(name = "hs")
    String hs;
    @JsonField(name = "as")
    String as;
    @JsonField(name = "s")
    String s;
    @JsonField(name = "ms")
    String ms;
    @JsonField(name = "cs")
    String cs;
    @JsonField(name = "csf")
    String csf;
    @JsonField(name = "competitionId")
    String competitionId;
    @JsonField(name = "roundId")
    String roundId;
    @JsonField(name = "date")
    String date;
    @JsonField(name = "venue")
    Venue venue;
    @JsonField(name = "tipping")
    List<Tipping> tipping;

    /**
     * This field is not transient, so Java serialization of a Match includes the attached live
     * feed. previewMatch and clicked are transient, so they come back as null and false after
     * deserialization.
     */
    LiveMatchOld liveMatch;
    transient PreviewMatchOld previewMatch;
    transient boolean clicked;

    public Match() {
    }

    /**
     * The columns the fixture lists read; parseCursor needs all of them.
     */
    public static final String[] PROJECTION_FIXTURE = new String[]{
            Db.ID, Db.H, Db.A, Db.HS, Db.AS, Db.S, Db.MS, Db.CS, Db.CSF, Db.COMPETITION_ID,
            Db.ROUND_ID, Db.DATE, Db.VENUE_NAME, Db.VENUE_LOCATION, Db.TIPPING_JSON};

    /**
     * Reads the current row without moving the cursor.
     */
    public static final Function<Cursor, Match> TRANSFORM_CURSOR = new Function<Cursor, Match>() {
        @Override
        public Match apply(Cursor cursor) {
            // This delegates to parseCursor, so the transform and direct reads build a Match the
            // same way.
            return parseCursor(cursor);
        }
    };

    /**
     * The Java constants HS and AS map to the columns homeScore and awayScore. Every other column
     * name equals its feed key or field name.
     */
    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.INTEGER)
        String H = "h";
        @Column(Column.Type.INTEGER)
        String A = "a";
        @Column(Column.Type.TEXT)
        String HS = "homeScore";
        @Column(Column.Type.TEXT)
        String AS = "awayScore";
        @Column(Column.Type.TEXT)
        String S = "s";
        @Column(Column.Type.TEXT)
        String MS = "ms";
        @Column(Column.Type.TEXT)
        String CS = "cs";
        @Column(Column.Type.TEXT)
        String CSF = "csf";
        @Column(Column.Type.TEXT)
        String COMPETITION_ID = "competitionId";
        @Column(Column.Type.TEXT)
        String ROUND_ID = "roundId";
        @Column(Column.Type.TEXT)
        String DATE = "date";
        @Column(Column.Type.TEXT)
        String VENUE_NAME = "venueName";
        @Column(Column.Type.TEXT)
        String VENUE_LOCATION = "venueLocation";
        @Column(Column.Type.TEXT)
        String TIPPING_JSON = "tippingJson";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/match");
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.H, h);
        values.put(Db.A, a);
        values.put(Db.HS, hs);
        values.put(Db.AS, as);
        values.put(Db.S, s);
        values.put(Db.MS, ms);
        values.put(Db.CS, cs);
        values.put(Db.CSF, csf);
        values.put(Db.COMPETITION_ID, competitionId);
        values.put(Db.ROUND_ID, roundId);
        values.put(Db.DATE, date);
        // The venue is flattened into two columns. A null venue stores both as null, and
        // parseCursor then leaves venue null.
        values.put(Db.VENUE_NAME, venue != null ? venue.getName() : null);
        values.put(Db.VENUE_LOCATION, venue != null ? venue.getLocation() : null);
        // When tipping is null, the key is left out entirely rather than put as null. An update
        // with these values therefore keeps the stored tipping JSON, while an insert leaves that
        // column empty.
        if (tipping != null) {
            try {
                values.put(Db.TIPPING_JSON, LoganSquare.serialize(tipping, Tipping.class));
            } catch (IOException e) {
                // A serialization failure is only logged, and the values are returned without the
                // tipping column.
                Timber.e(e, "Can't serialize tipping");
            }
        }
        return values;
    }

    /**
     * Reads the current row without moving the cursor. Columns left out of the projection keep
     * their defaults.
     */
    public static Match parseCursor(Cursor cursor) {
        Match match = new Match();
        // getString returns null for a column missing from the projection, so a narrow projection
        // yields a Match with null fields rather than an exception.
        match.id = getString(cursor, Db.ID);
        // Integer columns are checked by index, so a missing column leaves the -1 default in place
        // instead of reading a value.
        int index = cursor.getColumnIndex(Db.H);
        if (index != -1) match.h = cursor.getInt(index);
        index = cursor.getColumnIndex(Db.A);
        if (index != -1) match.a = cursor.getInt(index);
        match.hs = getString(cursor, Db.HS);
        match.as = getString(cursor, Db.AS);
        match.s = getString(cursor, Db.S);
        match.ms = getString(cursor, Db.MS);
        match.cs = getString(cursor, Db.CS);
        match.csf = getString(cursor, Db.CSF);
        match.competitionId = getString(cursor, Db.COMPETITION_ID);
        match.roundId = getString(cursor, Db.ROUND_ID);
        match.date = getString(cursor, Db.DATE);
        String venueName = getString(cursor, Db.VENUE_NAME);
        // A venue is rebuilt only when the name is non-null. For example, a row with venueLocation
        // "Sydney" but a null venueName gets no venue at all.
        if (venueName != null) {
            match.venue = new Venue(venueName, getString(cursor, Db.VENUE_LOCATION));
        }
        String tippingJson = getString(cursor, Db.TIPPING_JSON);
        // Null or empty JSON skips parsing. A parse failure is logged and tipping stays null, so
        // the match still loads without its tips.
        if (!TextUtils.isEmpty(tippingJson)) {
            try {
                match.tipping = LoganSquare.parseList(tippingJson, Tipping.class);
            } catch (IOException e) {
                Timber.e(e, "Can't parse tipping");
            }
        }
        return match;
    }

    private static String getString(Cursor cursor, String column) {
        // getColumnIndex gives -1 for a column the cursor does not carry, and that case is
        // returned as null instead of being read.
        int index = cursor.getColumnIndex(column);
        return index == -1 ? null : cursor.getString(index);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public String getHs() {
        return hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

    public String getAs() {
        return as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    /**
     * The start time, parsed from the UTC string s; null when s is missing or malformed.
     */
    public Date getDateTime() {
        return DateUtils.parseStringToDate(s);
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getCsf() {
        return csf;
    }

    public void setCsf(String csf) {
        this.csf = csf;
    }

    /**
     * The match's current quick score: the state, scores and clock as last stored.
     */
    public QuickScore getQs() {
        // This builds a new QuickScore from the five fields, so changing it later leaves the match
        // untouched. For example, a match with ms "l", hs "2" and as "1" gives a QuickScore with
        // those same values and the same clock strings.
        QuickScore qs = new QuickScore();
        qs.ms = ms;
        qs.hs = hs;
        qs.as = as;
        qs.cs = cs;
        qs.csf = csf;
        return qs;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    /**
     * The match day as "yyyy-MM-dd", the id of its date round.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public List<Tipping> getTipping() {
        return tipping;
    }

    public void setTipping(List<Tipping> tipping) {
        this.tipping = tipping;
    }

    public boolean isCompleted() {
        // A null ms gives false, because the constant is the receiver of equalsIgnoreCase.
        return STATE_COMPLETED.equalsIgnoreCase(ms);
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public LiveMatchOld getLiveMatch() {
        return liveMatch;
    }

    public void setLiveMatch(LiveMatchOld liveMatch) {
        this.liveMatch = liveMatch;
    }

    public PreviewMatchOld getPreviewMatch() {
        return previewMatch;
    }

    public void setPreviewMatch(PreviewMatchOld previewMatch) {
        this.previewMatch = previewMatch;
    }

    public boolean isLiveMatchLoaded() {
        return liveMatch != null;
    }

    public boolean isPreviewMatchLoaded() {
        return previewMatch != null;
    }

    /**
     * True while the match is being played and its live feed is attached.
     */
    public boolean isLiveDataAttached() {
        // Both conditions must hold. A completed match that still has its live feed attached
        // returns false, as does a live match whose feed has not been attached yet;
        // isLiveMatchLoaded checks the feed alone.
        return liveMatch != null && STATE_LIVE.equalsIgnoreCase(ms);
    }

    /**
     * Where a match is played.
     */
    @JsonObject
    public static class Venue implements Serializable {
        @JsonField(name = "name")
        String name;
        @JsonField(name = "location")
        String location;

        public Venue() {
        }

        public Venue(String name, String location) {
            this.name = name;
            this.location = location;
        }

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }
    }

    /**
     * The part of a match that the quick-scores feed refreshes. Its values update the match row of
     * the same id.
     */
    @JsonObject
    public static class QuickScore implements DbObject, Serializable {
        @JsonField(name = "ms")
        public String ms;
        @JsonField(name = "hs")
        public String hs;
        @JsonField(name = "as")
        public String as;
        @JsonField(name = "cs")
        public String cs;
        @JsonField(name = "csf")
        public String csf;

        /**
         * Only these five columns are put, so an update keeps the row's id, teams, venue, date and
         * tipping. A null field is put as null and clears the stored value.
         */
        @Override
        public ContentValues getContentValues() {
            ContentValues values = new ContentValues();
            values.put(Db.MS, ms);
            values.put(Db.HS, hs);
            values.put(Db.AS, as);
            values.put(Db.CS, cs);
            values.put(Db.CSF, csf);
            return values;
        }
    }
}
