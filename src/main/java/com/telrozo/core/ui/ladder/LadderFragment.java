/*
 * Shows one tab of a sports ladder as a list of rows, and opens a team screen when a row is
 * tapped. newInstance packs one tab, the ladder's full row and legend lists, the chosen sort and
 * the tab index into the fragment arguments. Once the activity exists, setupListAdapter reads
 * those arguments back and builds a LadderRecyclerViewAdapter. Row taps go through the same
 * adapter to find the row, then to the static startTeamActivity, which other screens can call too.
 * Analytics fire whenever the pager makes this page visible.
 */
package com.telrozo.core.ui.ladder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LadderColumn;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.data.types.LadderTab;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.team.TeamActivity;
import com.telrozo.core.util.Utils;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;

/**
 * Ladder Fragment Initialised by LadderFragmentPagerAdapter
 */
public class LadderFragment extends BaseFragmentV4 implements
        RecyclerItemClickListener.OnItemClickListener {

    private static final String ARG_LADDER_TAB = "ladder_tab";
    private static final String ARG_LADDER_ROWS = "ladder_rows";
    private static final String ARG_LADDER_LEGEND = "ladder_legend";
    private static final String ARG_LADDER_SORT = "ladder_sort";
    private static final String ARG_TAB_INDEX = "tab_index";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    public LadderFragment() {
    }

    /**
     * Creates a fragment whose arguments hold the tab, rows, legend and sort of the ladder.
     */
    public static Fragment newInstance(Ladder ladder, int tabIndex, int sortIndex) {
        Bundle args = new Bundle();
        // The tab is chosen by tabIndex, but the rows and legend are the ladder's whole lists, so
        // every tab page gets the same rows. The getRowList and getLegendList results must really
        // be ArrayLists at runtime, or these casts throw ClassCastException.
        args.putParcelable(ARG_LADDER_TAB,
                (Parcelable) ladder.getTabList().get(tabIndex));
        args.putParcelableArrayList(ARG_LADDER_ROWS,
                (ArrayList) ladder.getRowList());
        args.putParcelableArrayList(ARG_LADDER_LEGEND,
                (ArrayList) ladder.getLegendList());
        // The sort depends on sortIndex alone, so all tabs built with the same index share one
        // sort.
        args.putParcelable(ARG_LADDER_SORT,
                ladder.getLadderSortByIndex(sortIndex));
        args.putInt(ARG_TAB_INDEX, tabIndex);
        LadderFragment fragment = new LadderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ladder2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here rather than in onCreateView because setupViews looks up a view through
        // getActivity(), which needs the fragment attached.
        setupViews();
    }

    private void setupViews() {
        setupListAdapter();
        // The lookup searches the whole activity hierarchy, not this fragment's layout. It hides
        // the first view there with id loading once this page's list is set up.
        View loadingView = getActivity().findViewById(R.id.loading);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // Get called when user switch tabs
        if (!isUserVisible) {
            return;
        }
        /**
         * Analytics code for odds impressions
         */
        final LadderTab ladderTab = (LadderTab) getArguments().getParcelable(ARG_LADDER_TAB);
        if (ladderTab != null) {
            // An odds impression is recorded only when the tab's first column is an odds key. An
            // empty column list records none.
            if (!Utils.isEmpty(ladderTab.getLadderColumn())) {
                if (((LadderColumn) ladderTab.getLadderColumn().get(0)).isOddsKey())
                    AnalyticsBuilder.trackOddsImpression("Ladder");
            }

            // The same "Ladder/" + title screen name is sent to all three tracking calls.
            SMApplicationCore.getInstance().trackScreen("Ladder/" + ladderTab.getTitle());
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Ladder/" + ladderTab.getTitle());
            AnalyticsBuilder.trackFBScreenViewEvent("Ladder/" + ladderTab.getTitle());
        }
    }


    /*********************
     * Lists
     * *******************/

    /**
     * Setting up all the recycle view list vies with fields like rows,
     * columns, sorts, legends, etc...
     */
    private void setupListAdapter() {
        LadderTab ladderTab = (LadderTab) getArguments().getParcelable(ARG_LADDER_TAB);
        ArrayList ladderRowList =
                getArguments().getParcelableArrayList(ARG_LADDER_ROWS);
        LadderSort ladderSort =
                (LadderSort) getArguments().getParcelable(ARG_LADDER_SORT);

        ArrayList legendList =
                getArguments().getParcelableArrayList(ARG_LADDER_LEGEND);

        int tabIndex = getArguments().getInt(ARG_TAB_INDEX);
        // A null ladderSort returns before any adapter or layout manager is set, so the page stays
        // empty. The loading view has already been hidden by that point, because setupViews calls
        // this first.
        boolean clickable = ladderTab.isRowClickable();
        if (ladderSort == null) return;


        // Nested scrolling is turned off so the list does not take part in scroll handling with
        // its scrolling parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // The superslim LayoutManager is used instead of a stock RecyclerView one, so the
        // adapter's items are laid out by that library.
        LayoutManager layoutManager = new LayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        LadderRecyclerViewAdapter adapter = new LadderRecyclerViewAdapter(getActivity(),
                ladderTab,
                ladderSort,
                ladderRowList,
                legendList,
                tabIndex, clickable);
        recyclerView.setAdapter(adapter);

        // The touch listener is added only for clickable tabs, so rows on other tabs never reach
        // onItemClick.
        if (clickable)
            recyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(recyclerView, this));


    }


    /**
     * On Item Click Listener
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        LadderRecyclerViewAdapter adapter = (LadderRecyclerViewAdapter) recyclerView.getAdapter();
        // The clicked position is mapped through the adapter's getItemPosition before getItem, so
        // the position in the list and the row index can differ.
        LadderRow r = adapter.getItem(adapter.getItemPosition(position));
        startTeamActivity(getActivity(), r);
    }

    /**
     * Starting the Team Activity after on item click listener
     */
    public static void startTeamActivity(Context ctx, LadderRow row) {
        // The method returns silently for a null row, and for a team id that SMApplicationCore
        // cannot resolve. In both cases nothing starts and nothing is tracked.
        if (row == null) return;


        Intent k = new Intent(ctx, TeamActivity.class);


        // The numeric team id is turned into a String because getTeamById looks teams up by string
        // id.
        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(row.getTeamId()));
        if (team == null) return;

        k.putExtra("team", (Parcelable) team);
        ctx.startActivity(k);

        // The team-view event is sent only after startActivity, and only for a team that resolved,
        // with the tap location fixed to "ladder".
        Bundle teamSelectBundle = new Bundle();
        teamSelectBundle.putString(AnalyticsBuilder.smParam_tap_location_key, "ladder");
        teamSelectBundle.putString(AnalyticsBuilder.smParam_name, team.getTwoLineNameInOneLine());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_team_view, teamSelectBundle);
    }


}
