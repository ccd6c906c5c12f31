/*
 * Lays out line-up rows for a RecyclerView. The on-field rows come first, then one substitutes
 * header at index onField.size(), then as many substitute rows as the longer substitutes list has.
 * Every non-header row uses the same two-sided item layout; substitute rows blank the stats and
 * hide the middle columns. Player ids are turned into names through the players SparseArray, which
 * is keyed by int id.
 */
package com.telrozo.core.ui.match;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.util.UIUtils;

import java.util.ArrayList;

/**
 * The line-ups as a list: one row per position on the field with the home and away players (their
 * stat, the position's label in its colour and the stat's title), then the substitutes' header and
 * the substitutes of both teams side by side.
 */
public class MatchLineUpsPlayersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PLAYERS = 0;
    private static final int TYPE_HEADER = 1;

    private final ArrayList<LiveMatchOld.SMLineUpsListOnFieldItem> onField;
    private final ArrayList<String> substitutesAway;
    private final ArrayList<String> substitutesHome;
    private final SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players;

    public MatchLineUpsPlayersListAdapter(ArrayList<LiveMatchOld.SMLineUpsListOnFieldItem> onField, ArrayList<String> substitutesAway,
                                          ArrayList<String> substitutesHome, SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players,
                                          Match match) {
        this.onField = onField;
        // Null substitute lists become empty ones, so the size checks below need no null tests.
        this.substitutesAway = substitutesAway != null ? substitutesAway : new ArrayList<String>();
        this.substitutesHome = substitutesHome != null ? substitutesHome : new ArrayList<String>();
        this.players = players;
    }

    @Override
    public int getItemCount() {
        // For example, 11 on-field rows with 7 home and 5 away substitutes give 11 + 1 + 7 = 19
        // rows, with the header at position 11.
        return onField.size() + 1 + Math.max(substitutesHome.size(), substitutesAway.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position == onField.size() ? TYPE_HEADER : TYPE_PLAYERS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // The header layout binds no data, so a bare holder is enough.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.match_lineups_list_header, parent, false)) {
            };
        }
        return new PlayersViewHolder(inflater.inflate(R.layout.match_lineups_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        PlayersViewHolder holder = (PlayersViewHolder) viewHolder;
        if (position < onField.size()) {
            LiveMatchOld.SMLineUpsListOnFieldItem item = onField.get(position);
            holder.txtHomeName.setText(getName(item.getHomeId()));
            holder.txtHomeStat.setText(item.getHomeStat());
            holder.txtAwayName.setText(getName(item.getAwayId()));
            holder.txtAwayStat.setText(item.getAwayStat());
            holder.txtPosition.setText(item.getPositionLabel());
            // The background colour is set only when a colour string is present.
            if (!TextUtils.isEmpty(item.getPositionColor())) {
                holder.txtPosition.setBackgroundColor(UIUtils.parseColor(item.getPositionColor()));
            }
            holder.txtStatTitle.setText(item.getStatTitle());
            // Made visible here because substitute rows hide them, and holders are reused between
            // the two kinds of row.
            holder.txtPosition.setVisibility(View.VISIBLE);
            holder.txtStatTitle.setVisibility(View.VISIBLE);
        } else {
            // For example, with 11 on-field rows, position 12 is substitute index 0; past the end
            // of one side's list, that side is left blank.
            int index = position - onField.size() - 1;
            holder.txtHomeName.setText(index < substitutesHome.size() ? getName(substitutesHome.get(index)) : "");
            holder.txtAwayName.setText(index < substitutesAway.size() ? getName(substitutesAway.get(index)) : "");
            holder.txtHomeStat.setText("");
            holder.txtAwayStat.setText("");
            // INVISIBLE rather than GONE keeps the columns' space, so the names stay aligned with
            // the rows above.
            holder.txtPosition.setVisibility(View.INVISIBLE);
            holder.txtStatTitle.setVisibility(View.INVISIBLE);
        }
    }

    private String getName(Object playerId) {
        // Any id type is turned into text and parsed as a decimal int for the SparseArray key, so
        // a non-numeric id throws NumberFormatException. A null id or an unknown player gives an
        // empty name.
        LiveMatchOld.LiveMatchTeamPlayer player = playerId == null ? null : players.get(Integer.parseInt(String.valueOf(playerId)));
        return player != null ? player.getName() : "";
    }

    public static class PlayersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_home_name)
        TextView txtHomeName;
        @BindView(R.id.txt_home_stat)
        TextView txtHomeStat;
        @BindView(R.id.txt_position)
        TextView txtPosition;
        @BindView(R.id.txt_stat_title)
        TextView txtStatTitle;
        @BindView(R.id.txt_away_name)
        TextView txtAwayName;
        @BindView(R.id.txt_away_stat)
        TextView txtAwayStat;

        public PlayersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
