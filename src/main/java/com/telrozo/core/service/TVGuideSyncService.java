/*
 * Replaces the TV guide table with a single row holding the feed's JSON, then posts
 * TVGuideLoadedEvent from postExecuteSync.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.TVGuide;
import com.telrozo.core.event.TVGuideLoadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Syncs the TV guide: its content is stored as the one guide row.
 */
public class TVGuideSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "tvguide";
    public static final String FEED_VERSION = "3";

    public TVGuideSyncService() {
        super(TVGuideSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        TVGuide guide = new TVGuide();
        guide.setJson(content.toString());
        // Every row is deleted first, so after the insert the table holds only this guide.
        getContentResolver().delete(TVGuide.Db.CONTENT_URI, null, null);
        ProviderAction.insert(TVGuide.Db.CONTENT_URI).values(guide.getContentValues()).perform(getContentResolver());
        return true;
    }

    @Override
    protected void postExecuteSync() {
        EventBus.getDefault().post(new TVGuideLoadedEvent());
    }
}
