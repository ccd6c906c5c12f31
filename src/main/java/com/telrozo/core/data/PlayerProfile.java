package com.telrozo.core.data;

import com.telrozo.core.data.types.PlayerProfileDataOld;
import com.telrozo.core.feed.parser.Parser;

/**
 * A player's profile feed: the tabs, headers and match history, parsed from its JSON on first use.
 */
public class PlayerProfile {

    private final String profileJson;

    private PlayerProfileDataOld playerProfileData;

    public PlayerProfile(String profileJson) {
        this.profileJson = profileJson;
    }

    public String getProfileJson() {
        return profileJson;
    }

    /**
     * Parsed on first call and then cached; null when the JSON does not parse.
     */
    public PlayerProfileDataOld getPlayerProfileData() {
        if (playerProfileData == null) {
            playerProfileData = Parser.parsePlayerProfileTabData(profileJson);
        }
        return playerProfileData;
    }
}
