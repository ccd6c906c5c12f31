/*
 * Supplies one BrightcoveVideoFragment per NewsItem to a view pager, and flags only the page at
 * the starting position to autoplay.
 */
package com.telrozo.core.ui.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrozo.core.data.NewsItem;

import java.util.List;

public class VideoPagerAdapter extends FragmentPagerAdapter {

    private List<NewsItem> items;
    private int currentPosition;

    public VideoPagerAdapter(FragmentManager fm, List<NewsItem> items, int currentPosition) {
        super(fm);
        this.items = items;
        this.currentPosition = currentPosition;
    }

    @Override
    public Fragment getItem(int position) {
        if (items == null) {
            return null;
        }

        boolean isAutoPlay = false;
        if (position == currentPosition) {
            isAutoPlay = true;
        }

        BrightcoveVideoFragment fragment = BrightcoveVideoFragment.createInstance(items.get(position), position, isAutoPlay);

        return fragment;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }
}
