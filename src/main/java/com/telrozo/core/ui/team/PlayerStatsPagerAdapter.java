/*
 * Supplies one PlayerStatsFragment per StatData in a pager, titled with the StatData's title. Team
 * statistics get the team StatItem list and all others get the player list; the shorter
 * constructor leaves the team list null. On tablets each page takes 0.45 of the width.
 */
package com.telrozo.core.ui.team;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrozo.core.data.StatData;
import com.telrozo.core.data.StatItem;

import java.util.List;

public class PlayerStatsPagerAdapter extends FragmentPagerAdapter {

    private List<StatData> statData;
    private List<StatItem> playerStats;
    private List<StatItem> teamStats;
    private boolean isTablet;
    private final String fromLocation;

    public PlayerStatsPagerAdapter(FragmentManager fm, List<StatData> statData, List<StatItem> statItems , boolean isTablet, String fromLocation) {
        this(fm, statData, statItems, null, isTablet, fromLocation);
    }

    public PlayerStatsPagerAdapter(FragmentManager fragmentManager, List<StatData> statData, List<StatItem> playerStats, List<StatItem> teamStats, boolean isTablet, String fromLocation) {
        super(fragmentManager);
        this.statData = statData;
        this.playerStats = playerStats;
        this.teamStats = teamStats;
        this.isTablet = isTablet;
        this.fromLocation = fromLocation;
    }

    @Override
    public float getPageWidth(int position) {
        // At 0.45 of the width, two pages fill 90% of a tablet screen and part of a third shows.
        return isTablet ? 0.45f : 1f;
    }

    @Override
    public Fragment getItem(int position) {
        StatData data = statData.get(position);
        return PlayerStatsFragment.newInstance(data, data.isTeams() ? teamStats : playerStats, fromLocation);
    }

    @Override
    public int getCount() {
        return statData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return statData.get(position).getTitle();
    }

}
