/*
 * Keeps one stored live profile for each match and player pair. The IDs come from the starting
 * intent and also form the feed ID. Each sync then replaces the stored row with the feed's JSON.
 * executeSync depends on the fields that preExecuteSync fills in. Listeners are told through
 * EventBus when a sync finishes and when it loads empty data.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.event.PlayerProfileLiveSyncErrorEvent;
import com.telrozo.core.event.PlayerProfileLiveSyncFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class PlayerProfileLiveSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "player-profile-live";
    public static final String FEED_VERSION = "4";

    private String playerId;
    private String matchId;

    public PlayerProfileLiveSyncService() {
        super(PlayerProfileLiveSyncService.class.getName(), FEED_NAME, "4");
    }

    @Override
    protected boolean preExecuteSync() {
        playerId = getIntent().getStringExtra("player_id");
        matchId = getIntent().getStringExtra("match_id");
        // Feed ID is match, then player: match "m1" and player "p7" give "m1-p7", and a missing
        // extra shows up as "null" in that string.
        setFeedId(matchId + "-" + playerId);
        return true;
    }

    @Override
    protected void postExecuteSync() {
        // The base class's post-sync work runs before the finished event is posted.
        super.postExecuteSync();
        EventBus.getDefault().post(new PlayerProfileLiveSyncFinishedEvent());
    }

    @Override
    protected void onEmptyDataLoaded() {
        // Empty feed data is reported as an error event, so listeners can tell it apart from a
        // normal finish.
        EventBus.getDefault().post(new PlayerProfileLiveSyncErrorEvent());
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        PlayerProfileLive playerProfileLive = new PlayerProfileLive();
        playerProfileLive.setPlayerId(playerId);
        playerProfileLive.setMatchId(matchId);
        // The whole feed content is stored as one JSON string, not split into columns.
        playerProfileLive.setProfileJson(content.toString());

        // delete old profile
        ProviderAction.delete(PlayerProfileLive.Db.CONTENT_URI)
                .where("playerId=? AND matchId=?", playerProfileLive.getPlayerId(), playerProfileLive.getMatchId())
                .perform(getContentResolver());

        // add new profile
        ProviderAction.insert(PlayerProfileLive.Db.CONTENT_URI)
                .values(playerProfileLive.getContentValues())
                .perform(getContentResolver());

        // Deleting every row for the same player and match just before the insert leaves this row
        // as the only one for that pair.
        Timber.d("@@ player profile live added = " + matchId + "-" + playerId);

        return true;
    }

}
