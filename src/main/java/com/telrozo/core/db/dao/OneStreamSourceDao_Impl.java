/*
 * Keeps OneStreamSource rows in the onestream_source table through Room. insertItems writes a list
 * in one transaction with an INSERT OR REPLACE adapter. loadAll returns every row sorted by title.
 * loadByIds returns only the rows whose id is in a given set, also sorted by title. Each query
 * result is LiveData computed on the database's query executor. It is computed again when the
 * invalidation tracker reports a change to onestream_source, so a later insertItems refreshes any
 * active result from either query.
 */
package com.telrozo.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.OneStreamSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OneStreamSourceDao_Impl implements OneStreamSourceDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapter;

    public OneStreamSourceDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // Placeholder indices follow the column list in the SQL: id is 1, title 2, description 3,
        // image 4, groupId 5 and teamId 6. Changing one side without the other writes values into
        // the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<OneStreamSource>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `onestream_source`(`id`,`title`,`description`,`image`,`groupId`,`teamId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OneStreamSource value) {
                stmt.bindLong(1, value.getId());
                // The three text fields may be null and are then bound as SQL NULL. The three
                // numeric fields are always bound as longs.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                stmt.bindLong(5, value.getGroupId());
                stmt.bindLong(6, value.getTeamId());
            }
        };
    }

    @Override
    public void insertItems(final List<OneStreamSource> items) {
        // The whole list shares one transaction. A failure on any item skips
        // setTransactionSuccessful, and endTransaction then rolls back every row already written
        // in this call.
        db.beginTransaction();
        try {
            insertionAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<List<OneStreamSource>> loadAll() {
        final String _sql = "SELECT * FROM onestream_source order by title";
        // The statement is acquired once per loadAll call. That same statement serves every
        // recomputation of the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<OneStreamSource>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<OneStreamSource> compute() {
                // The observer is created on the first compute only and registered weakly with the
                // tracker. This field holds it strongly, so it stays alive with the LiveData
                // wrapper.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("onestream_source") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    // Column indexes are looked up by name on each run. getColumnIndexOrThrow
                    // fails the compute if a column is missing from the result.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
                    final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
                    // The list is sized from the row count. No rows gives an empty list, not null.
                    final List<OneStreamSource> _result = new ArrayList<OneStreamSource>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OneStreamSource _item;
                        _item = new OneStreamSource();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _item.setImage(_tmpImage);
                        final int _tmpGroupId;
                        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                        _item.setGroupId(_tmpGroupId);
                        final int _tmpTeamId;
                        _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
                        _item.setTeamId(_tmpTeamId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query object when the wrapper is garbage-collected.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<OneStreamSource>> loadByIds(Set<String> ids) {
        // The IN list gets one placeholder per id. For example, a set of three ids gives "SELECT *
        // FROM onestream_source WHERE id IN (?,?,?) order by title" with an argument count of 3.
        // The loop binds the ids to indices 1, 2 and 3 in the set's iteration order. SQL and
        // bindings are fixed here, so changes made later to the passed set do not affect the
        // returned LiveData.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM onestream_source WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") order by title");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            // A null entry is bound as SQL NULL. Under IN, NULL matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        return new ComputableLiveData<List<OneStreamSource>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<OneStreamSource> compute() {
                // This uses the same lazy, weak registration as loadAll. Any change to
                // onestream_source reruns this query with the ids bound at call time.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("onestream_source") {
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
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
                    final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
                    // The list is empty when no id matches.
                    final List<OneStreamSource> _result = new ArrayList<OneStreamSource>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OneStreamSource _source;
                        _source = new OneStreamSource();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _source.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _source.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _source.setDescription(_tmpDescription);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _source.setImage(_tmpImage);
                        final int _tmpGroupId;
                        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                        _source.setGroupId(_tmpGroupId);
                        final int _tmpTeamId;
                        _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
                        _source.setTeamId(_tmpTeamId);
                        _result.add(_source);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the statement, with this call's arguments, to the pool when the wrapper
                // is collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
