/*
 * Pages a single ladder's tabs, building one LadderFragment per visible tab with a shared sort
 * index. The constructor first removes restricted tabs from the ladder's tab list, so the count,
 * titles and page positions all index the remaining tabs. Pages are dropped and rebuilt whenever
 * the data set changes, and no fragment state is kept across saves.
 */
package com.telrozo.core.ui.ladder;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.types.LadderTab;

import java.util.Iterator;

public class LadderFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private Ladder ladder;
    private int sortIndex;

    public LadderFragmentPagerAdapter(FragmentManager fm, Ladder ladder, int sortIndex) {
        super(fm);
        // A null ladder is rejected at once, because every other method dereferences it without
        // checking.
        if (ladder == null) {
            throw new IllegalArgumentException("Ladder is null");
        }

        // Drop restricted tabs; an iterator is used so removal is safe while looping
        if (ladder.getTabList() != null) {
            // The iterator's own remove is used, so removing during the loop does not throw
            // ConcurrentModificationException. The removal changes the list that getTabList
            // returned.
            for (Iterator<LadderTab> iterator = ladder.getTabList().iterator(); iterator.hasNext(); ) {
                LadderTab tab = iterator.next();
                if (tab.isRestricted()) {
                    iterator.remove();
                }
            }
        }

        this.ladder = ladder;
        this.sortIndex = sortIndex;
    }

    @Override
    public Fragment getItem(int position) {
        return LadderFragment.newInstance(ladder, position, sortIndex);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null tab list gives an empty title and a count of zero, so the pager shows no pages.
        return ladder.getTabList() != null ? ladder.getTabList().get(position).getTitle() : "";
    }

    @Override
    public int getCount() {
        return ladder.getTabList() != null ? ladder.getTabList().size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged,
        // so all pages are recreated.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no fragment states, so pages are rebuilt from
        // their arguments rather than restored.
        return null;
    }
}
