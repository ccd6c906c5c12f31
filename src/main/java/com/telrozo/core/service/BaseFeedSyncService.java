/*
 * Base for background services that download one JSON feed, compare its version with a stored
 * feedversion row and pass the content to a subclass to store. For each intent it runs
 * preExecuteSync, then fetches the data. It uses a raw resource packed in the app only when the
 * feed is bundled, has no stored version and the device is offline; otherwise it uses the network.
 * It skips the work if the feed's v is not newer than the stored one, otherwise calls executeSync
 * and, on success, stores the new version. postExecuteSync runs on the empty-data, up-to-date and
 * normal paths.
 */
package com.telrozo.core.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.R;
import com.telrozo.core.data.DbObject;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.util.NetworkUtils;
import com.telrozo.core.util.StreamConverter;
import com.telrozo.core.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import timber.log.Timber;

public abstract class BaseFeedSyncService extends IntentService {
    protected final String DEFAULT_FEED_ID = "default";

    /**
     * feedName, feedVersion and feedId also form the version key name:version:id, so changing any
     * of them means no stored version is found and the next sync counts as new.
     */
    protected String feedId        = DEFAULT_FEED_ID;
    protected String feedName;
    protected String feedVersion;

    protected boolean includeLastSlash = true;
    protected boolean includeMidSlash = true;

    private Intent intent;

    protected abstract boolean executeSync(JSONObject data) throws Exception;

    public boolean isBundledFeed() {
        return false;
    }

    public BaseFeedSyncService(String name, String feedName, String feedVersion) {
        super(name);
        this.feedName = feedName;
        this.feedVersion = feedVersion;
    }

    protected void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setIncludeLastSlash(boolean includeLastSlash) {
        this.includeLastSlash = includeLastSlash;
    }

    public void setIncludeMidSlash(boolean includeMidSlash) {
        this.includeMidSlash = includeMidSlash;
    }

    /**
     * Example: feed news-list, version 2, the default id and both slashes on gives
     * <base>feeds/m/<country>/news-list/2/default/.
     */
    private String getUrl() {
        if (feedName == null || feedVersion == null) {
            throw new IllegalArgumentException("FeedName/FeedVerion wasn't defined");
        }

        Resources r = getResources();
        StringBuilder sb = new StringBuilder();
        sb.append(r.getString(R.string.base_url_string));
        sb.append("feeds/m/");
        sb.append(r.getString(R.string.feed_country_code));
        sb.append("/");
        sb.append(feedName);
        sb.append("/");
        sb.append(feedVersion);

        // With the mid slash off, the id is joined straight onto the version, as in 2default.
        if (includeMidSlash) {
            sb.append("/");
        }

        sb.append(feedId);

        if (includeLastSlash) {
            sb.append("/");
        }

        return sb.toString();
   }

    protected JSONObject getRemoteData() {
        try {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();

            String url = getUrl();
            Timber.d("@@ fetchremote [" + feedName + "] load data from url = " + url);

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response responses = httpClient.newCall(request).execute();
            // The whole body is read into one string before parsing, which is why OutOfMemoryError
            // is caught on its own: it is an Error, not an Exception.
            return new JSONObject(responses.body().string());
        } catch (Exception e) {
            Timber.e(e, "@@ Can't load remote data " + getUrl());
            return null;
        } catch (OutOfMemoryError e) {
            Timber.e(e, "@@ Data is too big to load in memory");
            return null;
        }
    }

    protected JSONObject getBundleData() {
        InputStream inputStream = null;

        Timber.d("@@ bundle [" + feedName + "] load data");

        try {
            // The resource name is feedName with dashes turned to underscores, plus version and
            // the default id: news-list at version 2 looks up raw news_list_2_default. The bundle
            // always uses the default id, never feedId.
            inputStream = getResources().openRawResource(getResources().getIdentifier(feedName.replace("-", "_") + "_" + feedVersion + "_" + DEFAULT_FEED_ID, "raw", getPackageName()));
            return new JSONObject(StreamConverter.readFullyString(inputStream));
        } catch (Exception e) {
            Timber.e(e, "Can't load bundle data " + feedName + "_" + feedVersion);
            // A missing or unparsable resource falls back to the network.
            return getRemoteData();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
        }
    }

