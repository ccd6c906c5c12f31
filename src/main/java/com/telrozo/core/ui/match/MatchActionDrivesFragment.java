/*
 * Takes the match from the hosting activity, which must implement MatchContainer, and builds a
 * fresh drives adapter each time it draws. It draws first when the activity is created, then on
 * every MatchLiveLoadedEvent received between onResume and onPause. Until the match's live data is
 * loaded, nothing is shown.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The drives of a live match (its action timeline's drives), latest first, each followed by its
 * plays. Drawn again on each MatchLiveLoadedEvent.
 */
public class MatchActionDrivesFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Match match;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_list, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws if the host activity does not implement MatchContainer.
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Live Match/Drives");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while resumed, so events posted while paused are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(MatchLiveLoadedEvent event) {
        // Reads the match from the container again, which picks up whatever object it now returns.
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    private void updateView() {
        // When live data is not loaded, any adapter set before stays in place.
        if (match.isLiveMatchLoaded()) {
            recyclerView.setAdapter(new MatchActionDrivesListAdapter(match.getLiveMatch().getDrives()));
        }
    }
}
