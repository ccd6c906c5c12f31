/*
 * Runs two loaders side by side, one for the stored TV guide and one for the stored matches, and
 * joins their results in onGuideChanged. That join runs each time a guide parses, and each time
 * matches arrive once a guide exists. The first join creates the pager with its three pages and
 * wires the host's tab layout to it. Every join, including the first, posts TVGuideLoadedEvent on
 * the default EventBus. Pages read the guide back through getTvGuide.
 */
package com.telrozo.core.ui.tvguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.TVGuide;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.event.TVGuideLoadedEvent;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SideMenuFragment;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The TV guide screen: pages of all, free-to-air and pay-TV broadcasts of the stored guide. The
 * pages are added once the guide has loaded; each later load (a new guide or new matches) posts
 * TVGuideLoadedEvent so that they refresh.
 */
public class TVGuidePagerFragment extends BaseFragmentV4 implements SideMenuFragment, TVGuideContainer {

    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Stays null until the first guide parses. Until then getTvGuide returns null and the pager
     * has no adapter.
     */
    private TVGuideOld tvGuide;
    /**
     * Starts empty, so a guide that loads before the matches is first joined with an empty map. It
     * gets the real map when the matches arrive.
     */
    private HashMap<String, Match> matchDict = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_guide, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("TV Guide");
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "TV Guide");
        }
        setupActionBarMode();
        // Ids 13 and 14 keep the two loaders apart in this fragment's manager. After recreation,
        // initLoader reconnects to the existing loaders, which deliver their last results again.
        getLoaderManager().initLoader(13, null, new TVGuideCursorLoaderCallback());
        getLoaderManager().initLoader(14, null, new MatchesCursorLoaderCallback());
    }

    @Override
    public TVGuideOld getTvGuide() {
        return tvGuide;
    }

    @Override
    public void setupActionBarMode() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.tv_guide);
    }

    /**
     * Does nothing with the given title; the title comes from setupActionBarMode.
     */
    @Override
    public void setActionBarOptions(CharSequence title) {
    }

    private void onGuideChanged() {
        // Runs on every join, because either a new guide or a new map can trigger it.
        tvGuide.setMatchDict(matchDict);
        // The adapter is created once. Later joins keep the existing pages and only post the event
        // so they refresh in place.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new TVGuidePagerAdapter(getChildFragmentManager()));
            ((HomeActivity) getActivity()).setupTabLayout(pager, true, true);
        }
        EventBus.getDefault().post(new TVGuideLoadedEvent());
    }

    class TVGuideCursorLoaderCallback implements LoaderManager.LoaderCallbacks<TVGuide> {

        @Override
        public Loader<TVGuide> onCreateLoader(int id, Bundle args) {
            return CursorLoaderBuilder
                    .forUri(TVGuide.Db.CONTENT_URI)
                    .transform(TVGuide.WRAP_CURSOR)
                    .build(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<TVGuide> loader, TVGuide data) {
            // A guide that is missing or does not parse keeps the one shown.
            TVGuideOld guide = data.getTVGuideOld();
            if (guide != null) {
                tvGuide = guide;
                onGuideChanged();
            }
        }

        @Override
        public void onLoaderReset(Loader<TVGuide> loader) {
        }
    }

    /**
     * The stored matches, by id, tell the rows their teams.
     */
    class MatchesCursorLoaderCallback implements LoaderManager.LoaderCallbacks<List<Match>> {

        @Override
        public Loader<List<Match>> onCreateLoader(int id, Bundle args) {
            // Projects only the id and the two team columns, which is all the map needs.
            return CursorLoaderBuilder
                    .forUri(Match.Db.CONTENT_URI)
                    .projection(Match.Db.ID, Match.Db.H, Match.Db.A)
                    .transformRow(Match.TRANSFORM_CURSOR)
                    .build(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<List<Match>> loader, List<Match> data) {
            // A fresh map is built instead of clearing the old one. The guide therefore keeps the
            // previous, complete map until onGuideChanged hands it this one.
            matchDict = new HashMap<>();
            for (Match match : data) {
                matchDict.put(match.getId(), match);
            }
            // With no guide yet, the map just waits for the first guide load to join it.
            if (tvGuide != null) {
                onGuideChanged();
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Match>> loader) {
        }
    }

    class TVGuidePagerAdapter extends FragmentPagerAdapter {
        /**
         * channels and titles are parallel arrays: position 0 is all channels, 1 is free-to-air
         * and 2 is pay TV. A new page needs an entry in both.
         */
        private final String[] channels = {TVGuideFragment.ALL_CHANNELS, TVGuideFragment.FREE_TO_AIR, TVGuideFragment.PAY_TV};
        private final int[] titles = {R.string.tv_guide_all, R.string.tv_guide_free_to_air, R.string.tv_guide_pay_tv};

        TVGuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TVGuideFragment.newInstance(channels[position]);
        }

        @Override
        public int getCount() {
            // The page count follows channels, so titles must be at least as long for
            // getPageTitle.
            return channels.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
