/*
 * Shows a team's almanac as tabs with one page per year. On a fresh create it starts
 * AlmanacSyncService for the team id and logs the screen. A CursorLoader queries the almanac rows
 * for that team, and each delivered cursor either shows the empty message or parses the row's
 * "json" column into an Almanac that feeds the pager. The tabs and action bar are colored from the
 * team color extra.
 */
package com.telrozo.core.ui.team;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Almanac;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.service.AlmanacSyncService;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.UIUtils;

import java.util.List;

public class TeamAlmanacActivity extends BaseActivity {

    @BindView (R.id.tabs)
    TabLayout         tabs;
    @BindView (R.id.pager)
    ViewPager         pager;
    @BindView (R.id.loading)
    LinearLayout      progressView;
    @BindView (R.id.empty_message)
    TextView emptyMessage;

    /**
     * Set from the Intent before the loader is created; the loader's selection and the sync
     * service both use it.
     */
    String teamId;
    String teamColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_almanac);
        ButterKnife.bind(this);

        teamId = getIntent().getStringExtra("team_id");
        teamColor = getIntent().getStringExtra("team_color");
        String teamNickName = getIntent().getStringExtra("team_nick_name");

        // Loader id 20 scopes this query; the callback reads teamId, which is already set above.
        getLoaderManager().initLoader(20, null, new AlmanacCursorLoaderCallback());

        // Sync and analytics run only on the first create, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Team Profile/Almanac");
            SMApplicationCore.getInstance().trackFBScreen(this, "Team Profile/Almanac");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/Almanac");
            startSyncService(teamId);
        }
        setupActionBar(teamNickName);
    }


    private void setupActionBar(String teamNickName) {
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.team_almanac, teamNickName));
        tabs.setVisibility(View.VISIBLE);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabs.setBackgroundColor(getTeamBaseColor(teamColor));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getTeamBaseColor(teamColor)));
    }

    /**
     * Hides the progress view that startSyncService showed, then builds one tab per year from the
     * pager titles.
     */
    private void setupViewPager(Almanac almanac) {
        progressView.setVisibility(View.GONE);
        pager.setAdapter(new AlmanacPagerAdapter(getFragmentManager(), almanac.getYearsList()));
        tabs.setupWithViewPager(pager);
    }

    class AlmanacCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            // The team id is appended to the selection as raw text.
            CursorLoader cursorLoader = new CursorLoader(TeamAlmanacActivity.this,
                    Almanac.Db.CONTENT_URI,
                    null,
                    "teamId=" + teamId,
                    null,
                    null);
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
            // With no row, the progress view is hidden and the empty message is shown. A later
            // delivery that does have a row hides the message and builds the pager.
            if (!cursor.moveToFirst()) {
                progressView.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
                return;
            }
            // Only the first row is read, and its "json" column holds the whole almanac.
            String json = cursor.getString(cursor.getColumnIndex("json"));
            emptyMessage.setVisibility(View.GONE);
            setupViewPager(Parser.parseAlmanac(json));
        }

        @Override
        public void onLoaderReset(Loader<Cursor> cursorLoader) {

        }

    }

    /**
     * Shows the progress view until the loader delivers a result.
     */
    public void startSyncService(String teamId) {
        progressView.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, AlmanacSyncService.class);
        intent.putExtra("team_id", teamId);
        startService(intent);
    }

    @Override
    protected void setupStatusBarColor() {
        UIUtils.setStatusBarColor(this, getIntent().getStringExtra("team_color"));
    }

    /**
     * Uses a state pager adapter, so pages that are off screen can be dropped and rebuilt from the
     * year's table items and the team color.
     */
    class AlmanacPagerAdapter extends FragmentStatePagerAdapter {
        private List<Almanac.Year> yearsList;

        public AlmanacPagerAdapter(FragmentManager fm, List<Almanac.Year> yearsList) {
            super(fm);
            this.yearsList = yearsList;
        }

        @Override
        public Fragment getItem(int i) {
            return TeamAlmanacFragment.newInstance(yearsList.get(i).getTableItems(), teamColor);
        }

        @Override
        public int getCount() {
            return yearsList.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return yearsList.get(i).getTitle();
        }
    }
}
