/*
 * Shows the player-versus-player comparison, taking the selected pair from SettingsManager on each
 * resume. The header's images, names and side colors are filled from the app's player and team
 * maps, and tapping either image opens a picker for that slot. A changed pair reruns the loader,
 * which queries stored results by the key "id1-id2", and starts HeadToHeadPlayerSyncService with
 * the same ids. An error event with a matching key switches to the empty view, while loaded JSON
 * builds the stat-table adapter.
 */
package com.telrozo.core.ui.headtohead;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.HeadToHeadPlayer;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.HeadToHeadPlayerSyncErrorEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.service.HeadToHeadPlayerSyncService;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class HeadToHeadPlayerFragment extends HeadToHeadFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result =  super.onCreateView(inflater, container, savedInstanceState);

        // The views are bound by super, so these player texts and placeholders replace the shared
        // layout's defaults. On tablets the returned root is a card wrapper titled with the
        // players string.
        txtEmptyLine1.setText(R.string.msg_head_to_head_empty_players1);
        txtEmptyLine2.setText(R.string.msg_head_to_head_empty_players2);

        imgHome.setImageResource(R.drawable.placeholder_player_head_to_head_100);
        imgAway.setImageResource(R.drawable.placeholder_player_head_to_head_100);

        return UIUtils.inflateCardViewWrapperIfTablet(container, result, getResources().getString(R.string.players), 2, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Screen tracking fires only when the page becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Head to Head/Players");
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Head to Head/Players");
            AnalyticsBuilder.trackFBScreenViewEvent("Head to Head/Players");
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pair counts as changed if either stored id is empty or differs from settings. On first
        // creation the ids are null, so onActivityCreated loads nothing and this resume starts the
        // loader and the sync. After a rotation the restored ids match settings, and the existing
        // loader is left alone.
        boolean bSelectionChanged = TextUtils.isEmpty(itemId1) || !itemId1.equals(SettingsManager.getHeadToHeadPlayer1(getActivity())) ||
                TextUtils.isEmpty(itemId2) || !itemId2.equals(SettingsManager.getHeadToHeadPlayer2(getActivity()));

        itemId1 = SettingsManager.getHeadToHeadPlayer1(getActivity());
        itemId2 = SettingsManager.getHeadToHeadPlayer2(getActivity());
        // The header is refreshed on every resume, even when the pair is unchanged.
        setupPlayers();

        if (bSelectionChanged) {
            setupLoader();
            startSyncService();
        }
    }

    @Override
    protected void setupHeader() {
        // One listener serves both images; the view's tag, player1 or player2, tells the picker
        // which slot to replace. Nothing opens until both the player and team lists can be built.
        View.OnClickListener playerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Player> players = getPlayers();
                ArrayList<Team> teams = getTeams();
                if (players != null && teams != null) {
                    Intent intent = new Intent(HeadToHeadPlayerFragment.this.getActivity().getApplicationContext(), HeadToHeadPlayerSelectDialogActivity.class);
                    intent.putExtra("player_tag", (String)v.getTag());
                    intent.putParcelableArrayListExtra("players", players);
                    intent.putParcelableArrayListExtra("teams", teams);
                    HeadToHeadPlayerFragment.this.getActivity().startActivity(intent);
                }
            }
        };

        imgHome.setOnClickListener(playerClickListener);
        imgHome.setTag("player1");
        imgAway.setOnClickListener(playerClickListener);
        imgAway.setTag("player2");
    }

    private void setupPlayers() {
        // A player missing from the app map returns at once, which also leaves the second side
        // untouched.
        if (!TextUtils.isEmpty(itemId1)) {
            Player player = SMApplicationCore.getInstance().getPlayerById(itemId1);
            if (player == null)
                return;
            Team team = getTeamById(player.getTeamId());
            imgHome.getLayoutParams().width = UIUtils.getPixelsForDip(getActivity(), 70);
            imgHome.getLayoutParams().height = UIUtils.getPixelsForDip(getActivity(), 70);
            // With a known team, its secondary color goes through setLeftColor, so night mode can
            // still override it, and the image loads from the player. Otherwise the image is
            // loaded by numeric ids, and both ids must parse as integers or parseInt throws.
            if (team != null) {
                setLeftColor(team.getTeamSecondaryColor());
                PlayerImageManager.getInstance().loadThumbnail(imgHome, player);
            }
            else {
                PlayerImageManager.getInstance().loadThumbnailById(imgHome, Integer.parseInt(itemId1), Integer.parseInt(player.getTeamId()));
            }
            txtHomeTop.setText(player.getFirstName());
            txtHomeBottom.setText(player.getLastName());
        }
        if (!TextUtils.isEmpty(itemId2)) {
            Player player = SMApplicationCore.getInstance().getPlayerById(itemId2);
            if (player == null)
                return;
            Team team = getTeamById(player.getTeamId());
            imgAway.getLayoutParams().width = UIUtils.getPixelsForDip(getActivity(), 70);
            imgAway.getLayoutParams().height = UIUtils.getPixelsForDip(getActivity(), 70);
            if (team != null) {
                setRightColor(team.getTeamSecondaryColor());
                PlayerImageManager.getInstance().loadThumbnail(imgAway, player);
            }
            else {
                PlayerImageManager.getInstance().loadThumbnailById(imgAway, Integer.parseInt(itemId2), Integer.parseInt(player.getTeamId()));
            }
            txtAwayTop.setText(player.getFirstName());
            txtAwayBottom.setText(player.getLastName());
        }
    }

    @Override
    protected void startSyncService() {
        // Progress shows only when a sync is actually started; setupAdapter or setupEmptyView
        // hides it again.
        if (!TextUtils.isEmpty(itemId1) && !TextUtils.isEmpty(itemId2)) {
            setupProgressView(true);

            // Run a Sync Task
            Intent i = new Intent(getActivity(), HeadToHeadPlayerSyncService.class);
            i.putExtra("player1", itemId1);
            i.putExtra("player2", itemId2);
            getActivity().startService(i);
        }
    }

    /**
     * The feed has no data for the pair shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadToHeadPlayerSyncError(HeadToHeadPlayerSyncErrorEvent event) {
        // The key is the two ids joined by a hyphen in slot order, as in the loader query. Ids 7
        // and 12 give 7-12, which does not match 12-7, so errors for an earlier or swapped pair
        // are ignored.
        if (event.getPlayersIds().equals(itemId1 + "-" + itemId2)) {
            setupEmptyView();
        }
    }

    private ArrayList<Player> getPlayers() {
        // Returns null when detached or when players are not loaded, which the click listener
        // treats as not ready. The two players already shown are left out of the choices.
        if (getActivity() == null || SMApplicationCore.getInstance().getPlayers() == null)
            return null;
        ArrayList<Player> result = new ArrayList<>();
        for (Player player : SMApplicationCore.getInstance().getPlayers().values()) {
            if (!player.getId().equals(itemId1) && !player.getId().equals(itemId2))
                result.add(player);
        }
        return result;
    }

    private ArrayList<Team> getTeams() {
        if (SMApplicationCore.getInstance().getTeams() == null)
            return null;
        ArrayList<Team> result = new ArrayList<>();
        for (Team team : SMApplicationCore.getInstance().getTeams().values()) {
            // Only primary teams are offered to the picker.
            if (team.isPrimaryTeam())
                result.add(team);
        }
        return result;
    }

    private Team getTeamById(String id) {
        ArrayMap<String, Team> teams = SMApplicationCore.getInstance().getTeams();
        return (teams == null) ? null : teams.get(id);
    }

    @Override
    protected int getLoaderId() {
        // Fixed id that setupLoader uses to find this fragment's existing loader.
        return 12;
    }

    @Override
    protected LoaderManager.LoaderCallbacks createLoaderCallback() {
        return new HeadToHeadPlayerCursorLoaderCallback();
    }

    class HeadToHeadPlayerCursorLoaderCallback implements LoaderManager.LoaderCallbacks<HeadToHeadPlayer> {

        @Override
        public Loader<HeadToHeadPlayer> onCreateLoader(int id, Bundle args) {
            // The ids are read when the loader is built, which is why setupLoader restarts it
            // after a change. WRAP_CURSOR turns the cursor into a single HeadToHeadPlayer.
            return CursorLoaderBuilder.forUri(HeadToHeadPlayer.Db.CONTENT_URI).where("playersIds=?", new String[]{itemId1 + "-" + itemId2}).transform(HeadToHeadPlayer.WRAP_CURSOR).build(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<HeadToHeadPlayer> loader, HeadToHeadPlayer data) {
            // Empty JSON leaves the view as it is, so the progress view stays until the sync error
            // event or a later load that has data.
            if (!TextUtils.isEmpty(data.getJson())) {
                setupAdapter(data.getStatTables());
            }
        }

        @Override
        public void onLoaderReset(Loader<HeadToHeadPlayer> loader) {

        }
    }
}
