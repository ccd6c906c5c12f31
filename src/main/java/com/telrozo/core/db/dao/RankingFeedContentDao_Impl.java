/*
 * Persists a RankingFeedContent record in ranking_feed_content. Its player stats, team stats and
 * sections are each flattened to text by StatItemConverter or RankingSectionConverter and rebuilt
 * on read. insert writes one item inside a transaction. load returns LiveData of the row with id
 * 1, computed again on the query executor whenever the invalidation tracker reports a change to
 * that table. Because load reads only id 1, an item inserted with any other id is stored but never
 * returned by load.
 */
package com.telrozo.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.response.RankingResponse.RankingFeedContent;
import com.telrozo.core.db.RankingSectionConverter;
import com.telrozo.core.db.StatItemConverter;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RankingFeedContentDao_Impl implements RankingFeedContentDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapter;

    public RankingFeedContentDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<RankingFeedContent>(__db) {
            @Override
            public String createQuery() {
                // Placeholders follow the column list: id is 1, playerStats 2, teamStats 3 and
                // sections 4. A key collision replaces the old row.
                return "INSERT OR REPLACE INTO `ranking_feed_content`(`id`,`playerStats`,`teamStats`,`sections`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RankingFeedContent value) {
                stmt.bindLong(1, value.getId());
                final String _tmp;
                // Both stat lists go through StatItemConverter, and sections go through
                // RankingSectionConverter. Any converted value that is null is bound as SQL NULL.
                _tmp = StatItemConverter.collectionItemsToString(value.getPlayerStats());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmpTeamStats;
                _tmpTeamStats = StatItemConverter.collectionItemsToString(value.getTeamStats());
                if (_tmpTeamStats == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpTeamStats);
                }
                final String _tmpSections;
                _tmpSections = RankingSectionConverter.collectionItemsToString(value.getSections());
                if (_tmpSections == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpSections);
                }
            }
        };
    }

    @Override
    public void insert(final RankingFeedContent item) {
        // Even a single-item insert runs in a transaction. A failure in bind or insert leaves the
        // table unchanged by this call.
        db.beginTransaction();
        try {
            insertionAdapter.insert(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<RankingFeedContent> load() {
        // The id is fixed in the SQL, so no arguments are bound and every recompute reads the same
        // row.
        final String _sql = "SELECT * FROM ranking_feed_content where id =1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<RankingFeedContent>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected RankingFeedContent compute() {
                // The observer is created and weakly registered on the first compute. This field
                // keeps it alive with the wrapper.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("ranking_feed_content") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfPlayerStats = _cursor.getColumnIndexOrThrow("playerStats");
                    final int _cursorIndexOfTeamStats = _cursor.getColumnIndexOrThrow("teamStats");
                    final int _cursorIndexOfSections = _cursor.getColumnIndexOrThrow("sections");
                    final RankingFeedContent _result;
                    // The result is null when no row has id 1, as before the first insert.
                    // Otherwise each text column, possibly null, goes to its converter.
                    if(_cursor.moveToFirst()) {
                        _result = new RankingFeedContent();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPlayerStats);
                        _result.setPlayerStats(StatItemConverter.fromString(_tmp));
                        final String _tmpTeamStats;
                        _tmpTeamStats = _cursor.getString(_cursorIndexOfTeamStats);
                        _result.setTeamStats(StatItemConverter.fromString(_tmpTeamStats));
                        final String _tmpSections;
                        _tmpSections = _cursor.getString(_cursorIndexOfSections);
                        _result.setSections(RankingSectionConverter.fromString(_tmpSections));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query when the wrapper is garbage-collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
