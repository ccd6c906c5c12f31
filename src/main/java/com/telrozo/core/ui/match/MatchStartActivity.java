package com.telrozo.core.ui.match;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.service.FixtureSyncService;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.util.Utils;

import java.util.List;

/**
 * Opens the match of a link: "http://match/&lt;id&gt;" (the scores widget) or "/match/&lt;id&gt;" (a
 * push notification). The stored match opens as the fixture opens it: live and completed matches
 * in the live screen, others in the preview, marked as coming from a notification. A match that
 * is not stored yet starts the fixture's sync and opens the splash screen instead.
 */
public class MatchStartActivity extends AppCompatActivity {
    private static final int MATCH_LOADER = 23;

    private String matchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        // The id is the link's last path segment in both forms.
        matchId = data != null ? data.getLastPathSegment() : null;
        if (TextUtils.isEmpty(matchId)) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        LoaderManager.getInstance(this).initLoader(MATCH_LOADER, null, new LoaderManager.LoaderCallbacks<List<Match>>() {
            @Override
            public Loader<List<Match>> onCreateLoader(int id, Bundle args) {
                return CursorLoaderBuilder.forUri(Match.Db.CONTENT_URI)
                        .where("id=?", matchId)
                        .transformRow(Match.TRANSFORM_CURSOR)
                        .build(MatchStartActivity.this);
            }

            @Override
            public void onLoadFinished(Loader<List<Match>> loader, List<Match> matches) {
                if (isFinishing()) {
                    return;
                }
                if (!Utils.isEmpty(matches)) {
                    startMatchActivity(matches.get(0));
                } else {
                    startService(new Intent(getApplicationContext(), FixtureSyncService.class));
                    startActivity(new Intent(MatchStartActivity.this, SplashActivity.class));
                }
                finish();
            }

            @Override
            public void onLoaderReset(Loader<List<Match>> loader) {
            }
        });
    }

    /**
     * As FixtureListFragment.startMatchActivity: states "l" and "c" open the live screen, any other
     * the preview; a match without both teams is not opened.
     */
    private void startMatchActivity(Match match) {
        if (match.getH() == -1 || match.getA() == -1) {
            return;
        }
        Class activity = "l".equals(match.getMs()) || "c".equals(match.getMs()) ? MatchLiveActivity.class : MatchPreviewActivity.class;
        Intent intent = new Intent(this, activity);
        intent.putExtra("match", match);
        Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
        Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));
        intent.putExtra("team_home", (Parcelable) homeTeam);
        intent.putExtra("team_away", (Parcelable) awayTeam);
        intent.putExtra("from_notification", true);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);

        if (homeTeam != null && awayTeam != null) {
            Bundle params = new Bundle();
            params.putString(AnalyticsBuilder.smParam_tap_location_key, getIntent().hasExtra("action") ? "notification" : "widget");
            params.putString(AnalyticsBuilder.smParam_home_team, homeTeam.getName());
            params.putString(AnalyticsBuilder.smParam_away_team, awayTeam.getName());
            params.putString(AnalyticsBuilder.smParam_match_state, Utils.getFullMatchStateValue(match.getMs()));
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_match_view, params);
        }
    }
}
