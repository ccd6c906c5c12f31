/*
 * Runs the live-match screen on top of BaseMatchActivity by supplying its feed name, version and
 * parser. It copies a parsed LiveMatchOld into the match together with its score and clock.
 * createPagerAdapter chooses the pager's pages once, from the sections the live feed holds, with
 * the overview always first. The live-match websockets are started in onResume and stopped in
 * onPause with the same argument.
 */
package com.telrozo.core.ui.match;

import android.app.Fragment;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.service.MatchUpdateSyncService;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A live or completed match: its live feed (the same feed MatchUpdateSyncService reads) gives the
 * pages, each shown only when the feed has its section. While the match is live the feed is loaded
 * again every SettingsManager.getLiveRefreshPeriod seconds, and the live-match websocket runs.
 */
public class MatchLiveActivity extends BaseMatchActivity {
    /**
     * Page ids; createPagerAdapter adds them in this order, and TITLES is indexed by them.
     */
    private static final int OVERVIEW = 0;
    private static final int COMMENTARY = 1;
    private static final int DRIVES = 2;
    private static final int SHOTS = 3;
    private static final int LINEUPS = 4;
    private static final int LINEUPS_LIST = 5;
    private static final int PLAYER_STATS = 6;
    private static final int PLAYERS_TABLE = 7;
    private static final int STATS = 8;
    private static final int MATCH_TREND = 9;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopWebSocketsIfNeeded in onPause, which passes the same argument.
        SMApplicationCore.getInstance().startWebSocketsIfNeeded(2);
    }

    @Override
    protected void onPause() {
        SMApplicationCore.getInstance().stopWebSocketsIfNeeded(2);
        super.onPause();
    }

    @Override
    protected String getFeedName() {
        return MatchUpdateSyncService.FEED_NAME;
    }

    @Override
    protected String getFeedVersion() {
        return MatchUpdateSyncService.FEED_VERSION;
    }

    @Override
    protected Object parseFeed(String content) {
        return Parser.parseLiveMatchOld(content);
    }

    /**
     * The feed's score and clock are newer than the match's, so they replace them (as
     * MatchUpdateSyncService stores them) before the header is drawn again.
     */
    @Override
    protected void attachFeed(Object data) {
        LiveMatchOld liveMatch = (LiveMatchOld) data;
        match.setLiveMatch(liveMatch);
        match.setHs(liveMatch.getScores().getHomeScore());
        match.setAs(liveMatch.getScores().getAwayScore());
        match.setCs(liveMatch.getScores().getClockStringTime());
        match.setCsf(liveMatch.getScores().getClockStringPeriod());
        // Called after every match field above is set, so anything the presenter reads from the
        // match already holds the new feed's values.
        getPresenter().setupLiveMatchData();
    }

    @Override
    protected boolean isFeedAttached() {
        return match.isLiveMatchLoaded();
    }

    @Override
    protected boolean isRefreshing() {
        // Refreshes only while getMs equals STATE_LIVE, ignoring case; any other state returns
        // false.
        return Match.STATE_LIVE.equalsIgnoreCase(match.getMs());
    }

    @Override
    protected void showEmptyView() {
        getPresenter().setupMatchLiveEmptyView();
    }

    @Override
    public String getOverviewAdsParam() {
        return "livematch";
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // The page list is built once per adapter, from the feed attached at this moment.
        LiveMatchOld liveMatch = match.getLiveMatch();
        final List<Integer> pages = new ArrayList<>();
        pages.add(OVERVIEW);
        // An empty or missing section leaves its page out; the order of these checks is the order
        // of the pages.
        if (!Utils.isEmpty(liveMatch.getPeriods())) pages.add(COMMENTARY);
        if (!Utils.isEmpty(liveMatch.getDrives())) pages.add(DRIVES);
        if (liveMatch.getActionField() != null) pages.add(SHOTS);
        if (liveMatch.getLineUpsField() != null) pages.add(LINEUPS);
        if (liveMatch.getLineUpsListOnFieldItems() != null) pages.add(LINEUPS_LIST);
        if (liveMatch.getLineupsStatsTableMulti() != null) pages.add(PLAYER_STATS);
        if (!Utils.isEmpty(liveMatch.getLineUpsStatsTable().getPlayers())) pages.add(PLAYERS_TABLE);
        if (!Utils.isEmpty(liveMatch.getStats())) pages.add(STATS);
        if (!Utils.isEmpty(liveMatch.getMatchTrends())) pages.add(MATCH_TREND);

        return new FragmentStatePagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is mapped to a page id first, because a left-out page shifts the
                // positions of the pages after it.
                switch (pages.get(position)) {
                    case COMMENTARY:
                        return new MatchActionWormFragment();
                    case DRIVES:
                        return new MatchActionDrivesFragment();
                    case SHOTS:
                        return MatchActionFieldFragment2.newInstance(-1);
                    case LINEUPS:
                        // Football lines up players' photos with their flags; other codes number plates.
                        return getResources().getBoolean(R.bool.is_soccer)
                                ? MatchLineUpsFieldFragment2.newInstance(MatchLineUpsFieldFragment2.LIVE, 0)
                                : MatchLineUpsFieldFragment.newInstance(MatchLineUpsFieldFragment.LIVE, 0);
                    case LINEUPS_LIST:
                        return new MatchLineUpsPlayersListFragment();
                    case PLAYER_STATS:
                        return new MatchLineUpsStatsListFragment();
                    case PLAYERS_TABLE:
                        return new MatchPlayerStatsFragment();
                    case STATS:
                        return MatchFeedItemsFragment.newInstance(MatchFeedItemsFragment.LIVE_STATS);
                    case MATCH_TREND:
                        return MatchFeedItemsFragment.newInstance(MatchFeedItemsFragment.LIVE_MATCH_TREND);
                    // Also covers OVERVIEW, which has no case of its own.
                    default:
                        return new MatchLiveOverviewFragment();
                }
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed by page id, not by position: with pages OVERVIEW and STATS,
                // position 1 gives id 8 and match_title_stats.
                return getString(TITLES[pages.get(position)]);
            }
        };
    }

    /**
     * One title per page id, from 0 to 9 in the constants' order.
     */
    private static final int[] TITLES = {R.string.match_title_overview, R.string.match_title_commentary,
            R.string.match_title_drives, R.string.match_title_action_field, R.string.match_title_lineups,
            R.string.match_title_lineups_list, R.string.match_title_lineups_stats_list, R.string.match_title_players,
            R.string.match_title_stats, R.string.match_title_match_trend};
}
