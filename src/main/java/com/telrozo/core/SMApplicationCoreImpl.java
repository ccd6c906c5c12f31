/*
 * Starts the background sync services, starts dictionary loading and supplies the module objects
 * the base application core asks for. The sync services start only while the app is in the
 * foreground, and the dictionary counts as loaded once both the teams and players lists are
 * non-null.
 */
package com.telrozo.core;

import android.content.Context;
import android.content.Intent;

import com.telrozo.core.feed.parser.FeedItemModule;
import com.telrozo.core.service.NewsSyncService;
import com.telrozo.core.service.NewsTeamSyncService;
import com.telrozo.core.service.NewsTweetsSyncService;
import com.telrozo.core.service.QuickScoresSyncService;
import com.telrozo.core.service.ScoresWidgetSyncService;
import com.telrozo.core.service.VideoSyncService;
import com.telrozo.core.task.DictionaryLoadTask;
import com.telrozo.core.util.Utils;

public class SMApplicationCoreImpl extends SMApplicationCore {

    @Override
    public void startSyncServices() {
        // While the app is in the background this returns early, so none of the five sync services
        // is started from here.
        if (!Utils.isAppInForeground(this)) {
            return;
        }

        startService(new Intent(getApplicationContext(), NewsSyncService.class));
        startService(new Intent(getApplicationContext(), NewsTweetsSyncService.class));

        startService(new Intent(getApplicationContext(), VideoSyncService.class));
        startService(new Intent(getApplicationContext(), NewsTeamSyncService.class));
        startService(new Intent(getApplicationContext(), ScoresWidgetSyncService.class));
    }

    @Override
    public boolean hasLoadedDictionary() {
        // The singleton is checked first so the teams and players lookups never run on a null
        // instance.
        return getInstance() != null && getInstance().getTeams() != null && getInstance().getPlayers() != null;
    }

    @Override
    public void startDictionaryLoadTask(Context context) {
        new DictionaryLoadTask().execute(context);
    }

    @Override
    public void startQuickScoresSyncService(Context context) {
        // Unlike startSyncServices, this has no foreground check and builds the intent from the
        // caller's context.
        startService(new Intent(context, QuickScoresSyncService.class));
    }

    @Override
    public ApplicationModule createApplicationModule() {
        return new ApplicationModuleImpl();
    }

    @Override
    public FeedItemModule createFeedItemModule() {
        // Returns null, so callers of this factory get no feed item module.
        return null;
    }
}
