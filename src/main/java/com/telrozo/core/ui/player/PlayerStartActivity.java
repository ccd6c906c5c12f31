/*
 * Opens a player profile from a deep link. The player id comes either from the intent's data path
 * or from the "path" value in an AppsFlyer app-open attribution, with "player" and slashes
 * removed. Both routes store it in playerId and start loader 19, which queries the local player
 * table. If a player is found, the app module's player profile activity opens and this activity
 * finishes; otherwise the competition sync service starts and SplashActivity opens.
 */
package com.telrozo.core.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.service.CompetitionSyncService;
import com.telrozo.core.ui.SplashActivity;

import java.util.Map;

/**
 * This activity will get a player based on a deep linking url
 *
 */
public class PlayerStartActivity extends AppCompatActivity {

    /**
     * Read by the loader's where clause, so it must be set before initLoader is called.
     */
    private String playerId;

    /**
     * Creates the player start activity and retrieves a player that would represent the deep link id
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDeepLinking();
        // Only a non-empty URI path starts a lookup here; the attribution callback is the other
        // way in.
        if (getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getPath())) {
            String path = getIntent().getData().getPath();
            sendPath(path);
        }
    }

    /**
     * Sets up the deep linking so that an attributed app open loads the player from its path
     */
    private void setupDeepLinking() {
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {

            }

            @Override
            public void onConversionDataFail(String s) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                String path = conversionData.get("path");
                if (TextUtils.isEmpty(path)) return;

                // Removes every slash: "/123/" becomes "123".
                playerId = path.replaceAll("/", "");
                // The loader is started from the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same loader id as sendPath, so LoaderManager reuses a loader
                        // that already exists under id 19 instead of creating a new one.
                        getSupportLoaderManager().initLoader(19, null, new PlayerCursorLoaderCallback());
                    }
                });
            }

            @Override
            public void onAttributionFailure(String s) {

            }
        });
    }


    private void sendPath(String path) {
        String id = path;
        // replace removes every "player": "/player/123" becomes "//123" and then "123".
        if (path.contains("player")) {
            id = path.replace("player", "");
        }
        playerId = id.replaceAll("/", "");
        getSupportLoaderManager().initLoader(19, null, new PlayerCursorLoaderCallback());
    }

    class PlayerCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Player> {
        @Override
        public Loader<Player> onCreateLoader(int id, Bundle args) {
            // Looks up the single row whose id equals playerId and turns the cursor into a Player.
            return CursorLoaderBuilder
                    .forUri(Player.Db.CONTENT_URI)
                    .where("id=?", new String[]{playerId})
                    .transform(Player.TRANSFORM_CURSOR)
                    .build(PlayerStartActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<Player> loader, Player data) {
            // Results that arrive while the activity is closing are ignored.
            if (isFinishing()) {
                return;
            }

            if (data != null && !TextUtils.isEmpty(data.getId())) {
                startPlayerProfileActivity(data);
                finish();
            } else {
                // No stored player with that id: syncs competitions and starts the app from the
                // splash screen.
                startSyncService();
                startActivity(new Intent(PlayerStartActivity.this, SplashActivity.class));
            }
        }

        @Override
        public void onLoaderReset(Loader<Player> loader) {

        }
    }

    /**
     * Starts the competition sync service
     */
    private void startSyncService() {
        Intent intent = new Intent(getApplicationContext(), CompetitionSyncService.class);
        startService(intent);
    }

    /**
     * Start the deep linked player profile activity
     *
     * @param player         the player to show
     */
    private void startPlayerProfileActivity(Player player) {
        Intent intent = new Intent(this, SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        // The player is passed to the profile screen as a Parcelable extra under "player".
        intent.putExtra("player", (Parcelable) player);
        startActivity(intent);
    }
}
