package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.HeadToHeadTeam;
import com.telrozo.core.event.HeadToHeadTeamSyncErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Syncs the comparison of two teams (String extras team1 and team2): its JSON replaces the pair's
 * stored row, keyed "team1-team2".
 */
public class HeadToHeadTeamSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "headtohead-team";
    public static final String FEED_VERSION = "1";

    private String teamsIds;

    public HeadToHeadTeamSyncService() {
        super(HeadToHeadTeamSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean preExecuteSync() {
        String team1 = getIntent().getStringExtra("team1");
        String team2 = getIntent().getStringExtra("team2");
        // Concatenated before the extras are checked, so an absent team gives a key like "5-null".
        // The boolean returned below is what reports it.
        teamsIds = team1 + "-" + team2;
        setFeedId(teamsIds);
        return team1 != null && team2 != null;
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        HeadToHeadTeam headToHead = new HeadToHeadTeam();
        headToHead.setTeamsIds(teamsIds);
        headToHead.setJson(content.toString());
        // The match uses the TEAMS_IDS column constant. Removing the old row first keeps the
        // pair's key unique in the table.
        ProviderAction.delete(HeadToHeadTeam.Db.CONTENT_URI).where(HeadToHeadTeam.Db.TEAMS_IDS + "=?", teamsIds).perform(getContentResolver());
        ProviderAction.insert(HeadToHeadTeam.Db.CONTENT_URI).values(headToHead.getContentValues()).perform(getContentResolver());
        return true;
    }

    @Override
    protected void onEmptyDataLoaded() {
        // A pair synced before keeps showing its stored comparison.
        if (checkIsFeedDataEmpty()) {
            EventBus.getDefault().post(new HeadToHeadTeamSyncErrorEvent(teamsIds));
        }
    }
}
