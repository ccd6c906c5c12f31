package com.telrozo.core.ui;

/**
 * Draws the feed items (VisualStatStyles) of team, player, match, article and head-to-head
 * screens.
 */
public class FeedItemDisplayFragment {

    /**
     * The kinds of feed items.
     */
    public enum FeedItemType {
        SECTION_HEADER, TEXT_BLOCK, STANDARD_PLAYER_ITEM, ODDS_PLAYER, ODDS_MATCH_SLIP, AUDIO
    }
}
