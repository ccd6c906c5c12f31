/*
 * Writes and reads OneStreamGroup rows in the onestream_group table through Room. insertItems
 * stores a list in one transaction through an INSERT OR REPLACE adapter. loadAll returns LiveData
 * whose query runs on the database's query executor. That query runs again whenever the
 * invalidation tracker reports a change to the table, for example one made by insertItems.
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

import com.telrozo.core.data.OneStreamGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OneStreamGroupDao_Impl implements OneStreamGroupDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapter;

    public OneStreamGroupDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // Placeholder order follows the column list: title is 1 and id is 2. A row that collides
        // on a unique key replaces the old row instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<OneStreamGroup>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `onestream_group`(`title`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OneStreamGroup value) {
                // A null title is bound as SQL NULL rather than passed to bindString.
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
                stmt.bindLong(2, value.getId());
            }
        };
    }

    @Override
    public void insertItems(final List<OneStreamGroup> items) {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so the list is stored whole or not at all.
        db.beginTransaction();
        try {
            insertionAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<List<OneStreamGroup>> loadAll() {
        final String _sql = "SELECT * FROM onestream_group";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<OneStreamGroup>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<OneStreamGroup> compute() {
                // The observer is created on the first compute only. The tracker holds it weakly,
                // so this field keeps it alive for as long as the LiveData wrapper lives.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("onestream_group") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Makes ComputableLiveData run compute again and post the new list.
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    // An empty table gives an empty list, not null.
                    final List<OneStreamGroup> _result = new ArrayList<OneStreamGroup>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OneStreamGroup _item;
                        _item = new OneStreamGroup();
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query object to the pool when the wrapper is
                // garbage-collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
