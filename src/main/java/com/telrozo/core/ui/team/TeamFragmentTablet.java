/*
 * Builds the tablet team profile from the Team in its arguments. onActivityCreated fills the
 * header and wires the stats link. On first creation only, it also adds the two child cards,
 * starts MyTeamSyncService for the team and logs the screen view. The static getters look this
 * fragment up by its tag, so they only return a team once it has been added under that tag. The
 * stats link reads the stored team feed when tapped, not when the screen opens.
 */
package com.telrozo.core.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.provider.ProviderAction;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.service.MyTeamSyncService;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.util.UIUtils;

/**
 * The tablet team profile: the team's header over two cards, its nearest matches
 * (TeamFixtureTabFragment) and its players (TeamPlayersListTabFragment), with a link to its stats
 * from the team feed that this screen syncs. The cards read the team
 * from this fragment, which TeamActivity adds under the tag "content_fragment".
 */
public class TeamFragmentTablet extends BaseFragment {

    @BindView(R.id.header_team) View headerView;
    @BindView(R.id.img_header_team) ImageView imgHeaderTeam;
    @BindView(R.id.txt_header_team) TextView txtHeaderTeam;
    @BindView(R.id.txt_header_competition) TextView txtHeaderCompetition;
    @BindView(R.id.team_navigation_stats) View statsLink;

    /**
     * The Team travels as a Parcelable in the arguments, so it is restored with the fragment after
     * recreation.
     */
    public static TeamFragmentTablet newInstance(Team team) {
        TeamFragmentTablet fragment = new TeamFragmentTablet();
        Bundle arguments = new Bundle();
        arguments.putParcelable("team", team);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The team of the profile shown in the activity.
     */
    public static Team getTeam(Activity activity) {
        // Looks in the activity's framework fragment manager, not a support one. The Team returned
        // is the one from the fragment's arguments.
        TeamFragmentTablet fragment = (TeamFragmentTablet) activity.getFragmentManager().findFragmentByTag("content_fragment");
        return fragment.getArguments().getParcelable("team");
    }

    public static String getTeamId(Activity activity) {
        return getTeam(activity).getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_tablet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Team team = getArguments().getParcelable("team");

        // Integer.parseInt requires the team's string id to be numeric, because the image manager
        // takes an int.
        TeamImageManager2.getInstance().loadLarge(imgHeaderTeam, Integer.parseInt(team.getId()));
        txtHeaderTeam.setText(team.getName());
        txtHeaderCompetition.setText(team.getPrimaryCompetitionName());
        headerView.setBackgroundColor(UIUtils.parseColor(team.getTeamBaseColor()));
        statsLink.setOnClickListener(v -> startStatsActivity(team));

        // On recreation, the child fragment manager restores the two cards itself. The sync and
        // the analytics are likewise not repeated.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.team_fixture_container, new TeamFixtureTabFragment())
                    .replace(R.id.team_players_container, TeamPlayersListTabFragment.newInstance(team))
                    .commit();

            // Refreshes this team's feed in the background. startStatsActivity later reads the
            // stored result of that sync from the MyTeam provider.
            Intent sync = new Intent(getActivity(), MyTeamSyncService.class);
            sync.putExtra("team_id", team.getId());
            getActivity().startService(sync);

            SMApplicationCore.getInstance().trackScreen("Team Profile");
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Team Profile");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile");
        }
    }

    /**
     * Opens the team's stats from its stored team feed, as the phone profile's stats link does.
     */
    private void startStatsActivity(Team team) {
        // Stays null when no row exists for the team yet, and null is then passed on as the
        // my_team_json extra.
        String json = null;
        Cursor cursor = ProviderAction.query(MyTeam.Db.CONTENT_URI).where("teamId=?", team.getId())
                .perform(getActivity().getContentResolver());
        // Only the first matching row is read, and the cursor is closed before the intent is
        // built.
        if (cursor.moveToFirst()) json = cursor.getString(cursor.getColumnIndex("json"));
        cursor.close();

        Intent intent = new Intent(getActivity(), TeamStatsActivity.class);
        intent.putExtra("my_team_json", json);
        intent.putExtra("team_nick_name", team.getNickName());
        // In night mode a fixed dark colour replaces the team's secondary colour.
        // TeamStatsActivity uses this colour for its action bar, tabs and status bar.
        intent.putExtra("team_color", UIUtils.isNightModeOn(getActivity()) ? "#232425" : team.getTeamSecondaryColor());
        // The cast selects the Parcelable overload of putExtra, matching the getParcelableExtra
        // read in TeamStatsActivity.
        intent.putExtra("team", (Parcelable) team);
        startActivity(intent);
    }
}
