/*
 * Parses the feed's items into NewsItem objects, tags each as TYPE_VIDEO_V under tab type 4, and
 * swaps all stored rows of that tab type for them. VideoSyncServiceFinished is posted afterwards.
 */
package com.telrozo.core.service;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.event.VideoSyncServiceFinished;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Syncs the league's videos: the video feed's items replace the video rows that the video tab and
 * the vertical video pager show.
 */
public class VideoSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "video";
    public static final String FEED_VERSION = "1";
    /**
     * Keeps the video rows apart from other tabs in the shared news table; the headlines use 0 and
     * the tweets 5.
     */
    public static final int TAB_TYPE = 4;

    public VideoSyncService() {
        super(VideoSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        // The items are parsed before anything is deleted, so a feed without items throws and the
        // old videos are kept.
        List<NewsItem> items = LoganSquare.parseList(content.getJSONArray("items").toString(), NewsItem.class);
        for (NewsItem item : items) {
            item.setType(NewsItem.TYPE_VIDEO_V);
            item.setTabType(TAB_TYPE);
        }
        NewsDao newsDao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        // An empty items array leaves the video tab empty.
        newsDao.deleteAllByTabType(TAB_TYPE);
        newsDao.insertHubItems(items);
        return true;
    }

    @Override
    protected void postExecuteSync() {
        EventBus.getDefault().post(new VideoSyncServiceFinished());
    }
}
