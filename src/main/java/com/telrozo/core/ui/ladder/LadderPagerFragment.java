/*
 * Hosts the ladder screen: a pager of tabs for one competition's ladder, a competition picker, a
 * sort menu and an optional banner ad. On first creation the selection and sort come from
 * SettingsManager and LadderSyncService is started; after recreation they come from the saved
 * bundle. An activity-scoped LadderViewModel delivers the ladder list. Once it is loaded, the path
 * runs updateLadder, then setupActionBar, then changeLadder, then setupViewPager, which builds a
 * fresh LadderFragmentPagerAdapter. selectedIndex, sortIndex and ladderList are shared by all
 * these steps, the menu and the click handlers, and each change is written back to
 * SettingsManager.
 */
package com.telrozo.core.ui.ladder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.service.LadderSyncService;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.LockableViewPager;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * LadderPagerFragment - Shows the Ladder View Hierarchy in a View Pager.  See LadderViewModel for content
 *
 */
public class LadderPagerFragment extends BaseFragmentV4 implements SideMenuFragment, RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.pager)
    LockableViewPager pager;

    @BindView(R.id.loading)
    View progressView;

    @BindView(R.id.banner)
    ViewGroup bannerPanel;

    @BindDrawable(R.drawable.ic_close_white_24dp)
    Drawable closeIcon;

    @BindDrawable(R.drawable.filter_menu)
    Drawable openIcon;

    /**
     * selectedIndex indexes ladderList. sortIndex is passed to every page and marks the checked
     * sort item. Both are saved in onSaveInstanceState.
     */
    private int selectedIndex = 0;
    private int sortIndex = 0;

    private View collapseView;
    private View collapseStub;

    private List<Ladder> ladderList;
    private BaseBannerView adView;
    /**
     * This flag is true from onActivityCreated or onResume until onPause. It gates competition
     * clicks and decides whether setupActionBar picks the ladder again from the saved competition
     * id.
     */
    private boolean isClickedFromLadder;

    LadderViewModel viewModel;

    public LadderPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment never receives onCreateOptionsMenu, so no sort menu would be
        // built.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager_with_loading, container, false);
        View loadingView = view.findViewById(R.id.loading);
        // The loading view is shown at once and stays visible until the view model reports the
        // ladder list as loaded.
        loadingView.setVisibility(View.VISIBLE);

        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null bundle means a first creation, and only then is a sync started. A recreated
        // fragment keeps its own indexes and does not start a new sync.
        if (savedInstanceState == null) {
            selectedIndex = SettingsManager.getLadderIndex(getActivity());
            sortIndex = SettingsManager.getLadderSortIndex(getActivity());
            startSyncService();
        } else {
            selectedIndex = savedInstanceState.getInt("selectedIndex");
            sortIndex = savedInstanceState.getInt("sortIndex");
        }

        isClickedFromLadder = true;

        // An empty placeholder adapter is set so the pager has an adapter before data arrives. Any
        // exception while building it is swallowed.
        setupViewPagerEmptyAdapter();
        setupAdView();
        loadData();
    }

    protected void updateProgressView(boolean isVisible) {
        progressView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    private void startSyncService() {
        Intent k = new Intent(getActivity(), LadderSyncService.class);
        getContext().startService(k);
    }

    /*******************
     * MODEL METHODS
     ******************/

    private void loadData() {
        updateProgressView(true);

        // The view model is scoped to the activity, so the ladder data lives through this
        // fragment's recreation. Both observers are bound to this fragment's lifecycle.
        viewModel = ViewModelProviders.of(getActivity()).get(LadderViewModel.class);
        // Any non-empty list marks the ladder as loaded. An empty or null list marks it not
        // loaded, so the progress view stays up.
        viewModel.loadLadderItems().observe(
                this, list -> viewModel.setLadderLoaded(!Utils.isEmpty(list))
        );

        viewModel.isLoaded().observe(
                this, isLoaded -> {
                    // On a true value the progress view is hidden, and the ladders are read from
                    // getLadderItems rather than from the observed value.
                    if(isLoaded) {
                        updateProgressView(false);
                        updateLadder(viewModel.getLadderItems());
                    }
                });
    }

    /*******end/model methods*****/

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", selectedIndex);
        outState.putInt("sortIndex", sortIndex);
    }

    @Override
    public void setActionBarOptions(CharSequence title) {
        ((HomeActivity) getActivity()).getSupportActionBar().
                setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        ((HomeActivity) getActivity()).setTitle("");
    }

    private void setupViewPagerEmptyAdapter() {
        try {
            pager.setAdapter(new LadderFragmentPagerAdapter(getFragmentManager(), new Ladder(), 0));
        } catch (Exception e) {
            // ignored
        }
    }


    /*********************
     * AD Views
     * *******************/

    private void setupAdView() {
        // Lets figure if we show ads first!
        adView = BannerViewFactory.create(getActivity(), "ladder");
        // A null banner means no ad for the "ladder" placement, and the banner panel is left as it
        // is.
        if (adView == null) {
            return;
        }

        ViewGroup section = (ViewGroup) bannerPanel.findViewById(R.id.banner_parent);
        View divider = bannerPanel.findViewById(R.id.bottom_separator);
        if (section == null) {
            return;
        }

        // The container is cleared first, so only this fragment's ad view is inside it. The ad is
        // loaded only after the panel and divider are made visible.
        section.removeAllViews();
        section.addView(adView.getView());

        bannerPanel.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    /**
     * Sets up the action bar and shows the ladder of the selected competition
     */
    private void setupActionBar() {
        // This can run from an observer after the activity has started finishing, so it stops
        // early instead of touching the action bar.
        if (getActivity() == null || getActivity().isFinishing()) return;

        setupActionBarMode();

        // When the fragment is not resumed, or HomeActivity reports arriving from a fixture,
        // selectedIndex becomes the last ladder whose competition id matches the saved one,
        // ignoring case. For example, with ids "A", "B", "C" and a saved "b", it becomes 1. With
        // no match it keeps its value.
        if(!isClickedFromLadder || (((HomeActivity)getActivity()).isClickedFromFixture())) {
            for (int i = 0; i < ladderList.size(); i++) {
                if (ladderList.get(i).getCompetitionId().equalsIgnoreCase(
                        SettingsManager.getCompetitionId(getActivity()))) {
                    selectedIndex = i;
                }
            }
        }

        // false here means no competition-change event is tracked for selections that were not
        // tapped.
        changeLadder(selectedIndex, false);

        setupCompetitionRecyclerView();
    }

    private void setupCompetitionRecyclerView() {
        if (Utils.isEmpty(ladderList))
            return;
        ((HomeActivity) getActivity()).setupCompetitionRecyclerView(getLadderCompetitions(), this);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Taps count only while resumed. Clearing the fixture flag stops the next setupActionBar
        // from replacing the choice with the saved competition id.
        if (isClickedFromLadder) {
            ((HomeActivity) getActivity()).setFromFixture(false);
            changeLadder(validatedIndex(position), true);
            SMApplicationCore.getInstance().trackEvent("Ladder Competition Changed");

            // Passing null closes the backdrop with no menu item. Invalidating the menu rebuilds
            // the sort submenu for the newly chosen ladder.
            playBackdropAnimation(null);
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void setupActionBarMode() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle("");
    }


    private int validatedIndex(int index) {
        // This clamps an index into the list: -1 becomes 0, and an index at or past the end
        // becomes the last index. For example, index 5 with 3 ladders gives 2.
        if (index == -1)
            return 0;
        return index >= ladderList.size() ?
                ladderList.size() - 1 : index;
    }


    private void setupViewPager() {
        if (pager == null) return;

        // The pager gets a new adapter on every call, on the child fragment manager, so changing
        // the ladder or the sort recreates every tab page.
        selectedIndex = validatedIndex(selectedIndex);
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(new LadderFragmentPagerAdapter(getChildFragmentManager(), ladderList.get(selectedIndex), sortIndex));

        ((HomeActivity) getActivity()).setupTabLayout(pager, false, false);

        try {
            // With a single tab the tab strip is hidden. Any exception on this check is ignored.
            if (ladderList.get(selectedIndex).getTabList().size() == 1) ((HomeActivity) getActivity()).hideTabLayout();
        } catch (Exception e) {/*stop any array out of bounds error*/}
    }

    /**
     * @return List<Competition>
     */
    private List<Competition> getLadderCompetitions() {
        // An empty ladder list gives null rather than an empty list. Otherwise there is one
        // Competition per ladder, in ladderList order.
        if (Utils.isEmpty(ladderList))
            return null;
        List<Competition> list = new ArrayList<>();
        for (Ladder ladder : ladderList) {
            list.add(Competition.create(ladder.getCompetitionId(), ladder.getTitle()));
        }
        return list;
    }

    //method using to change ladder tab according to selected index
    private void changeLadder(int index, boolean isItemClicked) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // selectedIndex is set before setupViewPager, which reads it. The index and its
        // competition id are both saved, so the next first creation restores the same ladder.
        selectedIndex = index;

        ((HomeActivity) getActivity()).setFromLadder(true);
        SettingsManager.setLadderIndex(getActivity(), index);
        SettingsManager.setLadderIndexCompetitionId(getActivity(), ladderList.get(index).getCompetitionId());

        setupViewPager();
        setupTitle(index, isItemClicked);
        getActivity().invalidateOptionsMenu();
    }


    /**
     * Sets the title to the ladder at the given index and tracks competition changes
     */
    private void setupTitle(int index, boolean isItemClicked) {
        getActivity().setTitle(ladderList.get(index).getTitle());

        // Only taps are tracked as a competition change, with the tap location fixed to "ladder".
        if (isItemClicked) {
            Bundle competitionChangeBundle = new Bundle();
            competitionChangeBundle.putString(AnalyticsBuilder.smParam_tap_location_key, "ladder");
            competitionChangeBundle.putString(AnalyticsBuilder.smParam_competition, ladderList.get(index).getTitle());
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_competition_change, competitionChangeBundle);
        }
    }


    private void updateLadder(List<Ladder> list) {
        ladderList = list;
        // A restored index that no longer fits the new list falls back to 0. For example, a saved
        // 4 with 3 ladders becomes 0.
        if (list != null && selectedIndex >= list.size())
            selectedIndex = 0;
        setupActionBar();
    }

    /**
     * Builds the options menu with the sort options of the selected ladder
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu and filter icon are always inflated, but sort items are added only once the
        // ladders have loaded.
        inflater.inflate(R.menu.fragment_ladder, menu);
        menu.findItem(R.id.action_filter).setIcon(openIcon);
        if (Utils.isEmpty(ladderList))
            return;

        MenuItem filterMenuItem = menu.findItem(R.id.ladder_filter);
        SubMenu subMenu = filterMenuItem.getSubMenu();
        if (filterMenuItem != null) {
            subMenu.clearHeader();
        }

        List<LadderSort> ladderSortList = ladderList.get(selectedIndex).getSortList();
        if (Utils.isEmpty(ladderSortList))
            return;

        // A ladder with a single sort loses the sort submenu entirely.
        if (ladderSortList.size() == 1) {
            menu.removeItem(R.id.ladder_filter);
        } else {
            for (int i = 0; i < ladderSortList.size(); i++) {
                LadderSort ladderSort = ladderSortList.get(i);
                // Each sort item's id equals its list index, which lets onOptionsItemSelected use
                // the id directly as sortIndex.
                MenuItem item = subMenu.add(0, i, i, ladderSort.getTitle());
                if (sortIndex == i)
                    item.setChecked(true);
            }

            subMenu.setGroupEnabled(0, true);
            // An exclusive checkable group makes the sort items behave as radio buttons, with one
            // checked at a time.
            subMenu.setGroupCheckable(0, true, true);
        }
    }

    /**
     * @param item Menu Item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The filter action toggles the backdrop, and selecting the submenu item itself only opens
        // it. Every other id is treated as a sort index.
        if (i == R.id.action_filter) {
            playBackdropAnimation(item);
            return true;
        }

        else if (i == R.id.ladder_filter) {
            return true;
        }

        // Picking the current sort does nothing. Picking, say, the third sort sets sortIndex to 2,
        // saves it and rebuilds the pager, so each page gets getLadderSortByIndex(2).
        if (sortIndex != item.getItemId()) {
            sortIndex = item.getItemId();
            item.setChecked(true);

            SettingsManager.setLadderSortIndex(getActivity(), sortIndex);
            setupViewPager();
        }
        return true;
    }


    // play backdrop animation with open and close icons
    private void playBackdropAnimation(MenuItem item) {
        // item is null when called from a competition tap. HomeActivity uses it to update the
        // filter menu icon.
        HomeActivity activity = ((HomeActivity) getActivity());
        activity.playBackdropAnimation();
        activity.updateFilterMenuIcon(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This flag is set again on every resume, so clicks work after the screen returns. The ad
        // follows the fragment's resume, pause and destroy.
        isClickedFromLadder = true;
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isClickedFromLadder = false;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }


}
