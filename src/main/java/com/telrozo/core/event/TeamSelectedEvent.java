package com.telrozo.core.event;

import com.telrozo.core.data.Team;

/**
 * Posted when the user has chosen their team.
 */
public class TeamSelectedEvent {
    private final Team team;

    public TeamSelectedEvent(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
