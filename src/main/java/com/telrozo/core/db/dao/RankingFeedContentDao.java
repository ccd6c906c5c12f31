package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.response.RankingResponse;

/**
 * The stats ranking feed, kept as the single row 1.
 */
public interface RankingFeedContentDao {
    void insert(RankingResponse.RankingFeedContent item);

    LiveData<RankingResponse.RankingFeedContent> load();
}
