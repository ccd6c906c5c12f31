/*
 * Shows a team's players as a vertical, divided list inside a fragment, wrapped in a card on
 * tablets, and opens a player's profile on tap. The team passed through the newInstance arguments
 * supplies the id for a loader. That loader always re-reads the team and its players from the
 * content provider, so the argument's own player list is never displayed. Results reach
 * setupPlayersList, which attaches a TeamPlayersRecyclerViewAdapter or clears the list.
 */
package com.telrozo.core.ui.team;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.getbase.android.db.provider.ProviderAction;
import com.google.common.base.Function;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;

public class TeamPlayersListTabFragment extends BaseFragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    private Team team;

    /**
     * The team travels as a Parcelable argument, so it is restored with the fragment and read back
     * in onActivityCreated.
     */
    public static TeamPlayersListTabFragment newInstance(Team team) {
        Bundle args = new Bundle();
        args.putParcelable("team", team);

        TeamPlayersListTabFragment fragment = new TeamPlayersListTabFragment();
        fragment.setArguments(args);

        return fragment;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);

        super.onCreateView(inflater, container, savedInstanceState);

        //if tablet, nest the view within a cardview
        return UIUtils.inflateCardViewWrapperIfTablet(container, view,
                getString(R.string.players),
                getString(R.string.all_players),
                this, 1, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The team must be read before initLoader, because onCreateLoader uses its id in the
        // selection.
        team = getArguments().getParcelable("team");

        // The list is configured before the loader is started. The loader is registered under id 8
        // with the activity's loader manager, not the fragment's own.
        setupRecyclerView();

        ((AppCompatActivity)getActivity()).getSupportLoaderManager().initLoader(8,null,new TeamCursorLoaderCallback());
    }

    private void setupRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), 1);
        recyclerView.addItemDecoration(divider);
        // When a row is recycled its player image bitmap is cleared, so a reused row does not keep
        // the previous player's picture. The cast assumes every holder here is a PlayerViewHolder.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                TeamPlayersRecyclerViewAdapter.PlayerViewHolder playerHolder = (TeamPlayersRecyclerViewAdapter.PlayerViewHolder) holder;
                playerHolder.imgPlayer.setImageBitmap(null);
            }
        });
    }

    private void setupPlayersList(Team currentTeam)
    {

        // With no players, any adapter is cleared, so the list stays blank and no empty state is shown.
        if(Utils.isEmpty(currentTeam.getPlayers())) {
            recyclerView.setAdapter(null);
            return;
        }

        // Any previous adapter is replaced, so each finished load rebinds the whole list.
        recyclerView.setAdapter(new TeamPlayersRecyclerViewAdapter(currentTeam.getPlayers(),false));

    }

    @Override
    public void onClick(View v) {
        // Opens the full players screen for this fragment's team, passing null as the last
        // argument.
        TeamFragment.startPlayersListActivity(getActivity(), team, null);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // The item at the tapped position is sent as the "player" extra. Unlike the activity's tap
        // handler, this one sends no analytics event.
        Intent intent = new Intent(getActivity(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent.putExtra("player", (Parcelable) ((TeamPlayersRecyclerViewAdapter) this.recyclerView.getAdapter()).getItem(position));

        startActivity(intent);
    }

    class TeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Team> {

        @Override
        public Loader<Team> onCreateLoader(int id, Bundle args) {
            Function<Cursor, Team> transformMethod = new Function<Cursor, Team>(){
                @Override public Team apply(Cursor input) {
                    // The first team row is parsed in full, then its players are queried by
                    // teamId, ordered by lastName, and attached. The player cursor is closed
                    // before returning.
                    if(input.moveToFirst()){
                        Team team = Team.parseCursorFull(input);
                        ArrayList<Player> players = new ArrayList<>();
                        FluentCursor playerCursor = ProviderAction.query(Player.Db.CONTENT_URI)
                                .where("teamId=?", new String[]{team.getId()})
                                .orderBy("lastName")
                                .perform(getActivity().getContentResolver());
                        while(playerCursor.moveToNext()){
                            Player p = Player.parseCursor(playerCursor);
                            players.add(p);
                        }
                        playerCursor.close();
                        team.setPlayers(players);
                        return team;
                    }
                    // No matching row yields an empty Team, which onLoadFinished ignores when its
                    // id is null.
                    return new Team();
                }
            };
            return CursorLoaderBuilder.forUri(Team.Db.CONTENT_URI)
                    .where("id=?", new String[]{team.getId()})
                    .transform(transformMethod)
                    .build(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<Team> loader, Team data) {
            // Only a team with an id reaches setupPlayersList, where an empty roster clears the
            // adapter.
            if(data.getId() != null){
                setupPlayersList(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<Team> loader) {

        }
    }

 }
