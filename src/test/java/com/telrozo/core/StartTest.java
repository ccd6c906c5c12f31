/*
 * Checks the app's start and its sync services against the local feed host: a full launch must
 * reach HomeActivity with matches, teams and current rounds stored, a repeated ladder sync with an
 * unchanged feed version must not write again, and the quick scores sync must still yield rounds
 * with no network.
 */
package com.telrozo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.Match;
import com.telrozo.core.service.LadderSyncService;
import com.telrozo.core.service.QuickScoresSyncService;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.util.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The feed host and direct AsyncTask execution are set up here as well as in launch,
        // because two tests run services without launching the app.
        AppHost.startFeedHost();
        AppHost.runTasksDirectly();
    }

    private int count(android.net.Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // Counts rows by running an unfiltered query and reading the cursor's size; the try
            // closes the cursor afterwards.
            return cursor.getCount();
        }
    }

    @Test
    public void launcherReachesHomeWithTheDatabaseFilledFromTheFeeds() throws Exception {
        Activity top = AppHost.launch();

        assertTrue(top instanceof HomeActivity);
        assertEquals(8, count(Match.Db.CONTENT_URI));
        assertEquals(4, SMApplicationCore.getInstance().getTeams().size());
        assertEquals("Harbour City FC", SMApplicationCore.getInstance().getTeamById("1").getName());
        assertEquals("3", SettingsManager.getCurrentRoundsFromQuickScore(context).get("1"));
    }

    @Test
    public void syncSkipsAnUnchangedFeedVersion() throws Exception {
        Intent intent = new Intent(context, LadderSyncService.class);
        AppHost.runService(intent);
        assertEquals(2, count(Ladder.Db.CONTENT_URI));

        // Emptying the table shows whether the second run writes again: with the feed version
        // unchanged it must not, so the count stays 0.
        context.getContentResolver().delete(Ladder.Db.CONTENT_URI, null, null);
        AppHost.runService(intent);
        assertEquals(0, count(Ladder.Db.CONTENT_URI));
    }

    @Test
    public void bundledFeedIsUsedOffline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the service runs.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AppHost.runService(new Intent(context, QuickScoresSyncService.class));

        assertEquals("1", SettingsManager.getCurrentRoundsFromQuickScore(context).get("2"));
    }
}
