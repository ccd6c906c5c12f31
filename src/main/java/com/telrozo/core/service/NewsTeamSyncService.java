package com.telrozo.core.service;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.event.NewsTeamSyncServiceFinished;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Syncs the news of the user's team: the team news feed's items replace the team tab's rows.
 */
public class NewsTeamSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "news-team";
    public static final String FEED_VERSION = "2";

    private String teamId;

    public NewsTeamSyncService() {
        super(NewsTeamSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    /**
     * The tab type of a team's news rows: one per team.
     */
    public static int getTabType(String teamId) {
        return 1000 + (teamId == null ? 0 : Integer.parseInt(teamId));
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
            item.setType(NewsItem.TYPE_TEAM);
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
        EventBus.getDefault().post(new NewsTeamSyncServiceFinished());
    }
}
