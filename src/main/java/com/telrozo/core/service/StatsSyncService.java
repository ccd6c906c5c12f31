/*
 * Saves the stats feed's whole JSON as a Stats row through a single provider insert.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.Stats;

import org.json.JSONObject;

public class StatsSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "stats";
    public static final String FEED_VERSION = "1";

    public StatsSyncService() {
        super(StatsSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        Stats tvGuideMatch = new Stats();
        tvGuideMatch.setStatsJson(content.toString());
        // No earlier rows are deleted first, so each sync adds a further row.
        ProviderAction.insert(Stats.Db.CONTENT_URI)
                .values(tvGuideMatch.getContentValues())
                .perform(getContentResolver());
        return true;
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }
}
