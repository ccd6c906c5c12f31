package com.telrozo.core.ui.match;

import com.telrozo.core.data.Team;

/**
 * A screen holding a match's two teams; either may be null when the team is not known.
 */
public interface TeamContainer {
    Team getTeamHome();

    Team getTeamAway();
}
