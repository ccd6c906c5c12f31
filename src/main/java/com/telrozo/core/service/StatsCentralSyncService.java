/*
 * Parses the whole feed content into one RankingFeedContent and inserts it through the ranking
 * DAO. The id is forced to 1, so every sync writes the same record id.
 */
package com.telrozo.core.service;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.RankingResponse;

import org.json.JSONObject;

/**
 * Syncs the stats rankings: the ranked players and teams per stat, stored as the single ranking
 * row.
 */
public class StatsCentralSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "stats";
    public static final String FEED_VERSION = "3";

    public StatsCentralSyncService() {
        super(StatsCentralSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        RankingResponse.RankingFeedContent ranking = LoganSquare.parse(content.toString(), RankingResponse.RankingFeedContent.class);
        // Without a fixed id each sync could add a new record. With 1, whether the old one is
        // replaced depends on the DAO's insert.
        ranking.setId(1);
        SMApplicationCore.getInstance().getDatabase().getRankingFeedContentDao().insert(ranking);
        return true;
    }
}
