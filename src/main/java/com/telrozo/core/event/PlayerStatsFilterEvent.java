package com.telrozo.core.event;

/**
 * Filters the stats rankings by a player or team name.
 */
public class PlayerStatsFilterEvent {
    private final String query;

    public PlayerStatsFilterEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
