/*
 * Stores one player's profile JSON as the row for that player id, replacing the earlier one.
 * preExecuteSync reads player_id into playerId and the feed id, executeSync writes the row, and
 * postExecuteSync posts PlayerProfileSyncFinishedEvent.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.event.PlayerProfileSyncFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Syncs one player's profile feed (String extra player_id): its JSON replaces the player's stored
 * profile.
 */
public class PlayerProfileSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "player-profile";
    public static final String FEED_VERSION = "4";

    /**
     * Shared between preExecuteSync and executeSync; it stays null when the extra is absent.
     */
    private String playerId;

    public PlayerProfileSyncService() {
        super(PlayerProfileSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean preExecuteSync() {
        playerId = getIntent().getStringExtra("player_id");
        setFeedId(playerId);
        // A missing player_id makes this false after setFeedId has already been given null.
        return playerId != null;
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        PlayerProfile playerProfile = new PlayerProfile(playerId, content.toString());
        // The old row is removed first, so each player id has at most one stored profile.
        ProviderAction.delete(PlayerProfile.Db.CONTENT_URI).where("playerId=?", playerId).perform(getContentResolver());
        ProviderAction.insert(PlayerProfile.Db.CONTENT_URI).values(playerProfile.getContentValues()).perform(getContentResolver());
        return true;
    }

    @Override
    protected void postExecuteSync() {
        EventBus.getDefault().post(new PlayerProfileSyncFinishedEvent());
    }
}
