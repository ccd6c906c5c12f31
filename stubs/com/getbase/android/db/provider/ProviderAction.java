// Stand-in for getbase android-db-commons' ProviderAction: fluent query, insert, update and delete
// on a content Uri, run against a ContentResolver.
package com.getbase.android.db.provider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.getbase.android.db.cursors.FluentCursor;

public final class ProviderAction {

    private ProviderAction() {
    }

    public static Query query(Uri uri) {
        return new Query(uri);
    }

    public static Insert insert(Uri uri) {
        return new Insert(uri);
    }

    public static Update update(Uri uri) {
        return new Update(uri);
    }

    public static Delete delete(Uri uri) {
        return new Delete(uri);
    }

    public static final class Query {
        private final Uri uri;
        private final Selection selection = new Selection();
        private String[] projection;
        private String orderBy;

        Query(Uri uri) {
            this.uri = uri;
        }

        public Query projection(String... columns) {
            projection = columns;
            return this;
        }

        /** Arguments are bound in order, each as its toString(). */
        public Query where(String selection, Object... selectionArgs) {
            this.selection.add(selection, selectionArgs);
            return this;
        }

        public Query orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        /** A provider that returns no cursor gives an empty one. */
        public FluentCursor perform(ContentResolver resolver) {
            Cursor cursor = resolver.query(uri, projection, selection.clause(), selection.args(), orderBy);
            if (cursor == null) {
                cursor = new MatrixCursor(projection != null ? projection : new String[0]);
            }
            return new FluentCursor(cursor);
        }
    }

    public static final class Insert {
        private final Uri uri;
        private ContentValues values;

        Insert(Uri uri) {
            this.uri = uri;
        }

        public Insert values(ContentValues values) {
            this.values = values;
            return this;
        }

        /** Returns the Uri of the new row, or null if the provider inserted none. */
        public Uri perform(ContentResolver resolver) {
            return resolver.insert(uri, values);
        }
    }

    /**
     * Unlike the library's Update, which can run on its own with perform against a
     * ContentResolver, this stub's Update has no perform method and only becomes an operation for
     * a Batcher.
     */
    public static final class Update {
        private final Uri uri;
        private final Selection selection = new Selection();
        private ContentValues values;

        Update(Uri uri) {
            this.uri = uri;
        }

        public Update where(String selection, Object... selectionArgs) {
            this.selection.add(selection, selectionArgs);
            return this;
        }

        public Update values(ContentValues values) {
            this.values = values;
            return this;
        }

        ContentProviderOperation toContentProviderOperation() {
            return ContentProviderOperation.newUpdate(uri)
                    .withSelection(selection.clause(), selection.args())
                    .withValues(values)
                    .build();
        }
    }

    public static final class Delete {
        private final Uri uri;
        private final Selection selection = new Selection();

        Delete(Uri uri) {
            this.uri = uri;
        }

        public Delete where(String selection, Object... selectionArgs) {
            this.selection.add(selection, selectionArgs);
            return this;
        }

        /** Returns the number of rows deleted. */
        public int perform(ContentResolver resolver) {
            return resolver.delete(uri, selection.clause(), selection.args());
        }
    }
}
