package com.telrozo.core.service;

import android.content.Intent;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Round;

import org.json.JSONObject;

/**
 * Syncs the fixture feed: every competition's rounds and matches. The stored rounds and matches
 * are replaced by the feed's. When asked with start_quickscores_onresult, quick scores sync again
 * once the new fixture is stored.
 */
public class FixtureSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "fixture";
    public static final String FEED_VERSION = "3";

    public FixtureSyncService() {
        super(FixtureSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        getContentResolver().delete(Round.Db.CONTENT_URI, null, null);
        insertValues(Round.Db.CONTENT_URI, LoganSquare.parseList(content.getJSONArray("rounds").toString(), Round.class));
        getContentResolver().delete(Match.Db.CONTENT_URI, null, null);
        insertValues(Match.Db.CONTENT_URI, LoganSquare.parseList(content.getJSONArray("matches").toString(), Match.class));

        if (getIntent().getBooleanExtra("start_quickscores_onresult", false)) {
            startService(new Intent(getApplicationContext(), QuickScoresSyncService.class));
        }
        return true;
    }
}
