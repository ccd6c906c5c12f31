// Stand-in for getbase android-db-commons' CursorLoaderBuilder: builds androidx loaders that query
// a content Uri and deliver the cursor passed through a Guava Function (once per load, or once per
// row as a List). Like CursorLoader, the loader reloads when the Uri (or a Uri below it) changes.
package com.getbase.android.db.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.getbase.android.db.provider.ProviderAction;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

public final class CursorLoaderBuilder {

    private final Uri uri;
    private final ProviderAction.Query query;

    private CursorLoaderBuilder(Uri uri) {
        this.uri = uri;
        this.query = ProviderAction.query(uri);
    }

    public static CursorLoaderBuilder forUri(Uri uri) {
        return new CursorLoaderBuilder(uri);
    }

    public CursorLoaderBuilder projection(String... columns) {
        query.projection(columns);
        return this;
    }

    /** Arguments are bound in order, each as its toString(). */
    public CursorLoaderBuilder where(String selection, Object... selectionArgs) {
        query.where(selection, selectionArgs);
        return this;
    }

    public CursorLoaderBuilder orderBy(String orderBy) {
        query.orderBy(orderBy);
        return this;
    }

    /** The loader delivers function(cursor), once per load; the cursor is unpositioned. */
    public <T> TransformedLoaderBuilder<T> transform(Function<Cursor, T> function) {
        return new TransformedLoaderBuilder<>(uri, query, function);
    }

    /** The loader delivers a List with function applied to each row, in cursor order. */
    public <T> TransformedLoaderBuilder<List<T>> transformRow(final Function<Cursor, T> function) {
        return new TransformedLoaderBuilder<>(uri, query, new Function<Cursor, List<T>>() {
            @Override
            public List<T> apply(Cursor cursor) {
                List<T> rows = new ArrayList<>(cursor.getCount());
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    rows.add(function.apply(cursor));
                }
                return rows;
            }
        });
    }

    public static final class TransformedLoaderBuilder<T> {
        private final Uri uri;
        private final ProviderAction.Query query;
        private final Function<Cursor, T> function;

        TransformedLoaderBuilder(Uri uri, ProviderAction.Query query, Function<Cursor, T> function) {
            this.uri = uri;
            this.query = query;
            this.function = function;
        }

        public Loader<T> build(Context context) {
            return new TransformingLoader<>(context, uri, query, function);
        }
    }

    /**
     * Runs the query on a background thread, applies the function and closes the cursor. It
     * watches the Uri through the ContentResolver, so a change reloads a started loader and marks
     * a stopped one to reload when it starts again.
     */
    private static final class TransformingLoader<T> extends AsyncTaskLoader<T> {
        private final Uri uri;
        private final ProviderAction.Query query;
        private final Function<Cursor, T> function;
        private final ForceLoadContentObserver observer = new ForceLoadContentObserver();
        private boolean observing;
        private boolean hasResult;
        private T result;

        TransformingLoader(Context context, Uri uri, ProviderAction.Query query, Function<Cursor, T> function) {
            super(context);
            this.uri = uri;
            this.query = query;
            this.function = function;
        }

        @Override
        public T loadInBackground() {
            Cursor cursor = query.perform(getContext().getContentResolver());
            try {
                return function.apply(cursor);
            } finally {
                cursor.close();
            }
        }

        @Override
        public void deliverResult(T data) {
            if (isReset()) {
                return;
            }
            result = data;
            hasResult = true;
            if (isStarted()) {
                super.deliverResult(data);
            }
        }

        @Override
        protected void onStartLoading() {
            if (!observing) {
                getContext().getContentResolver().registerContentObserver(uri, true, observer);
                observing = true;
            }
            if (hasResult) {
                deliverResult(result);
            }
            if (takeContentChanged() || !hasResult) {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            cancelLoad();
        }

        @Override
        protected void onReset() {
            onStopLoading();
            if (observing) {
                getContext().getContentResolver().unregisterContentObserver(observer);
                observing = false;
            }
            result = null;
            hasResult = false;
        }
    }
}
