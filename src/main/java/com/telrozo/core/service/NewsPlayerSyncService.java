package com.telrozo.core.service;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.event.NewsPlayerSyncServiceFinished;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Syncs the news about the players of the user's team: its items replace the player tab's rows.
 */
public class NewsPlayerSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "news-player";
    public static final String FEED_VERSION = "2";

    private String teamId;

    public NewsPlayerSyncService() {
        super(NewsPlayerSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    /**
     * The tab type of the player news rows of a team: one per team.
     */
    public static int getTabType(String teamId) {
        return 2000 + (teamId == null ? 0 : Integer.parseInt(teamId));
    }

    @Override
    protected boolean preExecuteSync() {
        // A team screen names its team (extra team_id); else the user's team.
        teamId = getIntent().hasExtra("team_id") ? getIntent().getStringExtra("team_id") : SMApplicationCore.getMyTeamId();
        setFeedId(teamId);
        return teamId != null;
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        List<NewsItem> items = LoganSquare.parseList(content.getJSONArray("items").toString(), NewsItem.class);
        int tabType = getTabType(teamId);
        for (NewsItem item : items) {
            item.setType(NewsItem.TYPE_PLAYER);
            item.setTabType(tabType);
            item.setTeamId(teamId);
        }
        NewsDao newsDao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        newsDao.deleteAllByTabType(tabType);
        newsDao.insertHubItems(items);
        return true;
    }

    @Override
    protected void postExecuteSync() {
        EventBus.getDefault().post(new NewsPlayerSyncServiceFinished());
    }
}
