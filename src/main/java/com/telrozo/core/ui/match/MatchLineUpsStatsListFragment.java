/*
 * Shows the live match player stats table in a RecyclerView and opens a player's profile when one
 * of its rows is tapped. The Match comes from the hosting MatchContainer after the activity is
 * created, and the table is built once live data and a stats table exist. Later
 * MatchLiveLoadedEvents, received only while resumed, either build it then or just notify the
 * existing adapter. Taps arrive through RecyclerItemClickListener, which calls onItemClick.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchLineUpsStatsListFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener{

    //view
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    //data
    private Match match;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_line_ups_stats_list, container, false);

        //bind the view...
        ButterKnife.bind(this, view);

        super.onCreateView(inflater, container, savedInstanceState);

        //Wraps the view inside a card view only if Tablet layout
        View result = UIUtils.inflateCardViewWrapperIfTablet(container, view,
                R.string.match_title_lineups_stats_list,
                1);

        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.match = ((MatchContainer) getActivity()).getMatch();
        // Without loaded live data the table waits for a MatchLiveLoadedEvent.
        if (match.isLiveMatchLoaded()) updateView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Tracks the screen each time it is shown.
            SMApplicationCore.getInstance().trackScreen("Live Match/Players");
        }
    }

    @Override
    public void onResume() {
        // Registered only while resumed, matching the unregister in onPause.
        EventBus.getDefault().register(this);

        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        this.match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    protected void updateView() {

        // An existing adapter is only notified. With no adapter and no stats table nothing
        // happens, so a later event can still build it. getLiveMatch() must be non-null here.
        if (recyclerView.getAdapter() != null || match.getLiveMatch().getLineupsStatsTableMulti() == null) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {

            View view = getView().findViewById(R.id.card_view);
            if (view != null) view.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // The decoration, animator and touch listener are added only in the build branch,
            // which runs while there is no adapter; each further add would stack another divider
            // and click handler.
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));

            MatchLineUpsStatsListAdapter adapter = new MatchLineUpsStatsListAdapter(match);

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {

        //Go to the player profile page
        if (position == 0) return;

        MatchLineUpsStatsListAdapter adapter = ((MatchLineUpsStatsListAdapter) recyclerView.getAdapter());

        Object itemData = adapter.getItem(position - 1);

        // Null items and group rows are ignored; any other item's string form is used as the
        // player id for the cache lookup.
        if (itemData == null || itemData instanceof LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup) return;

        //start player profile activity
        Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(itemData));
        final Intent intent = new Intent(getActivity().getApplicationContext(),
                SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        // match_id is always sent from this table, unlike the field view, which sends it only when
        // live data is attached.
        intent.putExtra("match_id", match.getId());
        intent.putExtra("player", (Parcelable) player);

        getActivity().startActivity(intent);

        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, "live match");
        if (player != null) params.putString(AnalyticsBuilder.smParam_name, player.getFullName());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, params);
    }
}
