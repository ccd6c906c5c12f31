/*
 * Shows the application's teams in a two-column grid sorted by name. A tap takes the team at the
 * tapped position from the same sorted list the adapter was given. select then does its work in a
 * fixed order: store the id, start the syncs, log the event, post the event, dismiss. The location
 * argument only feeds the analytics event.
 */
package com.telrozo.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.service.NewsPlayerSyncService;
import com.telrozo.core.ui.team.TeamsRecyclerViewAdapter;
import com.telrozo.core.util.SettingsManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user choose their team from the teams of the dictionary, by name. The choice is stored
 * and posted as TeamSelectedEvent, and the team's news syncs start. The location names the screen it was opened from.
 */
public class TeamSelectBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * The location is kept in the fragment arguments under this key, so it is still there when the
     * framework recreates the dialog.
     */
    private static final String ARG_LOCATION = "location";

    /**
     * Used by the framework when it recreates the fragment; the location then comes back from the
     * saved arguments.
     */
    public TeamSelectBottomSheetDialog() {
    }

    public TeamSelectBottomSheetDialog(String location) {
        Bundle args = new Bundle();
        args.putString(ARG_LOCATION, location);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_team_select, container, false);
        RecyclerView list = view.findViewById(R.id.team_list);
        final List<Team> teams = getTeams();
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(new TeamsRecyclerViewAdapter(teams));
        // The lambda captures the very list handed to the adapter, so the adapter position indexes
        // straight into it.
        list.addOnItemTouchListener(new RecyclerItemClickListener(list, (parent, row, position) -> select(teams.get(position))));
        return view;
    }

    /**
     * Copies the map's values into a new list, so sorting leaves the shared map alone. When no
     * teams are loaded yet, the grid is empty.
     */
    private List<Team> getTeams() {
        List<Team> teams = new ArrayList<>();
        if (SMApplicationCore.getInstance().getTeams() != null) {
            teams.addAll(SMApplicationCore.getInstance().getTeams().values());
        }
        // String.valueOf turns a null name into the text "null", so such a team sorts among the
        // n's instead of throwing.
        Collections.sort(teams, (t1, t2) -> String.valueOf(t1.getName()).compareTo(String.valueOf(t2.getName())));
        return teams;
    }

    private void select(Team team) {
        SettingsManager.setMyTeamId(getContext(), team.getId());
        // The chosen team's news and player news, for the news screen's team and player tabs.
        getContext().startService(new Intent(getContext(), SMApplicationCore.getInstance().getAppModule().getNewsTeamSyncServiceClass()));
        getContext().startService(new Intent(getContext(), NewsPlayerSyncService.class));
        Bundle params = new Bundle();
        // When the dialog was built with the empty constructor and no arguments, the location is
        // logged as null.
        params.putString(AnalyticsBuilder.smParam_tap_location_key, getArguments() != null ? getArguments().getString(ARG_LOCATION) : null);
        params.putString(AnalyticsBuilder.smParam_name, team.getName());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_team_select, params);
        // Posted after the id is stored, so any subscriber that reads SettingsManager already sees
        // the new team.
        EventBus.getDefault().post(new TeamSelectedEvent(team));
        dismiss();
    }
}
