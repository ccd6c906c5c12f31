/*
 * Shows a team's players in a grid over a background tinted in the team's base color, and opens a
 * player's profile on tap. The team comes from the "team" intent extra. When it already carries
 * players they are bound at once; otherwise a loader reads the team row and its players from the
 * content provider and binds them when it finishes. setupPlayersList either attaches a
 * TeamPlayersRecyclerViewAdapter or, for an empty roster, replaces the list with an empty-state
 * message. Taps are caught by a RecyclerItemClickListener and also reported as an analytics event.
 */
package com.telrozo.core.ui.team;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.getbase.android.db.provider.ProviderAction;
import com.google.common.base.Function;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;

public class TeamPlayersListActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.players_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.img_gradient)
    ImageView imgGradient;

    @BindView(R.id.empty_players_list)
    TextView emptyState;

    private Team team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        // Tracking only when there is no saved state keeps recreations, such as after rotation,
        // from counting as new screen views.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Team Profile/Players");
            SMApplicationCore.getInstance().trackFBScreen(this, "Team Profile/Players");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/Players");
        }

        setContentView(R.layout.activity_team_players_list);

        // Binding must follow setContentView, since the bound views live in that layout. It must
        // also come before setupPlayersList, which uses those views.
        ButterKnife.bind(this);

        setupActionBarToolbar();

        team = getIntent().getExtras().getParcelable("team");
        // Players already carried by the extra are shown directly. An empty or missing list starts
        // loader id 8, whose result arrives through TeamCursorLoaderCallback.
        if(!Utils.isEmpty(team.getPlayers())){
            setupPlayersList(team);
        }
        else{
            getSupportLoaderManager().initLoader(8,null,new TeamCursorLoaderCallback());
        }


        setupBackground();

        setupActionBar();

        setupRecyclerView();
    }

    private void setupBackground() {
        // Newer devices get a pattern bitmap drawn from the team color, sized to the screen height
        // minus the status bar, with "#000000" used if that color fails. Other devices only get a
        // flat team-colored list background.
        if (UIUtils.isNewDevice(this)) {

            int screenHeight = getResources().getDisplayMetrics().heightPixels -
                    UIUtils.getStatusBarHeight(getResources());

            Bitmap bitmap;

            try {
                bitmap = UIUtils.createHeaderPatternBitmap(getResources(),
                        new ColorDrawable(getTeamBaseColor(team.getTeamBaseColor())), screenHeight);
            } catch (Exception e) {

                bitmap = UIUtils.createHeaderPatternBitmap(getResources(),
                        new ColorDrawable(getTeamBaseColor("#000000")), screenHeight);
            }

            imgGradient.setImageBitmap(bitmap);

        } else
            recyclerView.setBackgroundColor(getTeamBaseColor(team.getTeamBaseColor()));
    }

    private void setupRecyclerView()
    {
        // On tablets the RecyclerView keeps the layout manager already set by its layout, so that
        // layout must declare a GridLayoutManager or the cast fails. Phones get a two-column grid
        // built here.
        if (getResources().getBoolean(R.bool.tablet)) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);

        } else {

            recyclerView.setLayoutManager(new GridLayoutManager(this,  2));
        }

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setupActionBar()
    {
        setupActionBarColor(team.getTeamBaseColor());
        setTitle(R.string.players);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupActionBarColor(String color) {

        if (color != null) {

            try {

                getSupportActionBar().setBackgroundDrawable(
                        new ColorDrawable(getTeamBaseColor(color)));
            }
            catch (Exception e) {
                getSupportActionBar().setBackgroundDrawable(
                        new ColorDrawable(getTeamBaseColor("#000000")));
            }
        }

    }

    private void setupPlayersList(Team currentTeam)
    {

        // An empty roster clears and hides the list and the gradient and shows the empty-state
        // view instead, without setting an adapter.
        if(Utils.isEmpty(currentTeam.getPlayers())) {
            recyclerView.setBackground(null);
            recyclerView.setVisibility(View.GONE);
            imgGradient.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
            return;
        }

        recyclerView.setAdapter(new TeamPlayersRecyclerViewAdapter(currentTeam.getPlayers()));
    }

    @Override
    protected void setupStatusBarColor() {
        Team team = getIntent().getParcelableExtra("team");
        if (team!=null)
            UIUtils.setStatusBarColor(this,team.getTeamBaseColor());
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // The adapter is read from the field, so a tap requires setupPlayersList to have attached
        // a TeamPlayersRecyclerViewAdapter.
        Player player = ((TeamPlayersRecyclerViewAdapter) this.recyclerView.getAdapter()).getItem(position);
        Intent intent = new Intent(this, SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent.putExtra("player", (Parcelable) player);

        startActivity(intent);

        Bundle bundle = new Bundle();
        // The analytics bundle always carries the tap location and adds the player's full name
        // only when the player is non-null.
        bundle.putString(AnalyticsBuilder.smParam_tap_location_key, "team players");

        if (player != null)
            bundle.putString(AnalyticsBuilder.smParam_name, player.getFullName());

        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, bundle);
    }

    /**
     * Loads the row for the current team's id and turns the cursor into a Team, with its players
     * attached, through a transform function.
     */
    class TeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Team>{

        @Override
        public Loader<Team> onCreateLoader(int id, Bundle args) {
            Function<Cursor, Team> transformMethod = new Function<Cursor, Team>(){
                @Override public Team apply(Cursor input) {
                    // With a matching row, the team is parsed in full and its players are queried
                    // by teamId, ordered by lastName, collected and set on the team. Both cursors
                    // are closed before returning.
                    if(input.moveToFirst()){
                        Team team = Team.parseCursorFull(input);
                        ArrayList<Player> players = new ArrayList<>();
                        FluentCursor playerCursor = ProviderAction.query(Player.Db.CONTENT_URI)
                                .where("teamId=?", new String[]{team.getId()})
                                .orderBy("lastName")
                                .perform(getContentResolver());
                        while(playerCursor.moveToNext()){
                            Player p = Player.parseCursor(playerCursor);
                            players.add(p);
                        }
                        playerCursor.close();
                        input.close();
                        team.setPlayers(players);
                        return team;
                    }
                    input.close();
                    // With no matching row an empty Team is returned, and onLoadFinished skips it
                    // when its id is null.
                    return new Team();
                }
            };
            return CursorLoaderBuilder.forUri(Team.Db.CONTENT_URI)
                    .where("id=?", new String[]{team.getId()})
                    .transform(transformMethod)
                    .build(TeamPlayersListActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<Team> loader, Team data) {
            // Only a team with an id is bound, and a team with no players then shows the empty
            // state through setupPlayersList.
            if(data.getId() != null){
                setupPlayersList(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<Team> loader) {

        }
    }
 }
