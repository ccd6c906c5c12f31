/*
 * Builds the pages of a player profile pager from two tab lists: the live profile's tabs come
 * first, then the main profile's tabs. The boundary between them is kept in liveSize, so getItem
 * can turn a pager position into a tab type plus an index inside that type's own list. Page titles
 * come from the combined list.
 */
package com.telrozo.core.ui.player;

import android.app.Fragment;
import android.app.FragmentManager;
import android.text.TextUtils;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.data.types.PlayerProfileTabData;

import java.util.ArrayList;
import java.util.List;

public class PlayerFragmentAdapter extends FragmentStatePagerAdapter {

    private List<PlayerProfileTabData> tabs = new ArrayList<>();
    /**
     * Number of leading tabs that come from the live profile; pager positions below this value are
     * live tabs.
     */
    private int liveSize;

    public PlayerFragmentAdapter(FragmentManager fm, PlayerProfile playerProfile, PlayerProfileLive playerProfileLive) {
        super(fm);
        if (playerProfileLive != null) {
            tabs.addAll(playerProfileLive.getPlayerProfileData().getTabs());
        }
        // Counted before the main tabs are appended, so it holds only the live tabs; it is zero
        // when there is no live profile.
        liveSize = tabs.size();
        if (playerProfile != null) {
            tabs.addAll(playerProfile.getPlayerProfileData().getTabs());
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position < liveSize) {
            return PlayerProfileFragment.newInstance(PlayerProfileFragment.LIVE, position, position);
        } else {
            // Turns the pager position into an index in the main tab list: with 2 live tabs,
            // position 3 becomes main tab 1.
            return PlayerProfileFragment.newInstance(PlayerProfileFragment.MAIN, position, position - liveSize);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = tabs.get(position).getTitle();
        // A null or empty title becomes an empty page title.
        return TextUtils.isEmpty(title) ? "" : title;
    }

}
