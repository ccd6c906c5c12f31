/*
 * Supplies the pages of the comparison pager: teams at position 0 and players at 1, with titles
 * from upper-cased string resources. When hasPlayers is false only the teams page is counted. On a
 * tablet with players, each page takes half the width so both show at once.
 */
package com.telrozo.core.ui.headtohead;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrozo.core.R;

import java.util.ArrayList;

public class HeadToHeadFragmentAdapter extends FragmentStatePagerAdapter {
    private boolean isTablet = false;
    private boolean hasPlayers = true;

    private ArrayList<FragmentTab> tabs;

    public HeadToHeadFragmentAdapter(Context context, FragmentManager fm, boolean isTablet, boolean hasPlayers) {
        super(fm);
        tabs = new ArrayList<>();
        tabs.add(new FragmentTab(context.getString(R.string.teams).toUpperCase()));
        tabs.add(new FragmentTab(context.getString(R.string.players).toUpperCase()));

        this.isTablet = isTablet;
        this.hasPlayers = hasPlayers;
    }

    @Override
    public float getPageWidth(int position) {
        return (this.isTablet && hasPlayers) ? 0.5f : 1f;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 yields the team page, and each call makes a new fragment.
        return position == 1 ? new HeadToHeadPlayerFragment() : new HeadToHeadTeamFragment();
    }

    @Override
    public int getCount() {
        return hasPlayers ? tabs.size() : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).heading;
    }

    public static class FragmentTab {
        public String heading;

        public FragmentTab(String heading) {
            this.heading = heading;
        }
    }
}
