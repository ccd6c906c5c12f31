/*
 * Base for the app's home-screen widget providers: each subclass names its provider, sync service
 * and drawing service classes, and the helpers here build intents toward them. onUpdate hands each
 * id from a system update to the subclass's updateWidget. getIntent builds broadcasts that come
 * back to the subclass's onReceive carrying the widget id. The two start helpers pass that id,
 * plus an action string for the drawing service, to the services.
 */
package com.telrozo.core.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import timber.log.Timber;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context ctx, AppWidgetManager mgr, int[] appWidgetIds) {
        Timber.d("@24 onUpdate");

        for (int widgetId : appWidgetIds) {
            updateWidget(ctx, mgr, widgetId);
        }
    }

    protected abstract void updateWidget(Context ctx, AppWidgetManager mgr, int widgetId);

    protected abstract Class getWidgetProviderClass();

    protected abstract Class getSyncServiceClass();

    protected abstract Class getWidgetServiceClass();

    protected void startWidgetSyncService(Context ctx, int widgetId) {
        Intent intent = new Intent(ctx, getSyncServiceClass());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        startService(ctx, intent);
    }

    protected void startWidgetUpdateService(Context ctx, int widgetId, String action) {
        Intent intent = new Intent(ctx, getWidgetServiceClass());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        intent.putExtra("widget_action", action);
        startService(ctx, intent);
    }

    /**
     * Explicit broadcast to the concrete provider; its onReceive reads the id back from
     * EXTRA_APPWIDGET_ID and routes on the action.
     */
    protected Intent getIntent(Context ctx, int widgetId, String action) {
        Intent intent = new Intent(ctx, getWidgetProviderClass());
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return intent;
    }

    /**
     * Any failure while asking the manager counts as no instances, so callers skip their work
     * instead of crashing.
     */
    protected boolean hasInstances(Context context) {
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, getWidgetProviderClass());
            int[] appWidgetIds = manager.getAppWidgetIds(thisWidget);
            return appWidgetIds.length > 0;
        } catch (Exception ex) {
            return false;
        }
    }

    private void startService(Context ctx, Intent intent) {
        // From Android O on, a service started this way must call startForeground soon after it
        // starts; both widget services do so in onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }
}
