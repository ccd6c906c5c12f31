/*
 * Builds the arguments bundle for KpiRecyclerViewAdapter from the preview's KPI table and shows
 * the adapter's rows in a vertical list. newInstance looks up the getH team id first, then the
 * getA one. The screen is tracked whenever the page becomes visible.
 */
package com.telrozo.core.ui.match;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.KpiRow;
import com.telrozo.core.data.Match;
import com.telrozo.core.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The preview's key numbers of each team, home team first. The arguments carry them as
 * KpiRecyclerViewAdapter reads them: "keys", the team ids, and each team id's rows.
 */
public class MatchKpiFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static Fragment newInstance(Match match) {
        HashMap<String, ArrayList<KpiRow>> kpis = match.getPreviewMatch().getKpiTable();
        Bundle args = new Bundle();
        ArrayList<String> keys = new ArrayList<>();
        // Ids are turned into strings because the table is keyed by String. A team missing from
        // the table is left out of "keys", so "keys" holds zero, one or two ids; for example, if
        // only the getA id is present, "keys" holds just that id.
        for (String teamId : new String[]{String.valueOf(match.getH()), String.valueOf(match.getA())}) {
            if (kpis.containsKey(teamId)) {
                keys.add(teamId);
                args.putSerializable(teamId, kpis.get(teamId));
            }
        }
        args.putStringArrayList("keys", keys);
        MatchKpiFragment fragment = new MatchKpiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_list, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads the same arguments bundle that newInstance filled.
        recyclerView.setAdapter(new KpiRecyclerViewAdapter(getArguments()));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Sent each time the page becomes visible, not once per creation.
            SMApplicationCore.getInstance().trackScreen("Pre Match/Key Numbers");
        }
    }
}
