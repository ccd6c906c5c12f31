/*
 * Flattens the live match's grouped player stats into one list for a RecyclerView, behind a header
 * row that shows the two team images. Each group is followed by its home player ids, then its away
 * player ids. getItems rebuilds the flat list only when the match returns a different live-match
 * object. It also keeps a parallel itemGroups list giving each entry's group, so a player row can
 * find the columns it shows. Adapter positions are one more than list indexes because of the
 * header.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The grouped player stats of a live match (its lineupsStatsTableMulti): position 0 shows the two
 * teams, then each group's row (its title and column titles) is followed by its players, home
 * team first ("home" and "away" lists of player ids), with their values by the group's column
 * keys. getItem(position - 1) gives the group or the player id. The rows follow the match's live
 * data as it is loaded again.
 */
public class MatchLineUpsStatsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_PLAYER = 2;

    private final Match match;
    /**
     * The live-match object the cached lists were built from, compared by reference.
     */
    private LiveMatchOld liveMatch;
    /**
     * Groups and raw player ids mixed together; itemGroups holds the owning group at the same
     * index.
     */
    private final List<Object> items = new ArrayList<>();
    private final List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup> itemGroups = new ArrayList<>();

    public MatchLineUpsStatsListAdapter(Match match) {
        this.match = match;
    }

    private List<Object> getItems() {
        // This is a reference check: a reload that yields a new LiveMatchOld rebuilds the lists on
        // the next call, while changes inside the same object are not picked up.
        if (liveMatch != match.getLiveMatch()) {
            liveMatch = match.getLiveMatch();
            items.clear();
            itemGroups.clear();
            for (LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup group : liveMatch.getLineupsStatsTableMulti().getGroups()) {
                items.add(group);
                itemGroups.add(group);
                // For example, a group G with home ids [7, 9] and away ids [4] gives items G, 7,
                // 9, 4 and itemGroups G, G, G, G.
                for (String side : new String[]{"home", "away"}) {
                    Object ids = group.getPlayers().get(side);
                    // A side whose value is not a List adds no players.
                    if (ids instanceof List) {
                        for (Object id : (List<?>) ids) {
                            items.add(id);
                            itemGroups.add(group);
                        }
                    }
                }
            }
        }
        return items;
    }

    public Object getItem(int position) {
        return position >= 0 && position < getItems().size() ? getItems().get(position) : null;
    }

    @Override
    public int getItemCount() {
        return getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Adapter position p maps to list index p - 1, so list index 0 is adapter position 1.
        return position == 0 ? TYPE_HEADER
                : getItem(position - 1) instanceof LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup ? TYPE_GROUP : TYPE_PLAYER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.match_stats_list_header, parent, false));
        }
        return new RowViewHolder(inflater.inflate(viewType == TYPE_GROUP ? R.layout.match_stats_list_group
                : R.layout.match_stats_list_player, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            TeamImageManager2.getInstance().loadSmall(header.imgHome, match.getH());
            TeamImageManager2.getInstance().loadSmall(header.imgAway, match.getA());
            return;
        }
        RowViewHolder row = (RowViewHolder) holder;
        Context context = row.itemView.getContext();
        Object item = getItem(position - 1);
        // getItem above runs getItems first, so itemGroups has already been rebuilt for the
        // current live match when it is read here.
        LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup group = itemGroups.get(position - 1);
        // Cleared because holders are reused and value views are added on each bind.
        row.values.removeAllViews();
        // An identity check: only the group object itself marks a group row.
        if (item == group) {
            row.txtName.setText(group.getTitle());
            for (LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn column : group.getColumns()) {
                addValue(context, row.values, column.getTitle());
            }
            return;
        }
        // The id is parsed as an int for getPlayerById and used as a String key in the multi
        // table's players map.
        String playerId = String.valueOf(item);
        LiveMatchOld.LiveMatchTeamPlayer player = liveMatch.getPlayerById(Integer.parseInt(playerId));
        row.txtName.setText(player != null ? player.getName() : "");
        if (player != null) {
            TeamImageManager2.getInstance().loadSmall(row.imgTeam, player.getTeamId());
        }
        LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer stats = liveMatch.getLineupsStatsTableMulti().getPlayers().get(playerId);
        HashMap<String, Object> values = stats != null ? stats.getValues() : null;
        for (LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn column : group.getColumns()) {
            Object value = values != null ? values.get(column.getKey()) : null;
            // A missing stats entry or value shows "-", which keeps one cell per column.
            addValue(context, row.values, value != null ? String.valueOf(value) : "-");
        }
    }

    private void addValue(Context context, LinearLayout values, String text) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.sm_live_match_player_stats_list_item_text_view, values, false);
        view.setText(text);
        // Zero width with weight 1 gives every column an equal share of the row.
        values.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_home)
        ImageView imgHome;
        @BindView(R.id.img_away)
        ImageView imgAway;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.values_container)
        LinearLayout values;
        /**
         * Looked up without ButterKnife's required binding, so it is null for a layout that lacks
         * img_team; only player rows use it.
         */
        ImageView imgTeam;

        public RowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imgTeam = view.findViewById(R.id.img_team);
        }
    }
}
