package com.telrozo.core.ui.tips;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Round;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.tips.header.TipsHeaderData;
import com.telrozo.core.ui.tips.header.TipsHeaderFlagData;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tipping a competition's rounds (extras "compId", "comps", "rounds" and "roundId", the index of
 * the round to show first), one tab per round. A tap on a team stores the tip by match id and
 * the competition's count of correct tips; once every match of the round is completed and one
 * is tipped, the header sums the round up: the tipped teams, ticked where right, and how many of
 * the round's matches were tipped right.
 */
public class TipsActivity extends BaseActivity implements TipsListAdapter.OnItemClickListener {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String compId;
    private List<Round> rounds;
    private List<Match> matches = new ArrayList<>();
    private TipsListAdapter adapter;
    private final List<TipsHeaderFlagData> headerFlags = new ArrayList<>();
    private final TipsHeaderData headerData = new TipsHeaderData(headerFlags, 0, false, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        ButterKnife.bind(this);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tips);
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Tips");
        }

        compId = getIntent().getStringExtra("compId");
        rounds = getIntent().getParcelableArrayListExtra("rounds");
        List<Competition> competitions = getIntent().getParcelableArrayListExtra("comps");
        for (Competition competition : competitions) {
            if (competition.getId().equals(compId)) {
                getSupportActionBar().setSubtitle(competition.getName());
            }
        }
        // The list adds each tap to the competition's stored count, so the count starts at 0.
        Map<String, Integer> counts = SettingsManager.getUserTipCount(this);
        if (!counts.containsKey(compId)) {
            counts.put(compId, 0);
            SettingsManager.setUserTipCount(this, counts);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (Round round : rounds) {
            tabs.addTab(tabs.newTab().setText(round.getName()), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LoaderManager.getInstance(TipsActivity.this)
                        .restartLoader(0, null, new MatchCursorLoaderCallback(rounds.get(tab.getPosition())));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (!rounds.isEmpty()) {
            int roundIndex = getIntent().getIntExtra("roundId", 0);
            tabs.getTabAt(Math.max(0, Math.min(roundIndex, rounds.size() - 1))).select();
        }
    }

    @Override
    public void onItemClick(Match item, boolean isHome, int count, int position, boolean showHeader, boolean isCompleteCountEqual) {
        Map<String, UserSelectionTip.UserSelection> selections = SettingsManager.getUserTipSelection(this);
        if (selections == null) {
            selections = new HashMap<>();
        }
        selections.put(item.getId(), isHome ? UserSelectionTip.UserSelection.Home : UserSelectionTip.UserSelection.Away);
        SettingsManager.setUserTipSelection(this, selections);
        Map<String, Integer> counts = SettingsManager.getUserTipCount(this);
        counts.put(compId, count);
        SettingsManager.setUserTipCount(this, counts);
        updateHeader(showHeader);
    }

    private void showRound(List<Match> data) {
        matches = data;
        if (adapter == null) {
            adapter = new TipsListAdapter(this, compId, data.size(), new ArrayList<>(data), this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateRounds(new ArrayList<>(data));
        }
        Map<String, UserSelectionTip.UserSelection> selections = SettingsManager.getUserTipSelection(this);
        int tipped = 0;
        for (Match match : matches) {
            if (selections != null && selections.containsKey(match.getId())) {
                tipped++;
            }
        }
        adapter.setFooterCountFromView(tipped);
        updateHeader(false);
    }

    /**
     * Sums the round's tips up into the header data; the list takes the data once (then it shows
     * the header if the round is complete and tipped) and redraws it from the same lists later.
     */
    private void updateHeader(boolean headerShown) {
        Map<String, UserSelectionTip.UserSelection> selections = SettingsManager.getUserTipSelection(this);
        headerFlags.clear();
        int completed = 0;
        int correct = 0;
        for (Match match : matches) {
            if (match.isCompleted()) {
                completed++;
            }
            UserSelectionTip.UserSelection selection = selections != null ? selections.get(match.getId()) : null;
            if (selection == UserSelectionTip.UserSelection.Home || selection == UserSelectionTip.UserSelection.Away) {
                boolean home = selection == UserSelectionTip.UserSelection.Home;
                boolean correctTip = match.isCompleted() && home == isHomeWin(match);
                if (correctTip) {
                    correct++;
                }
                headerFlags.add(new TipsHeaderFlagData(home ? match.getH() : match.getA(), correctTip));
            }
        }
        headerData.setTipsHeaderCompletedCount(completed);
        headerData.setAtleastOneTipSelected(!headerFlags.isEmpty());
        headerData.setTipsHeaderCorrectCount(correct);
        if (!headerShown) {
            adapter.setHeaderData(headerData);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * As the list marks a completed match: the home team won when its score (the total in
     * parentheses, where there is one) is higher.
     */
    private static boolean isHomeWin(Match match) {
        return Integer.parseInt(Utils.getStringWithinParentheses(match.getHs()))
                > Integer.parseInt(Utils.getStringWithinParentheses(match.getAs()));
    }

    class MatchCursorLoaderCallback implements LoaderManager.LoaderCallbacks<List<Match>> {
        private final Round round;

        MatchCursorLoaderCallback(Round round) {
            this.round = round;
        }

        @Override
        public Loader<List<Match>> onCreateLoader(int id, Bundle args) {
            // Date tabs hold the day in the round's id.
            return CursorLoaderBuilder.forUri(Match.Db.CONTENT_URI)
                    .projection(Match.PROJECTION_FIXTURE)
                    .where(round.getType() == Round.Type.standart ? "competitionId=? AND roundId=?" : "competitionId=? AND date=?",
                            round.getCompetitionId(), round.getId())
                    .orderBy("s")
                    .transformRow(Match.TRANSFORM_CURSOR)
                    .build(TipsActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<Match>> loader, List<Match> data) {
            showRound(data);
        }

        @Override
        public void onLoaderReset(Loader<List<Match>> loader) {
        }
    }
}
