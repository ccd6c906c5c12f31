/*
 * Defines the feed item types as small value classes that share one base. Each subclass fixes its
 * FeedItemType in its constructor, so a reader of a list of BaseFeedItem checks getType to know
 * which subclass, and so which getters, it holds. Every item is Serializable through the base
 * class, and every field is final and set only in a constructor, though a list field still points
 * at the caller's list. Odds has one constructor per type: its public one marks a player odds
 * item, and OddsMatchSlip reuses the protected one to mark a match slip.
 */
package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment.FeedItemType;

import java.io.Serializable;
import java.util.List;

/**
 * The feed items that team, player, match, article and head-to-head feeds are made of. Each is
 * drawn by FeedItemDisplayFragment according to its type. SMFeedItemParse builds them from the
 * feeds' JSON.
 */
public class VisualStatStyles {

    /**
     * Abstract, with a protected constructor, so only a subclass chooses the type and it cannot be
     * changed afterwards.
     */
    public abstract static class BaseFeedItem implements Serializable {
        /**
         * Java serialization writes this enum constant with the item. A field added to any
         * subclass must be serializable too, or writing the item fails.
         */
        private final FeedItemType type;

        protected BaseFeedItem(FeedItemType type) {
            this.type = type;
        }

        public FeedItemType getType() {
            return type;
        }
    }

    /**
     * A section title, with a divider line above it unless it starts the list.
     */
    public static class SectionHeader extends BaseFeedItem {
        private final String title;
        /**
         * Set by whoever builds the header; nothing here checks the header's position in the list.
         */
        private final boolean divider;

        public SectionHeader(String title, boolean divider) {
            super(FeedItemType.SECTION_HEADER);
            this.title = title;
            this.divider = divider;
        }

        public String getTitle() {
            return title;
        }

        public boolean hasDivider() {
            return divider;
        }
    }

    /**
     * A paragraph of text.
     */
    public static class TextBlock extends BaseFeedItem {
        private final String text;

