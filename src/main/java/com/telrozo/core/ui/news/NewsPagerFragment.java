/*
 * Hosts the news tabs in a pager and offers a search box in the options menu. The tabs come from
 * two parallel arrays, TYPES and TITLES, both indexed by pager position. The adapter builds a
 * NewsFragment for each position, and HomeActivity ties the pager to its tab layout. Submitting a
 * query observes the repository's LiveData, and each non-null list opens NewsFilteredListActivity
 * with the rows as items and the query as title.
 */
package com.telrozo.core.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.retrofit.NewsFindRepository;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SideMenuFragment;

import java.io.Serializable;

/**
 * The news screen: a page of NewsFragment for each news tab (headlines with their sections, team,
 * player, videos, tweets and one-stream), and the news search, whose results open as a filtered
 * list.
 */
public class NewsPagerFragment extends BaseFragmentV4 implements SideMenuFragment {
    /**
     * Paired with TITLES by index, so both arrays need the same length and order; getCount uses
     * only the length of TYPES.
     */
    private static final int[] TYPES = {NewsFragment.LATEST, NewsFragment.TEAM, NewsFragment.PLAYER,
            NewsFragment.VIDEO, NewsFragment.TWEETS, NewsFragment.ONE_STREAM};
    private static final int[] TITLES = {R.string.news_tab_headlines, R.string.news_tab_team, R.string.news_tab_player,
            R.string.news_tab_videos, R.string.news_tab_tweets, R.string.news_tab_one_stream};

    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called and the search box does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_pager, container, false);
        // Binds pager before onActivityCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBarMode();
        // The child fragment manager nests the tab fragments inside this fragment. The following
        // cast requires HomeActivity as the host and throws otherwise.
        pager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        ((HomeActivity) getActivity()).setupTabLayout(pager, false, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_news, menu);
        // The menu must give action_search a SearchView as its action view, or this cast fails.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false means typing alone never searches; only submitting does.
                return false;
            }
        });
    }

    /**
     * Lists the articles the search finds. A new search cancels the one before, whose results
     * then never come.
     */
    private void search(String query) {
        // Observed with this fragment as the lifecycle owner, so every non-null list delivered
        // while it is active opens a new list screen.
        NewsFindRepository.getInstance().loadNewsItems(getActivity(), query).observe(this, list -> {
            // A null value opens nothing.
            if (list == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), NewsFilteredListActivity.class);
            // The list is cast to Serializable because NewsFilteredListActivity reads it back with
            // getSerializableExtra.
            intent.putExtra("items", (Serializable) NewsDisplayItem.asDisplayItemsList(list));
            intent.putExtra("title", query);
            startActivity(intent);
        });
    }

    @Override
    public void setupActionBarMode() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Standard mode clears any list or tab navigation another screen may have set on the
        // shared action bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.news);
    }

    @Override
    public void setActionBarOptions(CharSequence title) {
    }

    /**
     * FragmentPagerAdapter keeps each created page in the child manager and calls getItem only for
     * a position it has not yet created.
     */
    class NewsPagerAdapter extends FragmentPagerAdapter {

        NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the headlines come in sections; the other tabs list their rows as they are.
            return NewsFragment.newInstance(getActivity(), TYPES[position] != NewsFragment.LATEST, TYPES[position]);
        }

        @Override
        public int getCount() {
            // The tab count equals the length of TYPES, which is six.
            return TYPES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }
    }
}
