/*
 * Content provider that creates one SQLite table per listed contract and routes news queries to
 * the Room database. The contract list goes to BaseContentProvider through createContacts.
 * onCreate builds each table and makes feedKey unique only on feedversion. query sends the news
 * URI to Room and every other URI to the base provider.
 */
package com.telrozo.core.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Almanac;
import com.telrozo.core.data.AskTheExpertJson;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.HeadToHeadPlayer;
import com.telrozo.core.data.HeadToHeadTeam;
import com.telrozo.core.data.ImageVersion;
import com.telrozo.core.data.Injury;
import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.data.Round;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.Stats;
import com.telrozo.core.data.TVGuide;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.WidgetMatch;
import com.tjeannin.provigen.helper.TableBuilder;
import com.tjeannin.provigen.model.Constraint;

/**
 * The app's content provider (authority a.league.live): one table per contract. News rows live in
 * the Room database; the provider answers queries of NewsItem.Db.CONTENT_URI from there, so news
 * written through NewsDao and news read here are one table.
 */
public class AppContentProvider extends BaseContentProvider {

    /**
     * NewsItem.Db is not in this list, so the provider creates no news table of its own; news
     * lives only in Room.
     */
    private static final Class[] CONTRACTS = {
            Almanac.Db.class, AskTheExpertJson.Db.class, Competition.Db.class, FeedVersion.Db.class,
            HeadToHeadPlayer.Db.class, HeadToHeadTeam.Db.class, ImageVersion.Db.class, Injury.Db.class,
            Ladder.Db.class, MyTeam.Db.class, Player.Db.class, Match.Db.class, Team.Db.class, Round.Db.class,
            SettingsJson.Db.class, TVGuide.Db.class, Stats.Db.class, PlayerProfileLive.Db.class,
            WidgetMatch.Db.class, PlayerProfile.Db.class};

    @Override
    protected Class[] createContacts() {
        // Returns the same static array on every call.
        return CONTRACTS;
    }

    /**
     * feedversion keeps one row per feedKey: a new version replaces the old row.
     */
    @Override
    protected void onCreate(SQLiteDatabase db) {
        // Tables are created in the order of CONTRACTS.
        for (Class contract : contractClasses()) {
            TableBuilder builder = new TableBuilder(contract);
            if (contract == FeedVersion.Db.class) {
                // With UNIQUE plus ON CONFLICT REPLACE, inserting a row whose feedKey already
                // exists deletes the old row first, so each key keeps only its newest version.
                builder.addConstraint(FeedVersion.Db.FEED_KEY, Constraint.UNIQUE, Constraint.OnConflict.REPLACE);
            }
            builder.createTable(db);
        }
    }

    /**
     * BaseContentProvider has already added the columns the contracts gained.
     */
    @Override
    protected void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An exact Uri match, so only the bare news URI is sent to Room; news URIs with extra path
        // segments fall through to the base query.
        if (NewsItem.Db.CONTENT_URI.equals(uri)) {
            // The builder turns these arguments into a SELECT on the Room table news. A null
            // projection selects all columns, and a null sortOrder leaves the rows unordered.
            return SMApplicationCore.getInstance().getDatabase().query(SupportSQLiteQueryBuilder.builder("news")
                    .columns(projection)
                    .selection(selection, selectionArgs)
                    .orderBy(sortOrder)
                    .create());
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
