/*
 * Syncs one team's almanac feed, keyed by the team_id String extra. preExecuteSync reads the id
 * into the teamId field and sets it as the feed id. executeSync then stores the whole JSON body as
 * the team's single almanac row.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.Almanac;

import org.json.JSONObject;

/**
 * Syncs one team's almanac (String extra team_id): its JSON replaces the team's stored row.
 */
public class AlmanacSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "almanac";
    public static final String FEED_VERSION = "1";

    private String teamId;

    public AlmanacSyncService() {
        super(AlmanacSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean preExecuteSync() {
        // The id is also set as the feed id, and a missing extra returns false so that no sync
        // runs without a team.
        teamId = getIntent().getStringExtra("team_id");
        setFeedId(teamId);
        return teamId != null;
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        Almanac almanac = new Almanac();
        almanac.setTeamId(teamId);
        almanac.setJson(content.toString());
        // The old row is deleted before the insert, so each teamId keeps at most one almanac,
        // holding the latest JSON.
        ProviderAction.delete(Almanac.Db.CONTENT_URI).where("teamId=?", teamId).perform(getContentResolver());
        ProviderAction.insert(Almanac.Db.CONTENT_URI).values(almanac.getContentValues()).perform(getContentResolver());
        return true;
    }
}