        public TextBlock(String text) {
            super(FeedItemType.TEXT_BLOCK);
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * A titled list of players, each with a value and a line under it (e.g. a team's top three
     * goal scorers).
     */
    public static class StandardPlayerItem extends BaseFeedItem {
        private final String title;
        /**
         * References the caller's list directly. Because List itself is not Serializable, its
         * concrete class must be serializable (ArrayList is) for the item to serialize.
         */
        private final List<PlayerValue> players;

        public StandardPlayerItem(String title, List<PlayerValue> players) {
            super(FeedItemType.STANDARD_PLAYER_ITEM);
            this.title = title;
            this.players = players;
        }

        public String getTitle() {
            return title;
        }

        public List<PlayerValue> getPlayers() {
            return players;
        }
    }

    /**
     * Not a feed item: it has no type and appears only inside a StandardPlayerItem's player list.
     * It implements Serializable so that list can be serialized with its parent.
     */
    public static class PlayerValue implements Serializable {
        /**
         * Only the player's id is held, as a String.
         */
        private final String playerId;
        private final String value;
        private final String subText;

        public PlayerValue(String playerId, String value, String subText) {
            this.playerId = playerId;
            this.value = value;
            this.subText = subText;
        }

        public String getPlayerId() {
            return playerId;
        }

        public String getValue() {
            return value;
        }

        public String getSubText() {
            return subText;
        }
    }

    /**
     * Betting odds: a title, up to three boxes (left, draw, right), each with its title, odds and
     * link, the bookmaker's colour and logo, the regions where odds may be shown and the tracking
     * id of their impressions.
     */
    public static class Odds extends BaseFeedItem {
        private final String title;
        private final String leftTitle;
        private final String leftOdds;
        private final String leftUrl;
        private final String drawTitle;
        private final String drawOdds;
        private final String drawUrl;
        private final String rightTitle;
        private final String rightOdds;
        private final String rightUrl;
        /**
         * Colour and logo are kept as raw strings with no parsing here, so a bad value only fails
         * where it is used.
         */
        private final String color;
        private final String image;
        private final String restrictionType;
        /**
         * Like the players list, this is stored by reference and must be a serializable list class
         * for the item to serialize.
         */
        private final List<String> restrictionRegions;
        private final String tracking;

        /**
         * Marks the item ODDS_PLAYER by delegating to the protected constructor with that type.
         */
        public Odds(String title, String leftTitle, String leftOdds, String leftUrl, String drawTitle, String drawOdds,
                    String drawUrl, String rightTitle, String rightOdds, String rightUrl, String color, String image,
                    String restrictionType, List<String> restrictionRegions, String tracking) {
            this(FeedItemType.ODDS_PLAYER, title, leftTitle, leftOdds, leftUrl, drawTitle, drawOdds, drawUrl, rightTitle,
                    rightOdds, rightUrl, color, image, restrictionType, restrictionRegions, tracking);
        }

        /**
         * Shared by both odds types: a subclass passes its own FeedItemType, as OddsMatchSlip
         * does, and all fifteen values are stored unchanged.
         */
        protected Odds(FeedItemType type, String title, String leftTitle, String leftOdds, String leftUrl, String drawTitle,
                       String drawOdds, String drawUrl, String rightTitle, String rightOdds, String rightUrl, String color,
                       String image, String restrictionType, List<String> restrictionRegions, String tracking) {
            super(type);
            this.title = title;
            this.leftTitle = leftTitle;
            this.leftOdds = leftOdds;
            this.leftUrl = leftUrl;
            this.drawTitle = drawTitle;
            this.drawOdds = drawOdds;
            this.drawUrl = drawUrl;
            this.rightTitle = rightTitle;
            this.rightOdds = rightOdds;
            this.rightUrl = rightUrl;
            this.color = color;
            this.image = image;
            this.restrictionType = restrictionType;
            this.restrictionRegions = restrictionRegions;
            this.tracking = tracking;
        }

        public String getTitle() {
            return title;
        }

        public String getLeftTitle() {
            return leftTitle;
        }

        public String getLeftOdds() {
            return leftOdds;
        }

        public String getLeftUrl() {
            return leftUrl;
        }

        public String getDrawTitle() {
            return drawTitle;
        }

        public String getDrawOdds() {
            return drawOdds;
        }

        public String getDrawUrl() {
            return drawUrl;
        }

        public String getRightTitle() {
            return rightTitle;
        }

        public String getRightOdds() {
            return rightOdds;
        }

        public String getRightUrl() {
            return rightUrl;
        }

        public String getColor() {
            return color;
        }

        public String getImage() {
            return image;
        }

        public String getRestrictionType() {
            return restrictionType;
        }

        public List<String> getRestrictionRegions() {
            return restrictionRegions;
        }

        public String getTracking() {
            return tracking;
        }
    }

    /**
     * The odds of a match, placed in a match overview after the section its after value names.
     */
    public static class OddsMatchSlip extends Odds {
        /**
         * Stored only; nothing in this class checks that it names a real section.
         */
        private final String after;

        public OddsMatchSlip(String after, String title, String leftTitle, String leftOdds, String leftUrl, String drawTitle,
                             String drawOdds, String drawUrl, String rightTitle, String rightOdds, String rightUrl,
                             String color, String image, String restrictionType, List<String> restrictionRegions,
                             String tracking) {
            // Passes ODDS_MATCH_SLIP so that getType tells a match slip from a player odds item;
            // the odds fields are stored by Odds itself.
            super(FeedItemType.ODDS_MATCH_SLIP, title, leftTitle, leftOdds, leftUrl, drawTitle, drawOdds, drawUrl,
                    rightTitle, rightOdds, rightUrl, color, image, restrictionType, restrictionRegions, tracking);
            this.after = after;
        }

        public String getAfter() {
            return after;
        }
    }

    /**
     * A podcast episode, played by PodcastAudioService.
     */
    public static class Audio extends BaseFeedItem {
        private final String url;
        private final String image;
        private final String artist;
        private final String title;

        /**
         * Stores the stream URL, artwork, artist and title as given; nothing checks that url is
         * set.
         */
        public Audio(String url, String image, String artist, String title) {
            super(FeedItemType.AUDIO);
            this.url = url;
            this.image = image;
            this.artist = artist;
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getArtist() {
            return artist;
        }

        public String getTitle() {
            return title;
        }
    }
}
