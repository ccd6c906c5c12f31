/*
 * Sets up the team news screen from its intent. The news type picks the title, the NewsFragment
 * mode and which sync service runs, and the team's base colour tints the action bar and status
 * bar. The list fragment, the sync start and the screen tracking run only on first creation, so
 * recreation neither adds a second fragment nor repeats them.
 */
package com.telrozo.core.ui.team;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.service.NewsPlayerSyncService;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.util.UIUtils;

/**
 * All of a team's articles (extra news_type 1, NewsFragment.TEAM) or tweets (2,
 * NewsFragment.PLAYER, the team tweets), opened from the team profile (extra team). The team's
 * news is synced when the screen opens.
 */
public class TeamNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_news);
        setupActionBarToolbar();

        Team team = getIntent().getParcelableExtra("team");
        // Without the extra, the screen defaults to articles. Any value other than
        // NewsFragment.TEAM is treated as tweets for the title, the sync service and the screen
        // name.
        int newsType = getIntent().getIntExtra("news_type", NewsFragment.TEAM);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(team.getName() + " " + getString(newsType == NewsFragment.TEAM ? R.string.title_latest_news : R.string.title_twitter));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(UIUtils.parseColor(team.getTeamBaseColor())));

        if (savedInstanceState == null) {
            NewsFragment fragment = NewsFragment.newInstance(this, true, newsType);
            // The extra keys are added to the Bundle that newInstance created, before the commit,
            // so they are present when the fragment first reads its arguments.
            fragment.getArguments().putString("team_id", team.getId());
            fragment.getArguments().putBoolean("news_or_twitter", true);
            getSupportFragmentManager().beginTransaction().replace(R.id.news_container, fragment).commit();

            // The article sync class comes from the app module, while tweets always use
            // NewsPlayerSyncService. Both get the same team_id extra.
            Intent intent = new Intent(this, newsType == NewsFragment.TEAM
                    ? SMApplicationCore.getInstance().getAppModule().getNewsTeamSyncServiceClass() : NewsPlayerSyncService.class);
            intent.putExtra("team_id", team.getId());
            startService(intent);

            String screen = newsType == NewsFragment.TEAM ? "Team Profile/News" : "Team Profile/Tweets";
            SMApplicationCore.getInstance().trackScreen(screen);
            SMApplicationCore.getInstance().trackFBScreen(this, screen);
        }
    }

    @Override
    protected void setupStatusBarColor() {
        // When the intent carries no team, the status bar is not tinted.
        Team team = getIntent().getParcelableExtra("team");
        if (team != null)
            UIUtils.setStatusBarColor(this, team.getTeamBaseColor());
    }
}
