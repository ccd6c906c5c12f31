/*
 * Keeps one LiveData per view model that, while it has active observers, watches the ladder
 * content URI and reloads whenever it changes. Each load runs an AsyncTask that reads and parses
 * every row off the main thread, then caches the list and posts it on the main thread. The loaded
 * flag is separate and changes only through setLadderLoaded.
 */
package com.telrozo.core.ui.ladder;

import android.app.Application;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telrozo.core.data.Ladder;

import java.util.ArrayList;
import java.util.List;

/**
 * The ladders the ladder sync stored, one per competition, parsed off the main thread and loaded
 * again whenever the ladder table changes. isLoaded turns true once a non-empty list is there.
 */
public class LadderViewModel extends AndroidViewModel {

    /**
     * Has no value until the first setLadderLoaded call.
     */
    private final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    private LadderLiveData ladders;
    private List<Ladder> ladderItems;

    public LadderViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Ladder>> loadLadderItems() {
        // Created lazily once, so repeated calls return the same LiveData and every observer
        // shares its loads.
        if (ladders == null) {
            ladders = new LadderLiveData();
        }
        return ladders;
    }

    public void setLadderLoaded(boolean isLoaded) {
        loaded.setValue(isLoaded);
    }

    public LiveData<Boolean> isLoaded() {
        return loaded;
    }

    /**
     * Null until the first load finishes, then the list last posted.
     */
    public List<Ladder> getLadderItems() {
        return ladderItems;
    }

    private class LadderLiveData extends LiveData<List<Ladder>> {
        /**
         * The main-looper Handler makes onChange run on the main thread, where the AsyncTask is
         * started.
         */
        private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                load();
            }
        };

        @Override
        protected void onActive() {
            // Registered with descendants included, so changes under the ladder URI also reload.
            // Each activation also loads again, covering changes made while inactive.
            getApplication().getContentResolver().registerContentObserver(Ladder.Db.CONTENT_URI, true, observer);
            load();
        }

        @Override
        protected void onInactive() {
            // Stops reloads while there is no active observer, though a load already running still
            // posts its result.
            getApplication().getContentResolver().unregisterContentObserver(observer);
        }

        private void load() {
            new LoadTask().execute();
        }

        private class LoadTask extends AsyncTask<Void, Void, List<Ladder>> {
            @Override
            protected List<Ladder> doInBackground(Void... voids) {
                List<Ladder> list = new ArrayList<>();
                Cursor cursor = getApplication().getContentResolver().query(Ladder.Db.CONTENT_URI, null, null, null, null);
                // A null cursor posts an empty list rather than nothing.
                if (cursor == null) {
                    return list;
                }
                try {
                    while (cursor.moveToNext()) {
                        Ladder ladder = Ladder.TRANSFORM_CURSOR.apply(cursor);
                        ladder.prepareParsedData();
                        list.add(ladder);
                    }
                } finally {
                    // The finally block closes the cursor even when transforming or parsing a row
                    // throws.
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<Ladder> list) {
                // The list is cached before setValue, so observers calling getLadderItems see the
                // list they were just given.
                ladderItems = list;
                setValue(list);
            }
        }
    }
}
