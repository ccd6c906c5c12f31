/*
 * Builds the team stats screen from intent extras. The team colour tints the action bar, tabs and
 * status bar. The JSON is parsed twice: once for the team's players and once for the stat
 * rankings. The players fill a local map by id, which getPlayerBytId serves to the stat pages
 * through PlayerContainer. When no stats parse, the tabs are hidden and the empty message shown;
 * otherwise a PlayerStatsPagerAdapter gives one tab per stat.
 */
package com.telrozo.core.ui.team;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.TeamStatsContainer;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.player.PlayerContainer;
import com.telrozo.core.util.UIUtils;

/**
 * A team's stat rankings, one tab per stat, from the team feed's JSON (extra my_team_json) that
 * the team profile loaded. The rankings' players are the team feed's players.
 */
public class TeamStatsActivity extends BaseActivity implements PlayerContainer {

    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.empty_message) TextView emptyMessage;

    /**
     * Maps player id to player from the team feed. It is filled in onCreate before the pager gets
     * its adapter.
     */
    private final ArrayMap<String, Player> players = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_stats);
        ButterKnife.bind(this);
        setupActionBarToolbar();

        Team team = getIntent().getParcelableExtra("team");
        String teamColor = getIntent().getStringExtra("team_color");
        String json = getIntent().getStringExtra("my_team_json");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("team_nick_name") + " " + getString(R.string.stats));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(UIUtils.parseColor(teamColor)));
        tabs.setBackgroundColor(UIUtils.parseColor(teamColor));

        // When parsing yields null, the map stays empty, so every lookup falls through to the
        // app-wide player store.
        MyTeam myTeam = Parser.parseMyTeam(json);
        if (myTeam != null) {
            for (Player player : myTeam.getPlayers()) {
                // Each feed player is tagged with this team's id before it is stored.
                player.setTeamId(team.getId());
                players.put(player.getId(), player);
            }
        }

        TeamStatsContainer stats = Parser.parseMyTeamStats(json);
        // With no stats, the pager never gets an adapter, so there are no pages to show.
        if (stats == null) {
            tabs.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            // Passes the stat data and stat items, the tablet resource flag and the fixed label
            // "team stats" through to the pager adapter.
            pager.setAdapter(new PlayerStatsPagerAdapter(getSupportFragmentManager(), stats.getStatData(), stats.getStatItems(),
                    getResources().getBoolean(R.bool.tablet), "team stats"));
            tabs.setupWithViewPager(pager);
        }

        // Tracking runs on first creation only, not after recreation.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Team Profile/Stats");
            SMApplicationCore.getInstance().trackFBScreen(this, "Team Profile/Stats");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/Stats");
        }
    }

    @Override
    protected void setupStatusBarColor() {
        UIUtils.setStatusBarColor(this, getIntent().getStringExtra("team_color"));
    }

    /**
     * A team feed player wins over the app-wide store when both know the id. An id known to
     * neither gives whatever the store returns.
     */
    @Override
    public Player getPlayerBytId(String id) {
        Player player = players.get(id);
        return player != null ? player : SMApplicationCore.getInstance().getPlayerById(id);
    }
}
