/*
 * Stores OneStreamTeam rows in onestream_team, where each team's list of source ids is kept in one
 * text column. StringListConverter turns the list into that text on insert and back into a list on
 * every read. insertItems writes a list in one transaction. loadAll returns LiveData of every
 * team, and loadTeam returns LiveData of the team with one id. Both reads run again on the query
 * executor whenever the invalidation tracker reports a change to onestream_team.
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

import com.telrozo.core.data.OneStreamTeam;
import com.telrozo.core.db.StringListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OneStreamTeamDao_Impl implements OneStreamTeamDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapter;

    public OneStreamTeamDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<OneStreamTeam>(__db) {
            @Override
            public String createQuery() {
                // id is placeholder 1 and the converted source id list is placeholder 2. A row
                // that collides on a unique key is replaced.
                return "INSERT OR REPLACE INTO `onestream_team`(`id`,`sourceIdList`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OneStreamTeam value) {
                stmt.bindLong(1, value.getId());
                final String _tmp;
                // StringListConverter flattens the list to text. If the converter returns null,
                // the column is stored as SQL NULL.
                _tmp = StringListConverter.listToString(value.getSourceIdList());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
    }

    @Override
    public void insertItems(final List<OneStreamTeam> items) {
        // Any failure skips setTransactionSuccessful, so endTransaction rolls back every team
        // written in this call.
        db.beginTransaction();
        try {
            insertionAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<List<OneStreamTeam>> loadAll() {
        final String _sql = "SELECT * FROM onestream_team";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<OneStreamTeam>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<OneStreamTeam> compute() {
                // The observer is created and weakly registered on the first compute only. This
                // field keeps it reachable while the LiveData wrapper is.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("onestream_team") {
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
                    final int _cursorIndexOfSourceIdList = _cursor.getColumnIndexOrThrow("sourceIdList");
                    final List<OneStreamTeam> _result = new ArrayList<OneStreamTeam>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OneStreamTeam _item;
                        _item = new OneStreamTeam();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final List<String> _tmpSourceIdList;
                        final String _tmp;
                        // The stored text, null included, goes unchanged to
                        // StringListConverter.fromString. The list a caller sees is whatever that
                        // converter rebuilds.
                        _tmp = _cursor.getString(_cursorIndexOfSourceIdList);
                        _tmpSourceIdList = StringListConverter.fromString(_tmp);
                        _item.setSourceIdList(_tmpSourceIdList);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<OneStreamTeam> loadTeam(int id) {
        final String _sql = "SELECT * FROM onestream_team where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once here, so every recompute of the returned LiveData queries the same
        // team.
        _statement.bindLong(_argIndex, id);
        return new ComputableLiveData<OneStreamTeam>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected OneStreamTeam compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("onestream_team") {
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
                    final int _cursorIndexOfSourceIdList = _cursor.getColumnIndexOrThrow("sourceIdList");
                    final OneStreamTeam _result;
                    // Only the first row is read. If no team has this id, for example one never
                    // inserted, the LiveData emits null. A later insert of that id triggers a
                    // recompute that emits the team.
                    if(_cursor.moveToFirst()) {
                        _result = new OneStreamTeam();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final List<String> _tmpSourceIdList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfSourceIdList);
                        _tmpSourceIdList = StringListConverter.fromString(_tmp);
                        _result.setSourceIdList(_tmpSourceIdList);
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
