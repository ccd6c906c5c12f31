/*
 * Adds the team side to the shared head-to-head screen. It sets the empty-state texts and
 * placeholder logos, wires taps on both logos to a team picker, and shows each chosen team's logo,
 * two-line name and secondary colour. Once both itemId1 and itemId2 are set, startSyncService asks
 * HeadToHeadTeamSyncService for that pair. The loader watches the row keyed "itemId1-itemId2" and
 * hands its stat tables to setupAdapter once JSON has arrived. A sync error for the same key shows
 * the empty view instead. A pick runs setupTeams, then setupLoader, then startSyncService, in that
 * order.
 */
package com.telrozo.core.ui.headtohead;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.HeadToHeadTeam;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.HeadToHeadTeamSyncErrorEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.service.HeadToHeadTeamSyncService;
import com.telrozo.core.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Compares two teams. A tap on a side's logo picks that side's team among the primary teams.
 */
public class HeadToHeadTeamFragment extends HeadToHeadFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);

        txtEmptyLine1.setText(R.string.msg_head_to_head_empty_teams1);
        txtEmptyLine2.setText(R.string.msg_head_to_head_empty_teams2);

        imgHome.setImageResource(R.drawable.placeholder_team_flag_l);
        imgAway.setImageResource(R.drawable.placeholder_team_flag_l);

        return UIUtils.inflateCardViewWrapperIfTablet(container, result, getResources().getString(R.string.teams), 2, true);
    }

    /**
     * Tracking happens only when the hint turns visible; the same screen name goes to all three
     * analytics calls.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Head to Head/Teams");
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Head to Head/Teams");
            AnalyticsBuilder.trackFBScreenViewEvent("Head to Head/Teams");
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * One listener serves both logos, and it reads the tag at click time, so setting the tag after
     * attaching the listener is fine. setupTeams then draws any side that already has an id.
     */
    @Override
    protected void setupHeader() {
        // The view tag ("team1" or "team2") tells which side the chosen team replaces.
        View.OnClickListener teamClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTeam((String) v.getTag());
            }
        };
        imgHome.setOnClickListener(teamClickListener);
        imgHome.setTag("team1");
        imgAway.setOnClickListener(teamClickListener);
        imgAway.setTag("team2");

        setupTeams();
    }

    /**
     * Lists the primary teams not compared yet, by name; the chosen one replaces the tagged side.
     */
    private void selectTeam(final String teamTag) {
        // The tap is ignored until the teams are loaded.
        if (SMApplicationCore.getInstance().getTeams() == null)
            return;
        // Teams already on either side are left out, so a team cannot be compared with itself or
        // picked again. A null side id matches nothing, so it excludes no team.
        final List<Team> teams = new ArrayList<>();
        for (Team team : SMApplicationCore.getInstance().getTeams().values()) {
            if (team.isPrimaryTeam() && !team.getId().equals(itemId1) && !team.getId().equals(itemId2))
                teams.add(team);
        }
        // The names array is filled from this sorted list, so the dialog's which index maps
        // straight back into teams.
        Collections.sort(teams, (t1, t2) -> String.valueOf(t1.getName()).compareTo(String.valueOf(t2.getName())));
        String[] names = new String[teams.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = teams.get(i).getName();
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_a_team)
                .setItems(names, (dialog, which) -> {
                    // Any tag other than "team1" replaces the right side.
                    if ("team1".equals(teamTag))
                        itemId1 = teams.get(which).getId();
                    else
                        itemId2 = teams.get(which).getId();
                    // setupTeams redraws both sides, and setupLoader is called so that the
                    // loader's key is built from the new pair before the sync fetches it.
                    setupTeams();
                    setupLoader();
                    startSyncService();
                })
                .show();
    }

    private void setupTeams() {
        setupTeam(itemId1, imgHome, txtHomeTop, txtHomeBottom, true);
        setupTeam(itemId2, imgAway, txtAwayTop, txtAwayBottom, false);
    }

    private void setupTeam(String teamId, ImageView image, TextView txtTop, TextView txtBottom, boolean isLeft) {
        // An empty id, or an id missing from the team map, leaves the side unchanged, placeholder
        // logo included.
        if (TextUtils.isEmpty(teamId))
            return;
        Team team = SMApplicationCore.getInstance().getTeamById(teamId);
        if (team == null)
            return;
        // The team's secondary colour, not its primary one, becomes the side colour.
        if (isLeft)
            setLeftColor(team.getTeamSecondaryColor());
        else
            setRightColor(team.getTeamSecondaryColor());
        // Integer.parseInt needs a numeric team id; a non-numeric id throws NumberFormatException
        // here.
        TeamImageManager2.getInstance().loadLarge(image, Integer.parseInt(teamId));
        UIUtils.setupTwoLineTeamName(team, txtTop, txtBottom);
    }

    @Override
    protected void startSyncService() {
        // Both ids are required. The progress view stays visible until the tables or the empty
        // message replace it.
        if (!TextUtils.isEmpty(itemId1) && !TextUtils.isEmpty(itemId2)) {
            setupProgressView(true);

            // The two ids travel as the separate extras "team1" and "team2", in side order.
            Intent i = new Intent(getActivity(), HeadToHeadTeamSyncService.class);
            i.putExtra("team1", itemId1);
            i.putExtra("team2", itemId2);
            getActivity().startService(i);
        }
    }

    /**
     * The feed has no data for the pair shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadToHeadTeamSyncError(HeadToHeadTeamSyncErrorEvent event) {
        // The event carries the key "id1-id2". An error for a pair no longer on screen is ignored:
        // with teams 12 and 7 shown, an error for "12-5" left over from an earlier pick changes
        // nothing.
        if (event.getTeamsIds().equals(itemId1 + "-" + itemId2)) {
            setupEmptyView();
        }
    }

    @Override
    protected int getLoaderId() {
        return 13;
    }

    @Override
    protected LoaderManager.LoaderCallbacks createLoaderCallback() {
        return new HeadToHeadTeamCursorLoaderCallback();
    }

    /**
     * Loads the one stored comparison for the current ordered pair. The key is built when the
     * loader is created, so a new pair needs a new loader.
     */
    class HeadToHeadTeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<HeadToHeadTeam> {

        @Override
        public Loader<HeadToHeadTeam> onCreateLoader(int id, Bundle args) {
            // The key is ordered: "1-2" and "2-1" are different rows.
            return CursorLoaderBuilder.forUri(HeadToHeadTeam.Db.CONTENT_URI).where(HeadToHeadTeam.Db.TEAMS_IDS + "=?", new String[]{itemId1 + "-" + itemId2}).transform(HeadToHeadTeam.WRAP_CURSOR).build(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<HeadToHeadTeam> loader, HeadToHeadTeam data) {
            // A row without JSON leaves whichever view is showing, such as the progress view, in
            // place.
            if (!TextUtils.isEmpty(data.getJson())) {
                setupAdapter(data.getStatTables());
            }
        }

        @Override
        public void onLoaderReset(Loader<HeadToHeadTeam> loader) {

        }
    }
}
