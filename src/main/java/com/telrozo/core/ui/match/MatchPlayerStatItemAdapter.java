/*
 * Shows a live match's player statistics table as a RecyclerView list: a header row with
 * sort-column and team-filter radio buttons, one row per player, and a footer row.
 * generatePlayerList builds the rows from the match's line-up stats table, keeps only the chosen
 * team, sorts by the chosen column and moves favourite players from settings to the top. The
 * displayed columns come from settings, or from the table's default columns, and are cached until
 * notifyDataChanged clears them. Header and item holders are built for one column set. Clicks in
 * the header change the sort column or team mode and go through notifyDataChanged, which
 * reattaches the adapter when the column set changed and otherwise redraws every row.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.tonicartos.superslim.GridSLM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MatchPlayerStatItemAdapter extends RecyclerView.Adapter {
    /**
     * Row types: the header is always position 0, the footer always the last position, and players
     * fill the rows between.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Team filter modes kept in displayTeams; BOTH keeps every player.
     */
    public static final int BOTH = 0;
    public static final int HOME = 1;
    public static final int AWAY = 2;

    private int displayTeams = BOTH;

    private Match match;
    /**
     * Rows in display order, favourites first; row position p shows entry p - 1 because the header
     * takes position 0.
     */
    private ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> playerList;
    /**
     * Favourites found by the last generatePlayerList call; cleared at the start of each rebuild.
     */
    private ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> favouritePlayerList = new ArrayList<>();
    private String homeTeamName;
    private String awayTeamName;
    /**
     * Cached displayed columns; null means getColumns reloads them from settings on next use.
     */
    private List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns;
    /**
     * Index into the displayed columns, not into the table's full column list; getValueIndex maps
     * one to the other.
     */
    private int currentSortColumn = 0;
    /**
     * Set only while attached, so notifyDataChanged can reattach the adapter to force new holders.
     */
    private RecyclerView recyclerView;

    /**
     * The player list starts empty, so getItemCount is 0 until generatePlayerList or
     * notifyDataChanged fills it.
     */
    public MatchPlayerStatItemAdapter(Match match, String homeTeamName, String awayTeamName) {
        this.match = match;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.playerList = new ArrayList<>();
    }

    public void setCurrentSortColumn(int column) {
        this.currentSortColumn = column;
    }

    public int getCurrentSortColumn() {
        return this.currentSortColumn;
    }

    /**
     * Drops the column cache and rebuilds the rows, so the sort inside generatePlayerList reloads
     * the columns from settings through getValueIndex.
     */
    public void notifyDataChanged(Context context) {
        List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> oldColumns = columns;
        columns = null;
        generatePlayerList(this.match, context);

        // A null old set counts as a change, so the first refresh that has rows always reattaches.
        if (recyclerView != null && getItemCount() > 0 && (oldColumns == null || !oldColumns.equals(getColumns(context)))) {
            // Holders are built for one column set, so a changed set needs new holders.
            recyclerView.setAdapter(this);
            return;
        }

        // Same column set: the holders still fit, so every row is redrawn in place.
        for (int i = 0; i < getItemCount(); i++) {
            this.notifyItemChanged(i);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Header plus footer around the players; an empty player list shows no rows at all, not
        // even the header with its team and sort buttons.
        return playerList.size() > 0 ? playerList.size() + 2 : 0;
    }

    public void setTeamMode(int teamMode) {
        this.displayTeams = teamMode;
    }

    public int getTeamMode() {
        return this.displayTeams;
    }

    /**
     * Reads settings for the columns and the favourites, so a context is needed on every rebuild.
     */
    public void generatePlayerList(Match match, Context context) {
        if (match == null || match.getLiveMatch() == null || match.getLiveMatch().getLineUpsStatsTable() == null) {
            this.playerList.clear();
            this.favouritePlayerList.clear();
            return;
        }

        ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> playerList = match.getLiveMatch().getLineUpsStatsTable().getPlayers();

        this.playerList.clear();
        this.favouritePlayerList.clear();

        // 0 means no filter; HOME and AWAY take the match's team ids from getH and getA.
        int team = 0;

        if (displayTeams == HOME) {
            team = match.getH();
        } else if (displayTeams == AWAY) {
            team = match.getA();
        }

        for (LiveMatchOld.LiveMatchLineUpsStatsTablePlayer player : playerList) {
            LiveMatchOld.LiveMatchTeamPlayer teamPlayer = match.getLiveMatch().getPlayerById(player.getPlayerId());

            // With no filter a player is kept even when the match has no team entry for it;
            // initPlayer then receives null.
            if ((teamPlayer != null && teamPlayer.getTeamId() == team) || team == 0) {
                player.initPlayer(teamPlayer);
                player.setFavorite(false);
                player.setLastFavItem(false);
                this.playerList.add(player);
            }
        }

        // Sorting happens before the favourites are pulled out, so both groups keep the column
        // order.
        Collections.sort(this.playerList, new MatchPlayerStatItemComparator(this.getValueIndex(context, this.currentSortColumn)));

        // Without a favourites setting the rebuild ends with the sorted list and no pinned rows.
        Set<String> favouritePlayers = SettingsManager.getFavoritePlayers(context);
        if (favouritePlayers == null) {
            return;
        }
        // Pull favourite players out of the list so they can be pinned at the top
        for (String playerId : favouritePlayers) {
            Player fP = SMApplicationCore.getInstance().getPlayerById(playerId);
            if (fP != null) {
                for (int i = 0; i < this.playerList.size(); i ++) {
                    LiveMatchOld.LiveMatchLineUpsStatsTablePlayer favouritePlayer = this.playerList.get(i);
                    // Integer.parseInt throws NumberFormatException for a favourite id that is not
                    // a plain number.
                    if (Integer.parseInt(fP.getId()) == favouritePlayer.getPlayerId()) {
                        this.favouritePlayerList.add(favouritePlayer);
                        this.playerList.remove(favouritePlayer);
                    }
                }
            }
        }

        Collections.sort(this.favouritePlayerList, new MatchPlayerStatItemComparator(this.getValueIndex(context, this.currentSortColumn)));
        // Reversing and then inserting each entry at index 0 leaves the favourites in sorted order
        // at the top: sorted [a, b, c] becomes [c, b, a], and the inserts give [c], [b, c], then
        // [a, b, c].
        Collections.reverse(this.favouritePlayerList);

        int favItemsCount = this.favouritePlayerList.size();

        for (int i = 0; i < favItemsCount; i ++) {
            this.favouritePlayerList.get(i).setFavorite(true);
            // Entry 0 of the reversed list is inserted first and ends up last among the
            // favourites, just above the other players; in the example above that is c, whose
            // separator is highlighted.
            this.favouritePlayerList.get(i).setLastFavItem(i == 0);
            this.playerList.add(0, this.favouritePlayerList.get(i));
        }
    }

    public Object getItem(int position) {
        if (position < 0 || position >= playerList.size()) {
            return null;
        }

        return playerList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 0 items no position is asked for; with n players, positions 1 to n are items and n
        // + 1 is the footer.
        return position == 0 ? TYPE_HEADER :
                position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row positions, not players.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * An id outside the three cases keeps the current mode but still refreshes.
     */
    private void selectTeamMode(Context context, int buttonId) {
        switch (buttonId) {
            case R.id.rdb_stats_all:
                setTeamMode(MatchPlayerStatItemAdapter.BOTH);
                break;
            case R.id.rdb_stats_away:
                setTeamMode(MatchPlayerStatItemAdapter.AWAY);
                break;
            case R.id.rdb_stats_home:
                setTeamMode(MatchPlayerStatItemAdapter.HOME);
                break;
        }

        notifyDataChanged(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? createHeaderViewHeader(parent) :
                viewType == TYPE_FOOTER ? createFooterView(parent) : createItemViewHolder(parent);
    }

    private RecyclerView.ViewHolder createFooterView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.match_player_stats_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is set up once in createHeaderViewHeader and the footer has nothing to fill,
        // so only item rows are bound here.
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) {
            bindHeaderViewHolder(null);
        } else {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
        
        View view = holder.itemView;
        // Every row gets first position 0, so the SuperSLIM layout treats the list as one section
        // starting at the header.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());
        lp.setFirstPosition(0);
        view.setLayoutParams(lp);
    }

    /**
     * Loading writes the list straight back to settings, so the defaults picked on first use are
     * stored.
     */
    private List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> getColumns(Context context) {
        if (columns == null) {
            List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columnsList = SettingsManager.getMatchPlayerStatColumns(context);

            if (columnsList == null) {
                columnsList = getDefaultedColumns();
            }

            columns = columnsList;

            SettingsManager.setMatchPlayerStatColumns(context, columns);
        }
        return columns;
    }

    /**
     * Needs a match with a live match and a stats table; nothing here checks for null.
     */
    private List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> getDefaultedColumns() {
        List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> cols =
                new ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTableColumn>();
        for (LiveMatchOld.LiveMatchLineUpsStatsTableColumn col : match.getLiveMatch().getLineUpsStatsTable().getColumnsFull()) {
            if (col.isDefault()) cols.add(col);
        }
        return cols;
    }

    /**
     * Finds the displayed column in the full column list by equals. Example: displayed [c, d],
     * full [a, c, d, e]: index 1 is d, found at 2. An index past the displayed columns, or a
     * column missing from the full list, gives 0.
     */
    private int getValueIndex(Context context, int index) {
        List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns1 = getColumns(context);
        if(columns1.size() <= index) {
            return 0;
        }
        LiveMatchOld.LiveMatchLineUpsStatsTableColumn column = columns1.get(index);
        ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columnsFull = match.getLiveMatch().getLineUpsStatsTable().getColumnsFull();
        for (int i = 0; i < columnsFull.size(); i++) {
            if (column.equals(columnsFull.get(i)))
                return i;
        }
        return 0;
    }

    private RecyclerView.ViewHolder createHeaderViewHeader(ViewGroup parent) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.match_player_stats_header, parent, false);
        final HeaderViewHolder holder = new HeaderViewHolder(view);

        // Each column button takes its id from this resource array by index; a missing entry gives
        // -1.
        final TypedArray ids = context.getResources().obtainTypedArray(R.array.radio_group_ids);

        int index = 0;
        for (LiveMatchOld.LiveMatchLineUpsStatsTableColumn column : getColumns(parent.getContext())) {
            RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.sm_live_match_player_stats_radio_button, holder.buttons, false);

            button.setText(column.getTitle());
            button.setVisibility(View.VISIBLE);
            holder.buttons.addView(button);
            button.setId(ids.getResourceId(index, -1));
            ((RadioGroup.LayoutParams) button.getLayoutParams()).width = 0;
            ((RadioGroup.LayoutParams) button.getLayoutParams()).height = (int) (24.0f * SMApplicationCore.getScreenDensity());
            // Width 0 with weight 1 makes the buttons share the row equally; height is 24 density
            // units, raised to 36 on large and extra-large screens.
            if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                    (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                ((RadioGroup.LayoutParams) button.getLayoutParams()).height = (int) (36.0f * SMApplicationCore.getScreenDensity());
            }
            ((RadioGroup.LayoutParams) button.getLayoutParams()).weight = 1;
            // The checked state is set only here, since binding leaves the header untouched.
            button.setChecked(index == currentSortColumn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TypedArray ids = context.getResources().obtainTypedArray(R.array.radio_group_ids);

                    int index = 0;
                    // Finds the clicked button's position in the id array; an id that isn't found
                    // leaves index 0, which sorts by the first column.
                    for (int i = 0; i < ids.length(); i++) {
                        if (v.getId() == ids.getResourceId(i, -1)) {
                            index = i;
                        }
                    }
                    setCurrentSortColumn(index);
                    notifyDataChanged(context);
                    ids.recycle();
                }
            });
            index++;
        }

        ids.recycle();

        holder.buttons.setVisibility(View.VISIBLE);

        // When this resource flag is true, the favourite marker is hidden here and in every item
        // row.
        if (context.getResources().getBoolean(R.bool.player_stats_columns_values))
            holder.playerFavHeader.setVisibility(View.GONE);

        holder.rdbTeamAway.setText(awayTeamName);
        holder.rdbTeamHome.setText(homeTeamName);

        // One listener serves the three team buttons; selectTeamMode tells them apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTeamMode(context, v.getId());
            }
        };

        holder.rdbTeamAway.setOnClickListener(onClickListener);
        holder.rdbTeamHome.setOnClickListener(onClickListener);
        holder.rdbTeamAll.setOnClickListener(onClickListener);

        holder.rdbTeamAway.setChecked(displayTeams == AWAY);
        holder.rdbTeamHome.setChecked(displayTeams == HOME);
        holder.rdbTeamAll.setChecked(displayTeams == BOTH);

        return holder;
    }

    private RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.sm_live_match_player_stats_list_item, parent, false);

        final ItemViewHolder holder = new ItemViewHolder(view);

        ArrayList<TextView> values = new ArrayList<TextView>();
        // One cell per displayed column at creation time; this count is why a changed column set
        // needs new holders.
        for (int i = 0; i < getColumns(parent.getContext()).size(); i++) {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            final TextView textView = (TextView)inflater.inflate(R.layout.sm_live_match_player_stats_list_item_text_view, holder.statsContainer, false);
            holder.statsContainer.addView(textView, layoutParams);
            values.add(textView);
        }

        holder.statViews = values;
        return holder;
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        Context context = holder.playerName.getContext();
        // Position 0 is the header, hence the minus one.
        LiveMatchOld.LiveMatchLineUpsStatsTablePlayer player = this.playerList.get(position - 1);

        // A known name or first name picks the branch; with a shirt number above 0 the number is
        // formatted with the known name or the last name, mirrored by UIUtils.swapLeftToRight when
        // home and away are flipped, otherwise the last name is shown alone.
        if (!TextUtils.isEmpty(player.getKnownName())) {
            holder.playerName.setText(player.getNum() > 0 ?
				context.getString(R.string.player_stat_name, player.getNum(), (SMApplicationCore.getInstance().isFlipHomeAwayTeams() ? UIUtils.swapLeftToRight(player.getKnownName()) : player.getKnownName())) : player.getLastName());
        } else if (!TextUtils.isEmpty(player.getFirstName())) {
			holder.playerName.setText(player.getNum() > 0 ?
				context.getString(R.string.player_stat_name, player.getNum(), (SMApplicationCore.getInstance().isFlipHomeAwayTeams() ? UIUtils.swapLeftToRight(player.getLastName()) : player.getLastName())) : player.getLastName());
        } else {
            holder.playerName.setText("-");
        }

        // Example: rating 7 with maximum 10 gives 0.7, so the rating view's weight becomes 0.3.
        float weight = (float)player.getRating() / (float)match.getLiveMatch().getMaximumRating();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.viewRaiting.getLayoutParams();
        // A maximum of 0 gives NaN, shown as an empty bar.
        lp.weight = Float.isNaN(weight) ? 1.0f : 1.0f - weight;
        holder.viewRaiting.setLayoutParams(lp);

        // Cells follow the displayed column order; the cell at currentSortColumn gets the
        // highlight colour.
        int index = 0;
        for (TextView textView : holder.statViews) {
            if (index == currentSortColumn) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.player_highlighted_column));
            } else {
                textView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
            ArrayList<String> valuesFull = player.getValuesFull();
            // getValueIndex picks each value from the full list, so values line up with the
            // displayed columns.
            String value = valuesFull.get(getValueIndex(context, index));
            textView.setText(value);
            index++;
        }

        // When the flag is off, INVISIBLE for non-favourites keeps the marker's space in the
        // layout.
        if (context.getResources().getBoolean(R.bool.player_stats_columns_values))
            holder.favImgFlag.setVisibility(View.GONE);
        else
            holder.favImgFlag.setVisibility(player.isFavorite() ? View.VISIBLE : View.INVISIBLE);

        // The team flag loads only when a team id is set; a non-numeric id makes parseInt throw.
        if (!TextUtils.isEmpty(player.getTeamId())) {
            TeamImageManager2.getInstance().loadSmall(holder.imgFlag, Integer.parseInt(player.getTeamId()));
        }

        // Only the last favourite row gets the highlighted separator, dividing the favourites from
        // the other players.
        if (player.isLastFavItem()) {
            holder.bottomSeparator.setBackgroundColor(context.getResources().getColor(R.color.divider_highlighted));
        } else {
            holder.bottomSeparator.setBackgroundColor(context.getResources().getColor(R.color.divider));
        }
    }

    /**
     * Left empty: the header is fully set up when its holder is created.
     */
    private void bindHeaderViewHolder(HeaderViewHolder holder) {

    }

    /**
     * Holds the views bound by ButterKnife plus the stat cells made in createItemViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.player_name)
        TextView playerName;

        @BindView(R.id.player_favorite_image)
        ImageView favImgFlag;

        @BindView(R.id.player_team_flag)
        ImageView imgFlag;

        @BindView(R.id.player_stat_item_container)
        LinearLayout statsContainer;

        @BindView(R.id.bottom_separator)
        View bottomSeparator;

        @BindView(R.id.view_raiting)
        View viewRaiting;

        /**
         * One TextView per displayed column, in column order.
         */
        ArrayList<TextView> statViews;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header views: the sort-column RadioGroup, filled with one button per column, and the three
     * team filter buttons.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.players_buttons)
        RadioGroup buttons;

        @BindView(R.id.player_favorite_image_header)
        ImageView playerFavHeader;

        @BindView(R.id.rdb_stats_all)
        RadioButton rdbTeamAll;

        @BindView(R.id.rdb_stats_away)
        RadioButton rdbTeamAway;

        @BindView(R.id.rdb_stats_home)
        RadioButton rdbTeamHome;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The footer has no bound views; only its layout is inflated.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
