/*
 * Shows a grid of teams from a caller-supplied, non-null list in a RecyclerView.
 * onCreateViewHolder inflates teams_grid_item into a TeamsViewHolder, whose views ButterKnife
 * binds. onBindViewHolder fills the two-line team name and loads a team image sized by the tablet
 * resource flag.
 */
package com.telrozo.core.ui.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.UIUtils;

import java.util.List;

public class TeamsRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, so later changes to that list show only after the adapter is
     * notified.
     */
    private List<Team> teams;
    // Provide a suitable constructor (depends on the kind of dataset)
    public TeamsRecyclerViewAdapter(List<Team> teams) {
        if (teams == null)
            throw new RuntimeException("Teams list can't be null");
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public Team getItem(int index){
        // Only the upper bound is checked here; a negative index reaches teams.get, which throws
        // IndexOutOfBoundsException under the List contract.
        if(index >= teams.size()) {
            throw new RuntimeException("Index out of range");
        }
        return teams.get(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teams_grid_item, parent, false);
        return new TeamsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Team team = teams.get(position);
        TeamsViewHolder teamVH = ((TeamsViewHolder)holder);
        UIUtils.setupTwoLineTeamName(team, teamVH.txtName, teamVH.txtNickname);
        // The tablet boolean comes from resources, so resource qualifiers decide between the
        // extra-large and large image.
        if (holder.itemView.getContext().getResources().getBoolean(R.bool.tablet)) {
            // The team id is stored as a string; a non-numeric id throws NumberFormatException
            // during binding.
            TeamImageManager2.getInstance().loadXLarge(((TeamsViewHolder) holder).imageView, Integer.parseInt(team.getId()));
        }else{
            TeamImageManager2.getInstance().loadLarge(((TeamsViewHolder) holder).imageView, Integer.parseInt(team.getId()));
        }
    }

    public static class TeamsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_team) ImageView imageView;
        @BindView(R.id.team_name) TextView txtName;
        @BindView(R.id.team_nickname) TextView txtNickname;

        public TeamsViewHolder(View v) {
            super(v);
            // Binds the three annotated fields to views inside this item view.
            ButterKnife.bind(this, v);
        }
    }
}
