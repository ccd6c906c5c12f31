/*
 * Draws the current news item into a news widget. onStartCommand first goes foreground on O and
 * later, then IntentService runs onHandleIntent on its worker thread, which derives an item index
 * from the action and the stored per-widget index. loadData queries the news rows, clamps the
 * index into range and moves the cursor there. setupViews then pushes the headline, relative date
 * and image as a partial update, and only after that is the index stored back.
 */
package com.telrozo.core.widget;

import android.app.IntentService;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.R;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.Date;

import timber.log.Timber;

public class NewsWidgetService extends IntentService {
    private static final String ACTION_NEWS_UPDATE = "a.league.live.WIDGET_NEWS_UPDATE";
    private static final String ACTION_NEWS_NEXT = "a.league.live.WIDGET_NEWS_NEXT";
    private static final String ACTION_NEWS_PREV = "a.league.live.WIDGET_NEWS_PREV";
    private static final String ACTION_NEWS_LOADED = "a.league.live.WIDGET_NEWS_LOADED";

    public NewsWidgetService() {
        super(NewsWidgetService.class.getName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Notification notification = Utils.createFakeNotification(this);
            // Id 2 keeps this foreground notification apart from ScoresWidgetService's id 1.
            startForeground(2, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        String action = intent.getStringExtra("widget_action");
        int index = SettingsManager.getWidgetItemIndex(this, widgetId);

        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action) || ACTION_NEWS_LOADED.equals(action)
                || Intent.ACTION_USER_PRESENT.equals(action)) {
            // No single widget id (-1 or 0) means refresh every news instance, each at its own
            // stored index.
            if (widgetId <= 0) {
                loadDataForAll();
            } else {
                loadData(index, widgetId);
            }
        } else if (ACTION_NEWS_UPDATE.equals(action)) {
            loadData(index, widgetId);
        } else if (ACTION_NEWS_NEXT.equals(action)) {
            loadData(++index, widgetId);
        } else if (ACTION_NEWS_PREV.equals(action)) {
            loadData(--index, widgetId);
        }
    }

    private void loadDataForAll() {
        AppWidgetManager mgr = AppWidgetManager.getInstance(this);
        int[] widgetIds = mgr.getAppWidgetIds(new ComponentName(this, NewsWidgetProvider.class));
        for (int widgetId : widgetIds) {
            int index = SettingsManager.getWidgetItemIndex(this, widgetId);
            loadData(index, widgetId);
        }
    }

    private void loadData(int index, final int widgetId) {
        // Rows with the given type, viewType and providerId values and a non-empty imageUrl,
        // newest dateTime first, so index 0 is the latest item.
        FluentCursor cursor = ProviderAction.query(NewsItem.Db.CONTENT_URI)
                .where("type=? AND viewType=? AND providerId=? AND imageUrl!=''", new Serializable[]{0, "news", "1"})
                .orderBy("dateTime DESC")
                .perform(getContentResolver());
        try {
            // With 5 rows maxIndex is 4, so a NEXT from 4 gives 5, which is clamped to 4, and a
            // PREV from 0 gives -1, which is clamped to 0. With no rows maxIndex is -1 and the
            // index ends at 0.
            int maxIndex = cursor.getCount() - 1;
            int newIndex = index;
            if (newIndex > maxIndex) {
                newIndex = maxIndex;
            }
            if (newIndex < 0) {
                newIndex = 0;
            }

            // move the cursor to the clamped index
            int counter = 0;
            // moveToNext runs before the comparison, so the loop stops with the cursor on row
            // newIndex; for newIndex 2 it moves three times and counter ends at 2.
            while (cursor.moveToNext() && newIndex != counter) {
                counter++;
            }

            Timber.d("@24 LOADED CURSOR " + cursor.getCount());

            // An empty cursor draws and saves nothing, so the widget keeps its previous content
            // and index.
            if (cursor.getCount() > 0) {
                setupViews(widgetId, NewsItem.parseCursor(cursor));
                // counter equals the clamped index here, so the stored value stays within
                // 0..maxIndex.
                SettingsManager.setWidgetItemIndex(this, widgetId, counter);
            }
        } catch (Exception e) {
           Timber.e(e, "Can't load news data");
        } finally {
            cursor.close();
        }
    }

    private void setupViews(final int appWidgetId, final NewsItem newsItem) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_news);
        views.setTextViewText(R.id.headline_text, newsItem.getHeadline());

        final Date newsDate = new Date(newsItem.getDateTime());
        String newsDateStr = DateUtils.getTimeSince(newsDate);
        views.setTextViewText(R.id.date_text, newsDateStr);

        // The Picasso load is posted to the main looper; the image arrives later and is applied to
        // this widget id on its own, after the text update below has been sent.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Picasso.get().load(UIUtils.createWidgetImageUrl(getApplicationContext(), newsItem.getImageUrl()))
                        .into(views, R.id.img_widget_news, new int[]{appWidgetId});
            }
        });

        AppWidgetManager mgr = AppWidgetManager.getInstance(this);
        // Partial update merges into the layout from the provider's full update, keeping its
        // buttons and click intents.
        mgr.partiallyUpdateAppWidget(appWidgetId, views);
    }
}
