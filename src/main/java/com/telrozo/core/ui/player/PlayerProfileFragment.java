/*
 * Shows one player-profile tab inside the pager. It fetches that tab's data from the hosting
 * activity, using the type and tab index in its arguments, and draws each feed item into
 * feedContainer through FeedItemDisplayFragment. The content is rebuilt when the view is first
 * ready, on resume, when the tab becomes visible, and on each PlayerLoaded event. Each odds item's
 * container is renumbered 100, 101 and so on, and impressions for ids 100 and 101 go to
 * AnalyticsBuilder once a container is fully on screen, either after a short delay or while
 * scrolling. Per-container flags keep a container that stays on screen from being counted again.
 */
package com.telrozo.core.ui.player;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.PlayerProfileTabData;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.PlayerLoaded;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerProfileFragment extends BaseFragment {

    /**
     * Values for the "profile_type" argument; getTabData reads the main profile for MAIN and the
     * live profile for any other value.
     */
    public static final int LIVE = 2;
    public static final int MAIN = 1;

    @BindView(R.id.feed_item_container)
    LinearLayout feedContainer;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    private Context context;
    private int type;
    private PlayerProfileTabData tabData;
    private int tabIndex;

    /**
     * Ids given to the first and second odds containers; only containers with these two ids have
     * impressions tracked.
     */
    private int id100 = 100;
    private int id101 = 101;
    /**
     * Tracking strings of the odds containers with ids id100 and id101.
     */
    private String trackingId100;
    private String trackingId101;
    /**
     * Starts true because onActivityCreated registers; onPause clears it so onResume knows to
     * register again.
     */
    private boolean busRegistered = true;
    /**
     * Set when the tab becomes visible before its data exists, so updateViews sends the screen
     * tracking once data arrives, and then clears it.
     */
    private boolean isVisible = false;
    /**
     * Allow the delayed check to count the first impression of containers 100 and 101; they are
     * re-armed on resume and whenever the tab becomes visible.
     */
    private boolean firstTimeVisible = true;
    private boolean firstTimeOtherVisible = true;
    /**
     * Whether container 100 or 101 is currently counted as on screen; the scroll listener reports
     * an impression only when this goes from false to true.
     */
    private boolean isNotSeenViewOnScreen = false;
    private boolean isNotSeenView101OnScreen = false;

    /**
     * tabIndex is relative to the tab list chosen by type, not to the pager position.
     */
    public static Fragment newInstance(int type, int pagerPosition, int tabIndex) {
        Fragment fragment = new PlayerProfileFragment();
        Bundle args = new Bundle();
        args.putInt("profile_type", type);
        args.putInt("pager_position", pagerPosition);
        args.putInt("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the night-mode check and the colour lookup in updateViews.
        context = container.getContext();
        View root = inflater.inflate(R.layout.fragment_player_profile, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        type = getArguments().getInt("profile_type");
        tabIndex = getArguments().getInt("tab_index");
        // Draws nothing when the host has no profile yet; a later PlayerLoaded event fills the
        // tab.
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        // Redraws on resume only when data was already loaded, and re-arms the delayed impression
        // checks.
        if (tabData != null) {
            updateViews();
            firstTimeVisible = true;
            firstTimeOtherVisible = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerLoaded(final PlayerLoaded event) {
        updateViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the tab changes no state.
        if (!isVisibleToUser) return;
        // Without data, screen tracking is deferred to updateViews through isVisible.
        isVisible = tabData == null;
        if (tabData != null) {
            SMApplicationCore.getInstance().trackScreen("Player Profile/" + tabData.getTitle());
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Player Profile/" + tabData.getTitle());
            firstTimeVisible = true;
            firstTimeOtherVisible = true;
            updateViews();
        }
    }

    private PlayerProfileTabData getTabData() {
        if (type == MAIN) {
            // The host activity must implement PlayerProfileContainer, otherwise this cast throws
            // ClassCastException.
            PlayerProfile playerProfile = ((PlayerProfileContainer) getActivity()).getPlayerProfile();
            // Returns null while the matching profile is not loaded.
            return playerProfile != null ? (PlayerProfileTabData) playerProfile.getPlayerProfileData().getTabs().get(tabIndex) : null;
        } else {
            PlayerProfileLive playerProfileLive = ((PlayerProfileContainer) getActivity()).getPlayerProfileLive();
            return playerProfileLive != null ? (PlayerProfileTabData) playerProfileLive.getPlayerProfileData().getTabs().get(tabIndex) : null;
        }
    }

    private void updateViews() {
        tabData = getTabData();
        if (tabData == null) return;

        if (isVisible) {
            SMApplicationCore.getInstance().trackScreen("Player Profile/" + tabData.getTitle());
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Player Profile/" + tabData.getTitle());
            isVisible = false;
        }

        // Cleared first so repeated calls replace the items instead of adding duplicates.
        feedContainer.removeAllViews();

        String teamId = ((PlayerProfileContainer) getActivity()).getTeamId();
        Team team = SMApplicationCore.getInstance().getTeamById(teamId);
        String secondaryTeamColour;

        if (UIUtils.isNightModeOn(context)) {
            // Masking off the alpha byte turns the colour into "#rrggbb": 0xFF1A73E8 becomes
            // "#1a73e8".
            secondaryTeamColour = String.format("#%06x", (0xffffff & context.getResources().getColor(R.color.blue_link_dark)));
        } else {
            // Null when the team id matches no known team.
            secondaryTeamColour = team != null ? team.getTeamSecondaryColor() : null;
        }

        // Odds containers get sequential ids (100, 101, ...) so their impressions can be tracked separately
        int id = 100;
        // Reset so tracking strings from a previous build do not remain after a rebuild.
        trackingId100 = null;
        trackingId101 = null;

        for (int i = 0; i < tabData.getTabContent().size(); i++) {
            VisualStatStyles.BaseFeedItem item = (VisualStatStyles.BaseFeedItem) tabData.getTabContent().get(i);
            // Null entries are skipped, but i still counts them, so only the entry at index 0 is
            // passed as the first item.
            if (item == null) continue;

            // Item width is the screen width minus 80 dp.
            View v = FeedItemDisplayFragment.getInstance().getViewForFeedItem(getActivity(), feedContainer, item, null, false,
                    SMApplicationCore.getScreenWidth() - (int) (80 * SMApplicationCore.getScreenDensity()), false, i == 0,
                    secondaryTeamColour, secondaryTeamColour, null);
            if (v != null) {
                feedContainer.addView(v);
            }

            if (item.getType() == FeedItemDisplayFragment.FeedItemType.ODDS_PLAYER) {
                // Earlier odds containers have already lost this layout id, so the lookup finds
                // the one just added; if it is missing, main is null and no id is used up.
                View main = feedContainer.findViewById(R.id.player_profile_odds_container);
                if (main != null) {
                    main.setId(id);
                    id++;
                }
                if (item != null) {
                    VisualStatStyles.Odds odds = (VisualStatStyles.Odds) item;
                    if (!TextUtils.isEmpty(odds.getTracking())) {
                        // main may be null here; the tracking method checks for a null view.
                        oddsMatchSlipEventTracking(main, odds.getTracking());
                    }
                }
            }
        }
    }

    /**
     * Counts an odds impression once a container is fully on screen, both after the first layout
     * and while scrolling. Each call replaces the single scroll listener, which reads each
     * container's own tracking string.
     */
    private void oddsMatchSlipEventTracking(View view, String tracking) {
        // Stores the tracking string under the container's id so the scroll listener can read it
        // later.
        if (view != null && view.getId() == id100) trackingId100 = tracking;
        if (view != null && view.getId() == id101) trackingId101 = tracking;

        // The 500 ms delay lets the new views be laid out before their visibility is measured.
        new Handler().postDelayed(() -> {
            if (firstTimeVisible && view != null && view.getId() == id100) {
                if (ViewUtils.isCompletelyVisible(view, scrollView)) {
                    isNotSeenViewOnScreen = true;
                    firstTimeVisible = false;
                    AnalyticsBuilder.trackOddsImpression(tracking);
                }
            }

            if (firstTimeOtherVisible && view != null && view.getId() == id101) {
                if (ViewUtils.isCompletelyVisible(view, scrollView)) {
                    isNotSeenView101OnScreen = true;
                    firstTimeOtherVisible = false;
                    AnalyticsBuilder.trackOddsImpression(tracking);
                }
            }
        }, 500);

        // Each call replaces the previous listener, which looks up both containers by id on every
        // scroll and uses the stored tracking strings rather than the tracking parameter.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            View v100 = feedContainer.getRootView().findViewById(id100);
            if (v100 != null && ViewUtils.isView100Visible(v100, scrollView)) {
                if (!isNotSeenViewOnScreen) {
                    isNotSeenViewOnScreen = true;
                    firstTimeVisible = false;
                    if (!TextUtils.isEmpty(trackingId100)) AnalyticsBuilder.trackOddsImpression(trackingId100);
                }
            } else {
                // Leaving the screen re-arms the container, so scrolling back counts a new
                // impression.
                isNotSeenViewOnScreen = false;
            }

            View v101 = feedContainer.getRootView().findViewById(id101);

            if (v101 != null && ViewUtils.isView101Visible(v101, scrollView)) {
                if (!isNotSeenView101OnScreen) {
                    isNotSeenView101OnScreen = true;
                    firstTimeOtherVisible = false;
                    if (!TextUtils.isEmpty(trackingId101)) AnalyticsBuilder.trackOddsImpression(trackingId101);
                }
            } else {
                // Same re-arming for container 101.
                isNotSeenView101OnScreen = false;
            }
        });

    }
}
