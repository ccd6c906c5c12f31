package com.telrozo.core.ui.player;

import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;

/**
 * The host of the profile tabs (PlayerProfileFragment): the loaded profiles, either of which may be
 * null, and the player's team for the tabs' colours.
 */
public interface PlayerProfileContainer {
    PlayerProfile getPlayerProfile();

    PlayerProfileLive getPlayerProfileLive();

    String getTeamId();
}
