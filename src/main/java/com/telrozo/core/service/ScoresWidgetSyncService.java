/*
 * Refreshes the data behind the scores widget. On Android O and later it first runs as a
 * foreground service. It replaces every WidgetMatch row with the feed's match list. It then
 * broadcasts a loaded action to its own package, passing the widget ID from the starting intent.
 */
package com.telrozo.core.service;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;

import com.telrozo.core.data.WidgetMatch;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.WidgetResponse;
import com.telrozo.core.util.Utils;

public class ScoresWidgetSyncService extends BaseFeedSyncService2 {
    public static final String FEED_NAME = "widget";
    public static final String FEED_VERSION = "1";

    public ScoresWidgetSyncService() {
        super(WidgetResponse.class, ScoresWidgetSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the service is put in the foreground with notification ID 1
            // before the base class handles the start.
            startForeground(1, Utils.createFakeNotification(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected boolean executeSync(BaseResponse response) throws Exception {
        WidgetResponse.WidgetFeedContent feedContent = ((WidgetResponse)response).getContent();

        // A null selection deletes every row, so the table ends up holding only this feed's
        // matches.
        getContentResolver().delete(WidgetMatch.Db.CONTENT_URI, null, null);
        super.insertValues(WidgetMatch.Db.CONTENT_URI, feedContent.getWidgetMatchList());

        Intent finishedIntent = new Intent();
        finishedIntent.setAction("a.league.live.WIDGET_SCORES_LOADED");
        // From Android O an implicit broadcast no longer reaches a manifest receiver: the
        // package makes it reach the app's own ScoresWidgetProvider.
        finishedIntent.setPackage(getPackageName());
        finishedIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        sendBroadcast(finishedIntent);

        return true;
    }
}
