package com.telrozo.core.ui.player;

import com.telrozo.core.data.Player;

/**
 * A host that knows its own players, asked before the app's dictionary (e.g. by
 * PlayerStatsFragment for the players of its rankings).
 */
public interface PlayerContainer {
    Player getPlayerBytId(String id);
}
