/*
 * Lists the live match line-up in a RecyclerView, built from the on-field items, the away and home
 * substitutes and the players map. The Match comes from the hosting MatchContainer once the
 * activity exists. The list is built only when live data is loaded, and again on a
 * MatchLiveLoadedEvent received while resumed. The first build creates the layout manager and
 * adapter; later calls only notify the existing adapter.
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
import com.telrozo.core.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MatchLineUpsPlayersListFragment extends BaseFragment {

    //view
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    //data
    private Match match;
    protected int headerHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_line_ups_players_list, container, false);

        //bind the view...
        ButterKnife.bind(this, view);

        super.onCreateView(inflater, container, savedInstanceState);

        //Wraps the view inside a card view only if Tablet layout
        View result = UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_lineups_list,1);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.match = ((MatchContainer) getActivity()).getMatch();

        // Without loaded live data nothing is built until a MatchLiveLoadedEvent arrives.
        if (match.isLiveMatchLoaded()) updateView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tracks the screen each time it is shown; unlike the field fragment, there is no
        // re-tracking after a pause.
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Live Match/Field/Lineup List");
        }
    }

    @Override
    public void onResume() {
        // Events reach this fragment only between onResume and onPause.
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

        // The existing adapter is only told to redraw; the refreshed match is not passed to it.
        if (recyclerView.getAdapter() != null) {

            recyclerView.getAdapter().notifyDataSetChanged();

        } else {

            View view = getView().findViewById(R.id.card_view);
            if (view != null) view.setVisibility(View.VISIBLE);

            // Any exception during the build, such as getLiveMatch() returning null, is logged and
            // leaves no adapter set, so the next call retries the build.
            try {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                MatchLineUpsPlayersListAdapter adapter = new MatchLineUpsPlayersListAdapter(
                        this.match.getLiveMatch().getLineUpsListOnFieldItems(),
                        this.match.getLiveMatch().getLineUpsListSubstituteAway(),
                        this.match.getLiveMatch().getLineUpsListSubstituteHome(),
                        this.match.getLiveMatch().getPlayers(),
                        this.match);

                recyclerView.setAdapter(adapter);

            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
    }
}
