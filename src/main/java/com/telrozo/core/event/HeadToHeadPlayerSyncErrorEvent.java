package com.telrozo.core.event;

/**
 * Posted when the head-to-head feed of a pair of players never synced brought no data.
 */
public class HeadToHeadPlayerSyncErrorEvent {
    private final String playersIds;

    public HeadToHeadPlayerSyncErrorEvent(String playersIds) {
        this.playersIds = playersIds;
    }

    /**
     * The pair, "player1-player2".
     */
    public String getPlayersIds() {
        return playersIds;
    }
}
