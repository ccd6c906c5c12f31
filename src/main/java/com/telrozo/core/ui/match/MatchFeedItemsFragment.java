/*
 * Shows one table of feed items, chosen by the "table" argument. The live stats and match trend
 * come from the loaded live match; the preview, head-to-head and history tables come from the
 * preview match. The rows are rebuilt after the activity is created and on each event received
 * while resumed, always from the match the MatchContainer activity holds. When the chosen table is
 * not available yet, the views are left as they were. Only the preview table shows the weather
 * line.
 */
package com.telrozo.core.ui.match;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.PreviewMatchOld;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * A page of one of the match feeds' item tables: the live match's stats or match trend, or the
 * preview's preview (under the forecast weather), head to head or history. Drawn again on each
 * MatchLiveLoadedEvent.
 */
public class MatchFeedItemsFragment extends BaseFragment {
    /**
     * Values of the "table" argument; getItems treats any value other than the first four as the
     * history table.
     */
    static final int LIVE_STATS = 0;
    static final int LIVE_MATCH_TREND = 1;
    static final int PREVIEW = 2;
    static final int PREVIEW_HEAD_TO_HEAD = 3;
    static final int PREVIEW_HISTORY = 4;

    @BindView(R.id.feed_item_container)
    LinearLayout container;
    @BindView(R.id.txt_weather)
    TextView txtWeather;

    private Match match;

    /**
     * The table number travels in the arguments bundle, which Android restores along with the
     * fragment.
     */
    public static Fragment newInstance(int table) {
        MatchFeedItemsFragment fragment = new MatchFeedItemsFragment();
        Bundle args = new Bundle();
        args.putInt("table", table);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_feed_items, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity must implement MatchContainer, or this cast throws ClassCastException.
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so events are handled only while the page
        // is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(MatchLiveLoadedEvent event) {
        // Reads the match again from the activity instead of relying on the stored reference.
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    private List<VisualStatStyles.BaseFeedItem> getItems() {
        int table = getArguments().getInt("table");
        if (table == LIVE_STATS || table == LIVE_MATCH_TREND) {
            // Returns null for the live tables until the live feed is loaded, and for the preview
            // tables while there is no preview.
            if (!match.isLiveMatchLoaded()) return null;
            return table == LIVE_STATS ? match.getLiveMatch().getStats() : match.getLiveMatch().getMatchTrends();
        }
        PreviewMatchOld preview = match.getPreviewMatch();
        if (preview == null) return null;
        return table == PREVIEW ? preview.getPreviewTable()
                : table == PREVIEW_HEAD_TO_HEAD ? preview.getHeadToHeadTable() : preview.getHistoryTable();
    }

    private void updateView() {
        List<VisualStatStyles.BaseFeedItem> items = getItems();
        if (items == null) {
            return;
        }
        // For PREVIEW, a non-null item list means getItems found a preview, so getPreviewMatch is
        // not null here.
        String weather = getArguments().getInt("table") == PREVIEW ? match.getPreviewMatch().getWeatherText() : null;
        txtWeather.setText(weather);
        txtWeather.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(weather) ? null : match.getPreviewMatch().getWeartherDrawable(), null, null, null);
        // Empty weather text hides the row and drops its icon.
        txtWeather.setVisibility(TextUtils.isEmpty(weather) ? View.GONE : View.VISIBLE);

        // Cleared first, so each redraw replaces the rows instead of adding to them.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // The i == 0 flag marks the first item; an item that yields a null view is skipped.
            View view = FeedItemDisplayFragment.getInstance().getViewForFeedItem(getActivity(), container, items.get(i), null,
                    false, 0, false, i == 0, null, null, null);
            if (view != null) {
                container.addView(view);
            }
        }
    }
}
