/*
 * Declares the writes and reads of the news rows. Each read returns LiveData, so callers observe
 * the result and receive new values when it changes. The int-returning update is the only write
 * that reports back to its caller.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.NewsItem;

import java.util.List;
import java.util.Set;

/**
 * The news table: the articles, videos, tweets and ads of every news tab.
 */
public interface NewsDao {
    void insertItems(List<NewsItem> items);

    void insertHubItems(List<NewsItem> items);

    void insertItem(NewsItem item);

    int update(String json, String advTag, String id);

    void deleteAllByTabType(int tabType);

    /**
     * Takes a set of feed ids, so one call can clear several feeds at once.
     */
    void deleteAllByFeedId(Set<String> feedId);

    LiveData<List<NewsItem>> loadByIds(List<String> ids);

    LiveData<List<NewsItem>> loadVideoByIds(List<String> videoIds);

    LiveData<NewsItem> loadById(String id);

    /**
     * The int arguments of loadNews, together with the limits of loadByFeedId, loadTeams and
     * loadPlayers, come from the caller.
     */
    LiveData<List<NewsItem>> loadNews(int type, int rowLimit);

    LiveData<List<NewsItem>> loadByFeedId(String feedIdentifier, int limit);

    LiveData<List<NewsItem>> loadTeams(String myTeamId, int rowLimit);

    LiveData<List<NewsItem>> loadVideos();

    LiveData<List<NewsItem>> loadPlayers(String teamId, int limit);

    LiveData<List<NewsItem>> loadAllByTabType(int tabType);
}
