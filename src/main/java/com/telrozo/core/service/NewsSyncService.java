package com.telrozo.core.service;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.TeamJson;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.event.NewsSyncServiceFinished;
import com.telrozo.core.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Syncs the headlines: the news-list feed's items replace the stored headline rows, and its
 * sections (the layout of the list) are kept as JSON. The news widget is told when it is done.
 */
public class NewsSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "news-list";
    public static final String FEED_VERSION = "2";
    public static final int TAB_TYPE = 0;

    public NewsSyncService() {
        super(NewsSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    /**
     * The key under which a tab's sections are kept in the teamjson table.
     */
    public static String getSectionsKey(int tabType) {
        return "sections:" + tabType;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The news widget starts this service with startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(2, Utils.createFakeNotification(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        List<NewsItem> items = LoganSquare.parseList(content.getJSONArray("items").toString(), NewsItem.class);
        for (NewsItem item : items) {
            item.setType(NewsItem.TYPE_NEWS);
            item.setTabType(TAB_TYPE);
        }
        AppDatabase database = SMApplicationCore.getInstance().getDatabase();
        database.getNewsDao().deleteAllByTabType(TAB_TYPE);
        database.getNewsDao().insertHubItems(items);

        TeamJson sections = new TeamJson();
        sections.setTeamId(getSectionsKey(TAB_TYPE));
        sections.setJson(content.getJSONArray("sections").toString());
        database.getTeamJsonDao().insert(sections);
        return true;
    }

    @Override
    protected void postExecuteSync() {
        Intent loaded = new Intent("a.league.live.WIDGET_NEWS_LOADED");
        loaded.setPackage(getPackageName());
        loaded.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        sendBroadcast(loaded);
        EventBus.getDefault().post(new NewsSyncServiceFinished());
    }
}
