/*
 * Receives news-widget broadcasts and turns them into full redraws of the button layout and into
 * starts of the news sync service and of NewsWidgetService, which fills in the current item. The
 * button PendingIntents built in updateWidget broadcast back to this class, so clicks arrive in
 * onReceive with the widget id and one of the custom actions. The paging position is kept in
 * SettingsManager under the widget id and is removed when the widget is deleted.
 */
package com.telrozo.core.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.telrozo.core.R;
import com.telrozo.core.service.NewsSyncService;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.util.SettingsManager;

import timber.log.Timber;

public class NewsWidgetProvider extends BaseWidgetProvider {
    /**
     * These strings must equal NewsWidgetService's copies, since the service matches the forwarded
     * action against them.
     */
    private static final String ACTION_NEWS_UPDATE = "a.league.live.WIDGET_NEWS_UPDATE";
    private static final String ACTION_NEWS_NEXT = "a.league.live.WIDGET_NEWS_NEXT";
    private static final String ACTION_NEWS_PREV = "a.league.live.WIDGET_NEWS_PREV";
    private static final String ACTION_NEWS_LOADED = "a.league.live.WIDGET_NEWS_LOADED";

    public NewsWidgetProvider() {
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        // -1 stays when the intent has no extras; extras without the id yield
        // INVALID_APPWIDGET_ID, which is 0. The services treat both values as every instance.
        int widgetId = -1;
        if (intent.getExtras() != null) {
            widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Handled before the instance check, so the stored index is removed even when this was the
        // last instance.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            SettingsManager.removeWidgetItemIndex(ctx, widgetId);
            return;
        }

        if (hasInstances(ctx) && !TextUtils.isEmpty(action)) {
            Timber.d("@@@ onReceive, widgetId = %d action = %s", widgetId, action);
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
                // super.onReceive dispatches to onUpdate, which redraws each id the broadcast
                // lists; the update service then fills in the content.
                super.onReceive(ctx, intent);
                super.startWidgetUpdateService(ctx, widgetId, action);
            } else if (ACTION_NEWS_NEXT.equals(action) || ACTION_NEWS_PREV.equals(action)) {
                super.startWidgetUpdateService(ctx, widgetId, action);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // An unlock broadcast names no widget, so every news instance is redrawn here, and
                // the id handed to the services is normally -1 or 0.
                AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
                for (int id : mgr.getAppWidgetIds(new ComponentName(ctx, NewsWidgetProvider.class))) {
                    updateWidget(ctx, mgr, id);
                }
                super.startWidgetSyncService(ctx, widgetId);
                super.startWidgetUpdateService(ctx, widgetId, action);
            } else if (ACTION_NEWS_UPDATE.equals(action)) {
                // Refresh button: starts a sync and also redraws from the data already stored.
                super.startWidgetSyncService(ctx, widgetId);
                super.startWidgetUpdateService(ctx, widgetId, action);
            } else if (ACTION_NEWS_LOADED.equals(action)) {
                // Only redraws from stored data, without starting a sync.
                super.startWidgetUpdateService(ctx, widgetId, action);
            }
        }
    }

    @Override
    protected void updateWidget(Context ctx, AppWidgetManager mgr, int widgetId) {
        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_news);
        // Using the widget id as the request code keeps each instance's PendingIntents apart, and
        // the differing actions keep the three buttons apart; FLAG_UPDATE_CURRENT refreshes the
        // extras of an existing match.
        PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(ctx, widgetId, super.getIntent(ctx, widgetId, ACTION_NEWS_UPDATE), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingNext = PendingIntent.getBroadcast(ctx, widgetId, super.getIntent(ctx, widgetId, ACTION_NEWS_NEXT), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingPrev = PendingIntent.getBroadcast(ctx, widgetId, super.getIntent(ctx, widgetId, ACTION_NEWS_PREV), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingMainIntent = PendingIntent.getActivity(ctx, 0, new Intent(ctx, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);

        views.setImageViewResource(R.id.btn_widget_update, R.drawable.widget_icon_refresh_light);
        views.setImageViewResource(R.id.btn_widget_next, R.drawable.widget_icon_arrow_right_light);
        views.setImageViewResource(R.id.btn_widget_prev, R.drawable.widget_icon_arrow_left_light);
        views.setTextColor(R.id.txt_widget_title, ctx.getResources().getColor(android.R.color.white));

        views.setOnClickPendingIntent(R.id.btn_widget_update, pendingUpdateIntent);
        views.setOnClickPendingIntent(R.id.btn_widget_next, pendingNext);
        views.setOnClickPendingIntent(R.id.btn_widget_prev, pendingPrev);
        views.setOnClickPendingIntent(R.id.widget_news_main, pendingMainIntent);

        // Full update replaces the whole layout; the service's later partial updates add the
        // headline, date and image on top of it.
        mgr.updateAppWidget(widgetId, views);
    }

    @Override
    protected Class getWidgetProviderClass() {
        return NewsWidgetProvider.class;
    }

    @Override
    protected Class getSyncServiceClass() {
        return NewsSyncService.class;
    }

    @Override
    protected Class getWidgetServiceClass() {
        return NewsWidgetService.class;
    }
}
