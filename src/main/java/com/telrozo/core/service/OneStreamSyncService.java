/*
 * Parses the feed's groups, sources and teams arrays and passes each list to its own DAO's
 * insertItems. Nothing is deleted first, unlike the services that clear their table. Whether
 * stored rows missing from the feed survive therefore depends on those DAOs.
 */
package com.telrozo.core.service;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.OneStreamGroup;
import com.telrozo.core.data.OneStreamSource;
import com.telrozo.core.data.OneStreamTeam;
import com.telrozo.core.db.AppDatabase;

import org.json.JSONObject;

/**
 * Syncs the one-stream choices: the source groups, the sources and each team's sources.
 */
public class OneStreamSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "onestream";
    public static final String FEED_VERSION = "1";

    public OneStreamSyncService() {
        super(OneStreamSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        AppDatabase database = SMApplicationCore.getInstance().getDatabase();
        // Each getJSONArray throws on a missing key. A failure on sources or teams comes after
        // groups were already written.
        database.getOneStreamGroupDao().insertItems(LoganSquare.parseList(content.getJSONArray("groups").toString(), OneStreamGroup.class));
        database.getOneStreamSourceDao().insertItems(LoganSquare.parseList(content.getJSONArray("sources").toString(), OneStreamSource.class));
        database.getOneStreamTeamDao().insertItems(LoganSquare.parseList(content.getJSONArray("teams").toString(), OneStreamTeam.class));
        return true;
    }
}