    private JSONObject getData() {
        // Bundled data is used only when all three conditions hold; with a stored version or a
        // connection, the remote feed is fetched.
        return ( (isBundledFeed()) && checkIsFeedDataEmpty() && (!NetworkUtils.isConnectedToNetwork(getApplicationContext())) ) ? getBundleData() : getRemoteData();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("@@ SyncService [" + feedName +"] started");
        this.intent = intent;

        // currentThreadTimeMillis counts this thread's CPU time, not wall time, so network waits
        // are mostly left out of the logged sync time.
        long start = SystemClock.currentThreadTimeMillis();

        if (!preExecuteSync()) {
            return;
        }

        try {
            JSONObject remoteData = getData();

            if (remoteData == null) {
                postExecuteSync();
                onEmptyDataLoaded();
                return ;
            }

            JSONObject content = remoteData;
            if (remoteData.has("c")) { // feed content may be wrapped in "c"
               content = remoteData.getJSONObject("c");
            }

            // Stays 0 when v is absent or unreadable; the catch below swallows that, so the
            // content is still synced and version 0 is then stored.
            long feedVersion = 0L;

            try {
                feedVersion = remoteData.getLong("v");
                if (!isNewFeedVersion(feedVersion)) {

                    Timber.d("@@ no new version for [" + feedName +"]");
                    postExecuteSync();
                    return;
                }
            } catch (Exception e) {

            }

            // The version is stored only when the subclass reports success, so a failed store is
            // tried again on the next run.
            if (executeSync(content)) {
                updateFeedVersion(feedVersion);
            }
        } catch (Exception e) {
            Timber.e(e, "@@ Can't sync [" + feedName +"] data");
            // After a failure, postExecuteSync still runs below.
            failedExecuteSync();

        }

        Timber.d("@@ sync time [" + feedName + "] = " + (SystemClock.currentThreadTimeMillis() - start));
        postExecuteSync();
    }

    protected void onEmptyDataLoaded() {

    }


    protected void failedExecuteSync() {

    }


    protected Intent getIntent() {
        return intent;
    }

    protected void updateFeedVersion(long version ) {
        Timber.d("@@ feed [" + feedName + "] version updated [" + version + "]");
        ContentValues values = new ContentValues();

        values.put("feedKey", getFeedVersionKey());
        values.put("version", version);
        // Writes the key and version through the content provider; isNewFeedVersion later reads
        // the first row for that key.
        ProviderAction.insert(FeedVersion.Db.CONTENT_URI).values(values).perform(getContentResolver());
    }

    protected String getFeedVersionKey() {
        return getFeedVersionKey(feedName, feedVersion, feedId);
    }

    protected String getFeedVersionKey(final String feedName, final String feedVersion, final String feedId) {
        // For example news-list, 2 and default give news-list:2:default.
        return (new StringBuffer().append(feedName).append(":").append(feedVersion).append(":").append(feedId)).toString();
    }

    protected boolean isNewFeedVersion(long newVersion) throws Exception {
        return isNewFeedVersion(newVersion, getFeedVersionKey());
    }


    protected boolean isNewFeedVersion(long newVersion, String feedKey) throws Exception {
        boolean isNewVersion = true;

        FluentCursor cursor = (FluentCursor) ProviderAction.query(FeedVersion.Db.CONTENT_URI)
                .where("feedKey=?", new String[]{feedKey})
                .perform(getContentResolver());

        try {
        if (cursor.moveToFirst()) {

            long oldVersion = cursor.getLong(cursor.getColumnIndex("version"));
            Timber.d("@@ [" + feedKey + "] old version = " + oldVersion + " new version = " + newVersion);

            // Must be strictly greater: an equal version counts as old and skips the sync. With no
            // stored row, the default of true means a first sync always runs.
            isNewVersion = newVersion > oldVersion;

        } else {

            Timber.d("@@ feedsVersion for [" + feedKey + "] is empty");
        }
        } finally {
            cursor.close();
        }
        return isNewVersion;
    }

    protected boolean checkIsFeedDataEmpty() {
        // True when no version row exists for this feed's key, either because it never synced
        // successfully or because the row was deleted on a database upgrade.
        return ((FluentCursor) ProviderAction.query(FeedVersion.Db.CONTENT_URI)
                .where("feedKey=?", new String[]{getFeedVersionKey()})
                .perform(getContentResolver()))
                .toRowCount() == 0 ;
    }

    protected boolean preExecuteSync() {
        return true;
    }

    protected void postExecuteSync() {
    }

    protected int insertValues(Uri uri, List<? extends DbObject> data) throws Exception {
        // A null or empty list inserts nothing and returns 0 without calling the provider.
        if (Utils.isEmpty(data)) {

            Timber.d("@@ data is null");
            return 0;
        }

        List<ContentValues> values = new ArrayList<>();
        for (DbObject dbObj : data) {
            values.add(dbObj.getContentValues());
        }

        // All rows go in one bulkInsert call; a provider built on BaseContentProvider runs it in
        // one transaction and returns the array length, or 0 if any row fails.
        return getContentResolver().bulkInsert(uri, values.toArray(new ContentValues[values.size()]));
    }
}
