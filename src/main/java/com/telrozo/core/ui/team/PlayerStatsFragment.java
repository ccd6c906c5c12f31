/*
 * Shows one ranked statistic list, of players or of teams, inside a RecyclerView, and opens a
 * player profile or a team screen when a row is tapped. newInstance packs the StatData, the
 * StatItem list and the tap location into arguments. onCreateView reads them back and builds the
 * adapter, and onActivityCreated wires the list and loads Player objects for the filter. While the
 * fragment is resumed it listens on EventBus for PlayerStatsFilterEvent and passes each query to
 * the adapter's Filter, which swaps the adapter's StatData for a narrowed copy. Rows find their
 * stat values through an id-to-StatItem map built from the argument list.
 */
package com.telrozo.core.ui.team;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.StatData;
import com.telrozo.core.data.StatItem;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.PlayerStatsFilterEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.player.PlayerContainer;
import com.telrozo.core.util.NavigationUtil;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerStatsFragment extends BaseFragmentV4 implements RecyclerItemClickListener.OnItemClickListener {

    @BindView (R.id.recycler_view)
    RecyclerView              recyclerView;
    /**
     * Set from the arguments in onCreateView and used for the list size and for the player ids
     * loaded in setupRecyclerView.
     */
    private StatData          statData;
    /**
     * Created only while null, so the same adapter and its filtered state are kept when the view
     * is inflated again.
     */
    private PlayerRecyclerViewAdapter playerAdapter;
    private Context           context;
    /**
     * Number of item ids in statData, or 0 when there is none; getPositionType compares the stats
     * index against it.
     */
    private int               size       = 0;
    private String            fromLocation;

    /**
     * The stat item list is cast to Serializable to fit in the Bundle; createIdArrayMap later
     * reads it back under "stat_items".
     */
    public static PlayerStatsFragment newInstance(StatData statData, List<StatItem> statItemList, String fromLocation) {
        PlayerStatsFragment fragment = new PlayerStatsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_location", fromLocation);
        bundle.putSerializable("stats", statData);
        bundle.putSerializable("stat_items", (Serializable) statItemList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container's context is stored for the adapter, the divider and the player Intent, so
        // a null container here would throw.
        View view = LayoutInflater.from((context = container.getContext())).inflate(R.layout.fragment_team_player_stats, container, false);
        ButterKnife.bind(this, view);
        statData = (StatData) getArguments().getSerializable("stats");
        fromLocation = getArguments().getString("from_location");
        size = getSize();

        if (playerAdapter == null) {
            playerAdapter = new PlayerRecyclerViewAdapter(context, statData, createIdArrayMap());
        }
        // The tablet helper may wrap the view in a card titled with the stat's title, placed
        // according to getPositionType.
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, statData.getTitle(), getPositionType(), true);
    }

    private int getSize() {
        return statData == null || Utils.isEmpty(statData.getItems()) ? 0 : statData.getItems().size();
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registration happens only while resumed, so filter events sent while the fragment is
            // paused are not received.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings ("unused")
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onPlayerStatsFilterEvent(final PlayerStatsFilterEvent event){
         playerAdapter.getFilter().filter(event.getQuery());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    private int getPositionType() {
        // Maps the "stats_index" argument to 0 for the first page, 1 for the last and 2 for any
        // other; for example, with size 5, index 4 gives 1 and index 2 gives 2.
        int index = getArguments().getInt("stats_index");
        return index == 0 ? 0 : index == size - 1 ? 1 : 2;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setAdapter(playerAdapter);

        // Player objects are resolved once from the app-wide store, in the order of statData's
        // player ids; the filter searches this list by name.
        if (statData != null && !Utils.isEmpty(statData.getPlayers())) {
            List<Player> playerList = new ArrayList<>();
            for (Integer id : statData.getPlayers()) {
                playerList.add(SMApplicationCore.getInstance().getPlayerById(String.valueOf(id)));
            }
            playerAdapter.setPlayers(playerList);
        }
    }

    /**
     * Builds a lookup from stat item id to StatItem so that rows and profile launches can find
     * values and team ids by the id shown in the list. A duplicate id keeps the last item.
     */
    private ArrayMap<Integer, StatItem> createIdArrayMap() {
        List<StatItem> statItems  = (ArrayList<StatItem>) getArguments().getSerializable("stat_items");
        ArrayMap<Integer, StatItem> idsMap = new ArrayMap<>();
        for (StatItem statItem : statItems ) {
            idsMap.put(statItem.getId(), statItem);
        }
        return idsMap;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // The id comes from the adapter's current, possibly filtered, list, so the position
        // matches what is on screen.
        Integer id = ((PlayerRecyclerViewAdapter) recyclerView.getAdapter()).getId(position);
        boolean teamData = ((PlayerRecyclerViewAdapter) recyclerView.getAdapter()).isTeamData(position);

        Player p = getPlayerBytId(id);
        // A tap is ignored when no player matches and the list is not team data. A team-data row
        // with no matching player opens the team screen, and a found player always opens the
        // profile.
        if (p == null && !teamData) {
            return;
        }

        if (p == null) {
            NavigationUtil.startTeamActivity(getActivity(), String.valueOf(id), "stats");
        } else {
            startPlayerActivity(p);
        }
    }


    private void startPlayerActivity(Player p) {
        //Player doesn't contain the team id, look it up.
        if (TextUtils.isEmpty(p.getTeamId())) {
            // The team id is taken from the StatItem with the same id as the player, so the
            // player's id must be present in the stat items.
            p.setTeamId(String.valueOf(createIdArrayMap().get(Integer.valueOf(p.getId())).getTeamId()));
        }

        Intent intent = new Intent(context, SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent.putExtra("player", (Parcelable) p);
        // The text color comes from the player's team id, which the step above fills in when it is
        // empty.
        intent.putExtra("team_jumper_text_color", UIUtils.getTeamJumperTextColor(p.getTeamId()));
        getActivity().startActivity(intent);

        // The player view is logged after the activity starts, with the tap location passed in
        // through newInstance and the player's full name.
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsBuilder.smParam_tap_location_key, fromLocation);
        if(p!=null) {
            bundle.putString(AnalyticsBuilder.smParam_name, p.getFullName());
        }
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, bundle);
    }


    /**
     * A host activity that implements PlayerContainer supplies the player first; otherwise the
     * app-wide store is searched by the id as a string.
     */
    private Player getPlayerBytId(int id) {
        String pid = String.valueOf(id);
        if (getActivity() instanceof PlayerContainer) {
            return ((PlayerContainer) getActivity()).getPlayerBytId(pid);
        }
        return SMApplicationCore.getInstance().getPlayerById(pid);
    }

    /**
     * Linear layout manager that turns off predictive item animations and stops exceptions from
     * child layout reaching the caller.
     */
    public class MyLinearLayoutManager extends LinearLayoutManager {

        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An exception thrown during layout is printed and not rethrown.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

   /**
    * Adapter for the ranked rows. statData is what is shown, filteredStatData keeps the unfiltered
    * data that an empty query restores, and playersList is the search pool for the filter.
    */
   public class PlayerRecyclerViewAdapter extends RecyclerView.Adapter implements Filterable {
        private StatData statData;
        private ArrayMap<Integer, StatItem> statItemsMap;
        private List<Player>     playersList      = new ArrayList<>();
        /**
         * Resource flag; when it is true, each row moves its rank and image into the rank
         * container in that order.
         */
        private boolean isStatsSwap;
        private StatData filteredStatData = new StatData();
        private Filter filter = new Filter() {
            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query gives back the unfiltered data. Otherwise a player matches when
                // their ASCII-flattened, lower-cased full name or their lower-cased team name
                // contains the lower-cased query. For example, "ron" matches a team named "Ronin".
                String query = constraint.toString();
                StatData filteredData = new StatData();
                List<Integer> items = new ArrayList<>();
                if (TextUtils.isEmpty(query)) {
                    filteredData = filteredStatData;
                } else {
                    List<Player> filtered = new ArrayList<>();
                    for (Player p : playersList) {
                        if (p == null) continue;
                        String playerName = p.getFullName();
                        String teamName = getTeamName(p, Integer.parseInt(p.getId()));
                        if ((!TextUtils.isEmpty(playerName) &&
                                Utils.flattenToASCII(playerName.toLowerCase()).contains(query.toLowerCase()))
                                || (!TextUtils.isEmpty(teamName) && teamName.toLowerCase().contains(query.toLowerCase()))) {
                            filtered.add(p);
                        }
                    }

                    for (Player p : filtered) {
                        items.add(Integer.parseInt(p.getId()));
                    }
                    // The narrowed list keeps the original key and title, so stat values still
                    // resolve through statItemsMap, and it follows playersList order.
                    filteredData = new StatData(filteredStatData.getKey(), filteredStatData.getTitle(), items, false);
                }

                FilterResults results = new FilterResults();
                results.values = filteredData;
                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The results replace the displayed data, and getId, getItemCount and binding all
                // read the new list.
                statData = new StatData();
                statData = ((StatData) results.values);
                notifyDataSetChanged();
            }
        };

        public PlayerRecyclerViewAdapter(Context context,StatData statData , ArrayMap<Integer, StatItem> statItemsMap ) {
            this.statData = statData;
            // Both fields start as the same object, which the filter returns for an empty query.
            this.filteredStatData = statData;
            this.statItemsMap = statItemsMap;
            this.isStatsSwap = context.getResources().getBoolean(R.bool.stats_swap_position);
        }

        public Integer getId(int position) {
            return statData.getItems().get(position);
        }

        public boolean isTeamData(int position) {
            // The position is not used; the team-data flag applies to the whole list.
            return statData.isTeamData();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A single layout is used for every row: the team layout when the list is teams or
            // team data, otherwise the player layout.
            return new StatsViewHolder(LayoutInflater.from(parent.getContext()).inflate((statData.isTeams() || statData.isTeamData() ) ? R.layout.ranking_item_team : R.layout.ranking_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
           // Ranks of 100 or more use smaller text; for example, position 99 shows rank 100 at 12
           // rather than 16.
           statsViewHolder.rank.setTextSize(position + 1 >= 100 ? 12f : 16f);
           statsViewHolder.rank.setText(position + 1 + "");
            if (statData.isTeams() || statData.isTeamData()) {
                setupTeam(statsViewHolder, position);
            } else {
                setupPlayer(statsViewHolder, position);
            }

        }

        private void setupTeam(StatsViewHolder statsViewHolder, int position) {
            Integer Id = getId(position);
            Team team   = SMApplicationCore.getInstance().getTeamById(String.valueOf(getId(position)));
            // For an unknown team, the row's name, image and stat value are cleared.
            if (team == null) {
                statsViewHolder.playerName.setText("");
                statsViewHolder.statValue.setText("");
                statsViewHolder.player.setImageDrawable(null);
                return;
            }

            if(isStatsSwap) {
                statsViewHolder.teamRankContainer.removeAllViews();
                statsViewHolder.teamRankContainer.addView(statsViewHolder.rank);
                statsViewHolder.teamRankContainer.addView(statsViewHolder.player);
            }
            // The team image is loaded by the team's numeric id, so team.getId() must parse as an
            // integer.
            TeamImageManager2.getInstance().loadMedium(statsViewHolder.player, Integer.parseInt(team.getId()));
            statsViewHolder.rank.setText(String.valueOf(position + 1));
            statsViewHolder.playerName.setText(team.getName());

            StatItem statItem = statItemsMap.get(Id);
            // The value text is looked up by this list's stat key; with no StatItem for the id,
            // the field keeps whatever it held before.
            if (statItem != null) statsViewHolder.statValue.setText(statItem.getText().get(statData.getKey()));
        }

        private void setupPlayer(StatsViewHolder statsViewHolder, int position) {
            Integer Id = getId(position);
            Player player = getPlayerBytId(getId(position));

            if(isStatsSwap) {
                statsViewHolder.playerRankContainer.removeAllViews();
                statsViewHolder.playerRankContainer.addView(statsViewHolder.rank);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) statsViewHolder.rank.getLayoutParams();
                param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                statsViewHolder.rank.setLayoutParams(param);
                statsViewHolder.playerRankContainer.addView(statsViewHolder.player);
            }

            // Name fields are cleared for unknown players, so a recycled row does not show the
            // previous player.
            statsViewHolder.teamName.setText(player != null ? getTeamName(player, Id) : "");
            statsViewHolder.playerName.setText(player != null ? player.getFullName() : "");
            if (player != null) {
                // The image is shown again because an earlier bind of this recycled holder may
                // have hidden it.
                if (statsViewHolder.player.getVisibility() == View.GONE) {
                    statsViewHolder.player.setVisibility(View.VISIBLE);
                }
                PlayerImageManager.getInstance().loadThumbnail(statsViewHolder.player, player == null ? null : player);
            } else {
                statsViewHolder.player.setVisibility(View.GONE);
            }

            StatItem statItem = statItemsMap.get(Id);
            if (statItem != null) {
                // Both the main value and the sub value are keyed by the list's stat key.
                statsViewHolder.statValue.setText(statItem.getText().get(statData.getKey()));
                statsViewHolder.aveValue.setText(statItem.getSubText().get(statData.getKey()));
            }
        }

        /**
         * The player's own team id is preferred; when it is empty, the StatItem for the row id
         * supplies it, so that StatItem must exist. Returns "" for an unknown team.
         */
        private String getTeamName(Player p, Integer Id) {
            String teamId = p.getTeamId();
            if(TextUtils.isEmpty(teamId)) {
                teamId = String.valueOf(statItemsMap.get(Id).getTeamId());
            }
            Team team = SMApplicationCore.getInstance().getTeams().get(teamId);
            return team != null ? team.getName() : "";
        }

        @Override
        public int getItemCount() {
            int size = 0;
            // The count is the number of item ids, or 0 when statData is null or has no items.
            if(statData != null  && !Utils.isEmpty(statData.getItems())) {
                if(statData.isTeamData()) {
                    size = statData.getItems().size();
                } else {
                    size = statData.getItems().size();
                }
            }
            return size;

        }

        /**
         * Replaces the filter's search pool; the rows shown still come from statData.
         */
        public void setPlayers(List<Player> playerList) {
            this.playersList = playerList;
            notifyDataSetChanged();
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        class StatsViewHolder extends RecyclerView.ViewHolder {

            @BindView (R.id.player_image)
            ImageView  player;
            @BindView (R.id.team_flag)
            ImageView teamFlag;

            @BindView (R.id.rank)
            TextView rank;
            @BindView (R.id.ave_value)
            TextView aveValue;
            @BindView (R.id.stat_value)
            TextView statValue;
            @BindView (R.id.team_name)
            TextView teamName;
            @BindView (R.id.player_name)
            TextView playerName;
            @BindView (R.id.team_rank_container)
            LinearLayout teamRankContainer;
            @BindView (R.id.player_rank_container)
            LinearLayout playerRankContainer;

            public StatsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
