/*
 * Stores one team's feed JSON as a row keyed by team id, replacing any earlier row for that team.
 * preExecuteSync reads team_id, sets it as the feed id and keeps it in teamId for executeSync.
 * postExecuteSync then posts MyTeamSyncFinishedEvent.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.event.MyTeamSyncFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Syncs one team's feed (String extra team_id): its JSON replaces the team's stored row.
 */
public class MyTeamSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "team";
    public static final String FEED_VERSION = "2";

    private String teamId;

    public MyTeamSyncService() {
        super(MyTeamSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean preExecuteSync() {
        teamId = getIntent().getStringExtra("team_id");
        setFeedId(teamId);
        // setFeedId has already received the value, even null, before this check returns false.
        return teamId != null;
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        MyTeam myTeam = new MyTeam();
        myTeam.setTeamId(teamId);
        myTeam.setJson(content.toString());
        // The delete runs before the insert so each team id keeps just one row.
        ProviderAction.delete(MyTeam.Db.CONTENT_URI).where("teamId=?", teamId).perform(getContentResolver());
        ProviderAction.insert(MyTeam.Db.CONTENT_URI).values(myTeam.getContentValues()).perform(getContentResolver());
        return true;
    }

    @Override
    protected void postExecuteSync() {
        EventBus.getDefault().post(new MyTeamSyncFinishedEvent());
    }
}
