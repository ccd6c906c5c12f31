/*
 * Binds each Match of the given list into a team_fixture_item row. Team names are looked up by id
 * in the app-wide team store, logos come from TeamImageManager2, and dates are formatted through
 * DateUtils. The list is held by reference, so after the caller changes it, the adapter must be
 * notified before the rows change.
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
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.DateUtils;

import java.util.ArrayList;

/**
 * The team profile's nearest matches: both teams, the score once the match has started (the
 * kick-off time before) and the match's day with its state.
 */
public class TeamFixtureRecyclerViewAdapter extends RecyclerView.Adapter<TeamFixtureRecyclerViewAdapter.MatchViewHolder> {

    /**
     * Shared with the caller, and positions index straight into it.
     */
    private final ArrayList<Match> matches;

    public TeamFixtureRecyclerViewAdapter(ArrayList<Match> matches) {
        this.matches = matches;
    }

    public Match getItem(int position) {
        return matches.get(position);
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.team_fixture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        Match match = matches.get(position);
        holder.txtHome.setText(getTeamName(match.getH()));
        holder.txtAway.setText(getTeamName(match.getA()));
        TeamImageManager2.getInstance().loadSmall(holder.imgHome, match.getH());
        TeamImageManager2.getInstance().loadSmall(holder.imgAway, match.getA());

        String day = DateUtils.createStringFromDate(match.getDateTime(), "EEE d MMM");
        // The state is compared case-insensitively. A live or completed match shows the score, and
        // its date line reads the day, " - " and getCs(), for example "Sat 4 May - " followed by
        // that text. Any other state shows the kick-off time in 24-hour form, for example 19:40,
        // with the day alone below it.
        if (Match.STATE_LIVE.equalsIgnoreCase(match.getMs()) || match.isCompleted()) {
            holder.txtScore.setText(holder.itemView.getContext().getString(R.string.fixture_score, match.getHs(), match.getAs()));
            holder.txtDate.setText(day + " - " + match.getCs());
        } else {
            holder.txtScore.setText(DateUtils.createStringFromDate(match.getDateTime(), "HH:mm"));
            holder.txtDate.setText(day);
        }
    }

    /**
     * Team ids are ints on Match but strings in the team store. An unknown id gives an empty name
     * rather than null, so the row shows no text.
     */
    private static String getTeamName(int teamId) {
        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));
        return team != null ? team.getName() : "";
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Holds the six row views, which ButterKnife binds from the item layout's ids.
     */
    static class MatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_home_team) ImageView imgHome;
        @BindView(R.id.txt_home_team) TextView txtHome;
        @BindView(R.id.txt_score) TextView txtScore;
        @BindView(R.id.txt_away_team) TextView txtAway;
        @BindView(R.id.img_away_team) ImageView imgAway;
        @BindView(R.id.txt_date) TextView txtDate;

        MatchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
