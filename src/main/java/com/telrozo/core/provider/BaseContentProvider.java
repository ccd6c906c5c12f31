/*
 * Sets up the shared SQLite database for a ProviGen content provider. It uses a fixed database
 * name and version, builds the contract classes once from the subclass, and inserts in bulk inside
 * one transaction. On upgrade it first deletes cached feed-version rows for feeds whose format
 * changed, then adds any columns missing from each contract's table, then calls the subclass's own
 * upgrade step. The helper built in openHelper is kept in a field that bulkInsert reads, so
 * openHelper must have run before any bulk insert.
 */
package com.telrozo.core.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.tjeannin.provigen.ProviGenProvider;
import com.tjeannin.provigen.helper.TableUpdater;

import timber.log.Timber;

public abstract class BaseContentProvider extends ProviGenProvider {


	private static final String DB_NAME = "telrozo_db";

	private static final int DB_VERSION = 75;

	private SQLiteOpenHelper openHelper;

	private Class[] contracts;

	protected abstract Class[] createContacts();

	@Override
	public Class[] contractClasses() {
		// Built on first use and cached, so createContacts runs once per provider instance; the
		// upgrade path below reads the same array.
		if (contracts == null) {
			contracts = createContacts();
		}
		return contracts;
	}

	protected String getDbName() {
		return DB_NAME;
	}

	protected int getDbVersion() {
		return DB_VERSION;
	}

	@Override
	public SQLiteOpenHelper openHelper(Context context) {
		// Name and version come from overridable getters, so a subclass can choose another file or
		// schema version; a higher version makes onUpgrade run on the next open.
		openHelper = new SQLiteOpenHelper(getContext(), getDbName(), null, getDbVersion()) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				BaseContentProvider.this.onCreate(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
				if (oldV == newV) return;

				// These checks add up rather than exclude each other: upgrading from version 55
				// runs the blocks for below 64, 61, 60, 59 and 57, but not below 54. Deleting a
				// feedversion row makes the sync service treat that feed's next download as new.
				if (oldV < 64) {
					db.delete("feedversion", "feedKey like 'collections%'", null);
					db.delete("feedversion", "feedKey like 'news-list%'", null);
					db.delete("feedversion", "feedKey like 'video%'", null);
				}

				if (oldV < 61) {
					db.delete("feedversion", "feedKey like 'news-list%'", null);
				}

				if (oldV < 60) {
					db.delete("feedversion", "feedKey like 'livematch%'", null);
				}

				if (oldV < 59) {
					db.delete("feedversion", "feedKey like 'settings%'", null);
				}

				if (oldV < 57) {
					db.delete("feedversion", "feedKey like 'competition%'", null);
					db.delete("feedversion", "feedKey like 'fixture%'", null);
					db.delete("feedversion", "feedKey like 'settings%'", null);
					db.delete("feedversion", "feedKey like 'collections%'", null);
					db.delete("feedversion", "feedKey like 'onestream%'", null);
				}

				if (oldV < 54) {
					db.delete("feedversion", "feedKey like 'news-list%'", null);
				}

				// Runs on every real upgrade, after the deletes, and adds any column a contract
				// declares that the existing table lacks; the subclass hook then runs on the
				// widened tables.
				for (Class contract : contractClasses()) {
					TableUpdater.addMissingColumns(db, contract);
				}
				BaseContentProvider.this.onUpgrade(db, oldV, newV);
			}
		};
		return openHelper;
	}


	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = null;
		String tableName;
		int numInserted = 0;

		try {
			db    = openHelper.getWritableDatabase();
			// The table name is the URI's last path segment, so a URI ending in /news inserts into
			// table news.
			tableName = uri.getLastPathSegment();
			// Reports the full input length; insertOrThrow makes any single failure abort the
			// batch, and the catch then resets the count to zero and skips the change
			// notification.
			numInserted = values.length;
			db.beginTransaction();

			for (int t = 0 ; t < numInserted ;t++) {
				db.insertOrThrow(tableName, null, values[t]);
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			getContext().getContentResolver().notifyChange(uri, null);
		} catch (SQLException e) {
			Timber.e(e, "Can't make bulk insert");
			// roll back the transaction left open by a failed insert
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			numInserted = 0;
		}
		return numInserted;
	}


	protected abstract void onCreate(SQLiteDatabase db);
	protected abstract void onUpgrade(SQLiteDatabase db, int oldV, int newV) ;

}
