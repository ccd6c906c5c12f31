package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;

import org.json.JSONObject;

/**
 * Syncs the body of one article (extra "news_id"): the article feed's content ({body: [feed
 * items]}, advTag) is kept in the article's news row.
 */
public class NewsArticleSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "article";
    public static final String FEED_VERSION = "1";

    private String newsId;

    public NewsArticleSyncService() {
        super(NewsArticleSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean preExecuteSync() {
        newsId = getIntent().getStringExtra("news_id");
        setFeedId(newsId);
        return newsId != null;
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        SMApplicationCore.getInstance().getDatabase().getNewsDao()
                .update(content.toString(), content.optString("advTag", null), newsId);
        return true;
    }

    /**
     * The body lives in the news row, which the list syncs replace, so it is fetched on every
     * open rather than kept by version.
     */
    @Override
    protected void updateFeedVersion(long version) {
    }
}
