/*
 * Builds and opens the SQLite schema for AppDatabase through a RoomOpenHelper whose delegate
 * creates, drops and opens the tables. The TABLES array is the single list of table names shared
 * by dropAllTables, clearAllTables and the invalidation tracker, so a table added to the schema
 * must be added there too. Each DAO is created lazily under a lock on this database and then
 * reused for the database's lifetime.
 */
package com.telrozo.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.db.dao.NewsDao_Impl;
import com.telrozo.core.db.dao.OneStreamGroupDao;
import com.telrozo.core.db.dao.OneStreamGroupDao_Impl;
import com.telrozo.core.db.dao.OneStreamSourceDao;
import com.telrozo.core.db.dao.OneStreamSourceDao_Impl;
import com.telrozo.core.db.dao.OneStreamTeamDao;
import com.telrozo.core.db.dao.OneStreamTeamDao_Impl;
import com.telrozo.core.db.dao.RankingFeedContentDao;
import com.telrozo.core.db.dao.RankingFeedContentDao_Impl;
import com.telrozo.core.db.dao.TeamJsonDao;
import com.telrozo.core.db.dao.TeamJsonDao_Impl;

/**
 * Room implementation of AppDatabase: the schema of its six tables and its DAOs. Room.databaseBuilder
 * finds it by name. Each DAO is created once, on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These names must match the CREATE TABLE statements exactly; the tracker and the drop and
  // delete loops use them as given.
  private static final String[] TABLES = {"news", "onestream_group", "onestream_source", "onestream_team",
      "ranking_feed_content", "teamjson"};

  // Volatile, so a thread that reads a non-null DAO without the lock sees it fully built; the same
  // holds for the other five DAO fields.
  private volatile NewsDao _newsDao;

  private volatile OneStreamGroupDao _oneStreamGroupDao;

  private volatile OneStreamSourceDao _oneStreamSourceDao;

  private volatile OneStreamTeamDao _oneStreamTeamDao;

  private volatile RankingFeedContentDao _rankingFeedContentDao;

  private volatile TeamJsonDao _teamJsonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here must equal the version on AppDatabase. The two strings after the delegate are
    // the identity hash and the legacy hash, and both must match the value written into
    // room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // IF NOT EXISTS makes each statement skip a table that is already there, so rerunning this
      // on an existing file changes nothing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The news columns are those of NewsDao_Impl's insert queries, in the same order.
        // Embedded objects may be null, so their columns take NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `pollId` TEXT, `viewType` TEXT, `displayType` TEXT, `headline` TEXT, `title` TEXT, `dateTime` INTEGER NOT NULL, `providerId` INTEGER NOT NULL, `leadArticle` INTEGER NOT NULL, `imageUrl` TEXT, `teams` TEXT, `abstractText` TEXT, `subHeadline` TEXT, `navTitle` TEXT, `link` TEXT, `article` TEXT, `nativeScrollSpeed` INTEGER NOT NULL, `isYouTube` INTEGER NOT NULL, `imagePlaceholder` TEXT, `newsSourceImage` TEXT, `brightcoverId` TEXT, `featuredHeadline` TEXT, `featuredColor` TEXT, `featuredImage` TEXT, `tintColor` TEXT, `question` TEXT, `overrideAdURL` TEXT, `prerollAd` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `pollOptions` TEXT, `bannerList` TEXT, `tabType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `index` INTEGER NOT NULL, `teamId` TEXT, `advTag` TEXT, `bodyJson` TEXT, `feedIdentifier` TEXT, `sharing_text` TEXT, `sharing_url` TEXT, `sharing_retweetId` TEXT, `media_url` TEXT, `media_type` TEXT, `media_width` INTEGER, `media_height` INTEGER, `media_hasVideo` INTEGER, `media_videoUrl` TEXT, `media_playInline` INTEGER, `odds_type` TEXT, `odds_matchID` INTEGER, `odds_tracking` TEXT, `odds_color` TEXT, `odds_image` TEXT, `odds_drawOddsTitle` TEXT, `odds_drawOdds` TEXT, `odds_rightOdds` TEXT, `odds_rightOddsTitle` TEXT, `odds_leftOddsTitle` TEXT, `odds_leftOdds` TEXT, `odds_imageUrl` TEXT, `odds_aleftOddsURL` TEXT, `odds_adrawOddsURL` TEXT, `odds_arightOddsURL` TEXT, `author_name` TEXT, `author_image` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `onestream_group` (`title` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // groupId and teamId are plain integer columns with no foreign key, so nothing in SQLite
        // ties a source to a group or team row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `onestream_source` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `image` TEXT, `groupId` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The team's source ids are held in one TEXT column rather than in a join table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `onestream_team` (`id` INTEGER NOT NULL, `sourceIdList` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ranking_feed_content` (`id` INTEGER NOT NULL, `playerStats` TEXT, `teamStats` TEXT, `sections` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `teamjson` (`teamId` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`teamId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored hash with the expected one when the database opens, and
        // refuses to open it on a mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f1c2d7e9a0b3c5d6e7f8a9b0c1d2e3f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the six entity tables; room_master_table stays.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle and starts the invalidation tracker, which needs that handle
        // before it can watch the tables for changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f1c2d7e9a0b3c5d6e7f8a9b0c1d2e3f", "4f1c2d7e9a0b3c5d6e7f8a9b0c1d2e3f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Watches the six tables so that observers of a table are told when a write changes it.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, since deleting every row and vacuuming can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so either every table is emptied or, if one fails,
      // none is.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // This sits in finally, so it runs even when a delete fails. The checkpoint writes the WAL
      // back into the main file, and VACUUM, which SQLite refuses inside a transaction, is skipped
      // if the caller still holds one open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsDao getNewsDao() {
    // Double-checked locking: the unlocked test skips the lock once the DAO exists, and the second
    // test under the lock stops two threads from each building one. All six getters lock the same
    // object.
    if (_newsDao == null) {
      synchronized (this) {
        if (_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
      }
    }
    return _newsDao;
  }

  @Override
  public OneStreamGroupDao getOneStreamGroupDao() {
    if (_oneStreamGroupDao == null) {
      synchronized (this) {
        if (_oneStreamGroupDao == null) {
          _oneStreamGroupDao = new OneStreamGroupDao_Impl(this);
        }
      }
    }
    return _oneStreamGroupDao;
  }

  @Override
  public OneStreamSourceDao getOneStreamSourceDao() {
    if (_oneStreamSourceDao == null) {
      synchronized (this) {
        if (_oneStreamSourceDao == null) {
          _oneStreamSourceDao = new OneStreamSourceDao_Impl(this);
        }
      }
    }
    return _oneStreamSourceDao;
  }

  @Override
  public OneStreamTeamDao getOneStreamTeamDao() {
    if (_oneStreamTeamDao == null) {
      synchronized (this) {
        if (_oneStreamTeamDao == null) {
          _oneStreamTeamDao = new OneStreamTeamDao_Impl(this);
        }
      }
    }
    return _oneStreamTeamDao;
  }

  @Override
  public RankingFeedContentDao getRankingFeedContentDao() {
    if (_rankingFeedContentDao == null) {
      synchronized (this) {
        if (_rankingFeedContentDao == null) {
          _rankingFeedContentDao = new RankingFeedContentDao_Impl(this);
        }
      }
    }
    return _rankingFeedContentDao;
  }

  @Override
  public TeamJsonDao getTeamJsonDao() {
    if (_teamJsonDao == null) {
      synchronized (this) {
        if (_teamJsonDao == null) {
          _teamJsonDao = new TeamJsonDao_Impl(this);
        }
      }
    }
    return _teamJsonDao;
  }
}
