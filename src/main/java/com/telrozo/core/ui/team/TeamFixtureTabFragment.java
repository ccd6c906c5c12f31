/*
 * Lists, under sticky headers, the matches nearest to the current time for the team whose id
 * TeamFragmentTablet reads from the host activity. A framework CursorLoader asks the match
 * provider for the four rows closest to now. onLoadFinished re-sorts them by date and builds a
 * FixtureListAdapter from them. Tapping a row opens that match, and the click passed to the tablet
 * card wrapper opens the team's full fixture screen.
 */
package com.telrozo.core.ui.team;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.fixture.FixtureListAdapter;
import com.telrozo.core.ui.fixture.FixtureListFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TeamFixtureTabFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.list)
    StickyListHeadersListView stickyList;

    private String teamId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fixture_list_view, container, false);

        ButterKnife.bind(this, view);

        stickyList.setOnItemClickListener(this);

        super.onCreateView(inflater, container, savedInstanceState);

        return UIUtils.inflateCardViewWrapperIfTablet(container, view,
                getString(R.string.title_features_matches),
                getString(R.string.see_all),
                this, 2, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // teamId must be set before initLoader, because onCreateLoader builds its selection
        // arguments from it.
        teamId = TeamFragmentTablet.getTeamId(getActivity());
        getLoaderManager().initLoader(0, null, new MatchCursorLoaderCallback());
    }

    private void setupViewsFixture(ArrayList<Match> matches) {

        FixtureListAdapter adapter = new FixtureListAdapter(getActivity(), matches,
                SMApplicationCore.getInstance().getTeams(), true, null);
        stickyList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions index the sticky list's adapter, which holds the matches in the date order set
        // by onLoadFinished.
        Match selectedMatch = ((Match) (((StickyListHeadersListView) stickyList)
                .getAdapter().getItem(position)));

        FixtureListFragment.startMatchActivity(getActivity(), selectedMatch, false,
                "team profile");
    }

    @Override
    public void onClick(View v) {
        // Opens the full fixture screen for the team fetched from the activity, passing null as
        // the last argument.
        TeamFragment.startFixtureActivity(getActivity(), TeamFragmentTablet.getTeam(getActivity()), null);
    }

    public class MatchCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            List<String> projectionList = new ArrayList<>(Arrays.asList(Match.PROJECTION_FIXTURE));
            // Adds a computed column holding the absolute difference in seconds between now and
            // column s, using SQLite strftime('%s'). The query binds teamId to both column h and
            // column a, sorts on that distance and keeps at most four rows. For example, from
            // matches 1 day ago, 2 days ahead, 3 days ago, 6 days ahead and 10 days ahead, all but
            // the last are kept.
            projectionList.add("abs(strftime('%s','now') - strftime('%s',s)) as TIME_SHIFT");

            // nearest matches to now where the team plays at home or away
            return new CursorLoader(
                    getActivity(),
                    Match.Db.CONTENT_URI,
                    projectionList.toArray(new String[projectionList.size()]),
                    "h=? OR a=?",
                    new String[]{teamId, teamId},
                    "TIME_SHIFT ASC limit 0,4");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

            ArrayList<Match> matches = new ArrayList<>();

            // Rewinds to before the first row, so the whole cursor is read even if an earlier pass
            // moved it.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                matches.add(Match.parseCursor(data));
            }

            // With no matches nothing is bound, so the list keeps whatever adapter it had, or
            // none.
            if (Utils.isEmpty(matches)) return;

            // Re-orders the nearest matches by date ascending. In the example above they show as 3
            // days ago, 1 day ago, 2 days ahead and 6 days ahead.
            Collections.sort(matches, new Comparator<Match>() {
                @Override
                public int compare(Match o1, Match o2) {
                    return o1.getDateTime().getTime()
                            < o2.getDateTime().getTime() ? -1 : 1;
                }
            });

            setupViewsFixture(matches);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
