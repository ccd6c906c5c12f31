/*
 * Stores the settings feed JSON as the single row with id "1" after clearing the table, then
 * starts SettingsLoadTask to read the settings back into memory.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.task.SettingsLoadTask;

import org.json.JSONObject;

/**
 * Syncs the settings feed: its content is stored as the one settings row, then loaded into
 * memory again.
 */
public class SettingsSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "settings";
    public static final String FEED_VERSION = "2";

    public SettingsSyncService() {
        super(SettingsSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        SettingsJson settings = new SettingsJson();
        // The fixed id and the delete below keep exactly one settings row.
        settings.setId("1");
        settings.setJson(content.toString());
        getContentResolver().delete(SettingsJson.Db.CONTENT_URI, null, null);
        ProviderAction.insert(SettingsJson.Db.CONTENT_URI).values(settings.getContentValues()).perform(getContentResolver());
        // Started only after the insert has been performed, so the task can read the new row.
        new SettingsLoadTask().execute(getApplicationContext());
        return true;
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }
}
