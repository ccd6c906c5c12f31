/*
 * Caches a JSON string per team in the teamjson table, looked up by the teamId text. insert writes
 * or replaces one row in a transaction. load returns LiveData of the row for one teamId. That
 * LiveData runs again on the query executor whenever the invalidation tracker reports a change to
 * teamjson.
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

import com.telrozo.core.data.TeamJson;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamJsonDao_Impl implements TeamJsonDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapter;

    public TeamJsonDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TeamJson>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `teamjson`(`teamId`,`json`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TeamJson value) {
                // Both fields are nullable text, and a null is bound as SQL NULL.
                if (value.getTeamId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTeamId());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJson());
                }
            }
        };
    }

    @Override
    public void insert(final TeamJson item) {
        // If insert throws, setTransactionSuccessful is never reached, so endTransaction rolls the
        // write back.
        db.beginTransaction();
        try {
            insertionAdapter.insert(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<TeamJson> load(String teamId) {
        final String _sql = "SELECT * FROM teamjson WHERE teamId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null teamId is bound as NULL. Because "teamId = NULL" is never true in SQL, load(null)
        // finds no row and emits null.
        if (teamId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, teamId);
        }
        return new ComputableLiveData<TeamJson>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected TeamJson compute() {
                // The observer is created and weakly registered on the first compute only. This
                // field keeps it alive with the wrapper.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("teamjson") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
                    final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
                    final TeamJson _result;
                    // Only the first matching row is used. If there is none, for example before
                    // any insert for that team, the LiveData emits null.
                    if(_cursor.moveToFirst()) {
                        _result = new TeamJson();
                        final String _tmpTeamId;
                        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
                        _result.setTeamId(_tmpTeamId);
                        final String _tmpJson;
                        _tmpJson = _cursor.getString(_cursorIndexOfJson);
                        _result.setJson(_tmpJson);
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
                // Returns the pooled query, with its bound teamId, when the wrapper is
                // garbage-collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
