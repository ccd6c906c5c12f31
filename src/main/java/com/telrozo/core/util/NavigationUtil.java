package com.telrozo.core.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.team.TeamActivity;

/**
 * Opens the app's screens from places that know only an id.
 */
public class NavigationUtil {

    /**
     * Opens the team screen of a team id (TeamActivity looks the team up and closes when it is
     * unknown) and tells analytics where the team was tapped.
     */
    public static void startTeamActivity(Activity activity, String teamId, String tapLocation) {
        Intent intent = new Intent(activity, TeamActivity.class);
        intent.putExtra("MyTeam", teamId);
        activity.startActivity(intent);

        Team team = SMApplicationCore.getInstance().getTeamById(teamId);
        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, tapLocation);
        if (team != null)
            params.putString(AnalyticsBuilder.smParam_name, team.getTwoLineNameInOneLine());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_team_view, params);
    }
}
