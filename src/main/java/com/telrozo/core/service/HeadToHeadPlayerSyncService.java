/*
 * Fetches the head-to-head feed for a pair of players and stores its JSON as one row keyed by the
 * pair. preExecuteSync reads both extras and builds the key, which becomes the feed id and stays
 * in playersIds for the later steps. executeSync removes any row under that key and inserts the
 * new one. onEmptyDataLoaded posts an error event carrying the key when checkIsFeedDataEmpty
 * reports true.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.HeadToHeadPlayer;
import com.telrozo.core.event.HeadToHeadPlayerSyncErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Syncs the comparison of two players (String extras player1 and player2): its JSON replaces the
 * pair's stored row, keyed "player1-player2".
 */
public class HeadToHeadPlayerSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "headtohead-player";
    public static final String FEED_VERSION = "1";

    /**
     * Set in preExecuteSync and read by executeSync and onEmptyDataLoaded, so it must be assigned
     * before either runs.
     */
    private String playersIds;

    public HeadToHeadPlayerSyncService() {
        super(HeadToHeadPlayerSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean preExecuteSync() {
        String player1 = getIntent().getStringExtra("player1");
        String player2 = getIntent().getStringExtra("player2");
        // The key is built before the null check, so a missing extra gives a key such as
        // "12-null". Only the return value below reports the missing extra.
        playersIds = player1 + "-" + player2;
        setFeedId(playersIds);
        return player1 != null && player2 != null;
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        HeadToHeadPlayer headToHead = new HeadToHeadPlayer();
        headToHead.setPlayersIds(playersIds);
        headToHead.setJson(content.toString());
        // Deleting before inserting leaves one row per pair, so a second sync of "12-34" replaces
        // the first rather than adding to it.
        ProviderAction.delete(HeadToHeadPlayer.Db.CONTENT_URI).where("playersIds=?", playersIds).perform(getContentResolver());
        ProviderAction.insert(HeadToHeadPlayer.Db.CONTENT_URI).values(headToHead.getContentValues()).perform(getContentResolver());
        return true;
    }

    @Override
    protected void onEmptyDataLoaded() {
        // A pair synced before keeps showing its stored comparison.
        if (checkIsFeedDataEmpty()) {
            EventBus.getDefault().post(new HeadToHeadPlayerSyncErrorEvent(playersIds));
        }
    }
}
