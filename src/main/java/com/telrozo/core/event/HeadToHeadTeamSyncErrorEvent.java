package com.telrozo.core.event;

/**
 * Posted when the head-to-head feed of a pair of teams never synced brought no data.
 */
public class HeadToHeadTeamSyncErrorEvent {
    private final String teamsIds;

    public HeadToHeadTeamSyncErrorEvent(String teamsIds) {
        this.teamsIds = teamsIds;
    }

    /**
     * The pair, "team1-team2".
     */
    public String getTeamsIds() {
        return teamsIds;
    }
}
