/*
 * Shows the live match's players table in a sectioned superslim layout through
 * MatchPlayerStatItemAdapter. The adapter is built once the activity exists, from the match held
 * by the MatchContainer activity and the two teams' abbreviations from the TeamContainer activity.
 * Each MatchLiveLoadedEvent received while the page is resumed asks the adapter to refresh itself
 * from the activity.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.tonicartos.superslim.LayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The live match's players table (its lineupsStatsTable): the chosen columns, sortable, filtered
 * by team, favourite players first. Drawn again from the match on each MatchLiveLoadedEvent.
 */
public class MatchPlayerStatsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MatchPlayerStatItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_list, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Match match = ((MatchContainer) getActivity()).getMatch();
        // The activity must implement both MatchContainer and TeamContainer; a missing team gives
        // an empty abbreviation.
        Team home = ((TeamContainer) getActivity()).getTeamHome();
        Team away = ((TeamContainer) getActivity()).getTeamAway();
        adapter = new MatchPlayerStatItemAdapter(match, home != null ? home.getAbbreviation() : "",
                away != null ? away.getAbbreviation() : "");
        // The player list is generated before the adapter is attached, so the first layout already
        // has rows.
        adapter.generatePlayerList(match, getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Sent each time the page becomes visible, not once per creation.
            SMApplicationCore.getInstance().trackScreen("Live Match/Players Table");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in onActivityCreated, which runs before onResume, so it exists
        // whenever an event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(MatchLiveLoadedEvent event) {
        adapter.notifyDataChanged(getActivity());
    }
}
