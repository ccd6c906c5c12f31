/*
 * Receives scores-widget broadcasts, redraws the button layout, and starts the scores sync service
 * and ScoresWidgetService, which fills in the current match. Unlike the news provider, it redraws
 * through a private overload that takes either one id or, for ids of 0 and below, every instance.
 * It also starts a sync on system updates. Its buttons broadcast back here with the widget id, and
 * the per-widget index in SettingsManager is removed on deletion.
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
import com.telrozo.core.service.ScoresWidgetSyncService;
import com.telrozo.core.util.SettingsManager;

import timber.log.Timber;

public class ScoresWidgetProvider extends BaseWidgetProvider {
    /**
     * Must equal ScoresWidgetService's copies, since the service matches the forwarded action
     * against them.
     */
    private static final String ACTION_SCORES_UPDATE = "a.league.live.WIDGET_SCORES_UPDATE";
    private static final String ACTION_SCORES_NEXT = "a.league.live.WIDGET_SCORES_NEXT";
    private static final String ACTION_SCORES_PREV = "a.league.live.WIDGET_SCORES_PREV";
    private static final String ACTION_SCORES_LOADED = "a.league.live.WIDGET_SCORES_LOADED";

    public ScoresWidgetProvider() {
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        int widgetId = -1;
        if (intent.getExtras() != null) {
            widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        Timber.d("@9090@ widgetId werewr = " + widgetId);

        // Runs before the instance check, so the index is cleared even when this was the last
        // instance.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            SettingsManager.removeWidgetItemIndex(ctx, widgetId);
            return;
        }

        if (hasInstances(ctx) && !TextUtils.isEmpty(action)) {
            Timber.d("@24 onReceive, widgetId = %d action = %s", widgetId, action);
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
                super.onReceive(ctx, intent);
                // After super.onReceive has run onUpdate, this redraws by the single id. The
                // system's update names its ids in EXTRA_APPWIDGET_IDS, so widgetId is then 0:
                // like -1, it redraws every scores widget.
                updateWidget(ctx, widgetId);
                startWidgetSyncService(ctx, widgetId);
                startWidgetUpdateService(ctx, widgetId, action);
            } else if (ACTION_SCORES_NEXT.equals(action) || ACTION_SCORES_PREV.equals(action)) {
                // Paging needs no sync; the service moves the stored index by one.
                startWidgetUpdateService(ctx, widgetId, action);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // Unlock: a full redraw first, then a sync and a content redraw; the unlock intent
                // names no single widget, so these normally cover every instance.
                updateWidget(ctx, widgetId);
                super.startWidgetSyncService(ctx, widgetId);
                super.startWidgetUpdateService(ctx, widgetId, action);
            } else if (ACTION_SCORES_UPDATE.equals(action)) {
                startWidgetSyncService(ctx, widgetId);
                startWidgetUpdateService(ctx, widgetId, action);
            } else if (ACTION_SCORES_LOADED.equals(action)) {
                // Only redraws from stored rows, without a new sync.
                startWidgetUpdateService(ctx, widgetId, action);
            }
        }
    }

    /**
     * -1 is the value onReceive keeps when the intent had no extras, 0 the one it reads when the
     * extras name no single id. Both stand for every instance of this provider, as in
     * ScoresWidgetService.
     */
    private void updateWidget(Context ctx, int widgetIds) {
        if (widgetIds <= 0) {
            updateAllWidgets(ctx, AppWidgetManager.getInstance(ctx));
        } else {
            updateWidget(ctx, AppWidgetManager.getInstance(ctx), widgetIds);
        }
    }

    /**
     * Full redraw of each current instance; with no instances, nothing is drawn.
     */
    private void updateAllWidgets(Context ctx, AppWidgetManager mgr) {
        int[] widgetIds = mgr.getAppWidgetIds(new ComponentName(ctx, getWidgetProviderClass()));
        for (int widgetId : widgetIds) {
            updateWidget(ctx, mgr, widgetId);
        }
    }

    @Override
    protected void updateWidget(Context ctx, AppWidgetManager mgr, int widgetId) {
        Timber.d("@24 updateAppWidget ");

        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_scores);
        // The request code widgetId separates instances and the actions separate the buttons, so
        // each click carries its own widget's id; FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing match.
        PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(ctx, widgetId, super.getIntent(ctx, widgetId, ACTION_SCORES_UPDATE), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingNext = PendingIntent.getBroadcast(ctx, widgetId, super.getIntent(ctx, widgetId, ACTION_SCORES_NEXT), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingPrev = PendingIntent.getBroadcast(ctx, widgetId, super.getIntent(ctx, widgetId, ACTION_SCORES_PREV), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // No click for the whole widget is set here; ScoresWidgetService attaches the match click
        // to the fixture area.
        views.setOnClickPendingIntent(R.id.btn_widget_update, pendingUpdateIntent);
        views.setOnClickPendingIntent(R.id.btn_widget_next, pendingNext);
        views.setOnClickPendingIntent(R.id.btn_widget_prev, pendingPrev);

        // Full update replaces the layout; the service's later partial updates add names, scores
        // and flags on top of it.
        mgr.updateAppWidget(widgetId, views);
    }

    @Override
    protected Class getWidgetProviderClass() {
        return ScoresWidgetProvider.class;
    }

    @Override
    protected Class getSyncServiceClass() {
        return ScoresWidgetSyncService.class;
    }

    @Override
    protected Class getWidgetServiceClass() {
        return ScoresWidgetService.class;
    }
}
