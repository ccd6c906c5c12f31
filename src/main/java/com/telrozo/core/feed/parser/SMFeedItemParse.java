/*
 * Turns one untyped JSON map from a feed into a typed VisualStatStyles feed item. createFeedItem
 * reads the type key and either builds the item inline or passes it to one of the parse helpers. A
 * missing map, a missing type or an unrecognised type gives null. The two odds parsers read the
 * same set of keys and get the optional restrictions object through restrictions(). string() turns
 * any JSON value into text, so numbers arrive as strings.
 */
package com.telrozo.core.feed.parser;

import com.telrozo.core.data.types.VisualStatStyles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds feed items from the untyped JSON maps of the feeds. The "type" key tells the item apart:
 * sectionHeader, textBlock, standardPlayerItem, odds, oddsMatchSlip or audio. Unknown types give
 * null.
 */
public class SMFeedItemParse {

    public static VisualStatStyles.BaseFeedItem createFeedItem(HashMap<String, Object> item) {
        if (item == null) {
            return null;
        }
        // The value is cast, so a type key holding a non-string value throws ClassCastException
        // rather than returning null.
        String type = (String) item.get("type");
        if (type == null) {
            return null;
        }
        switch (type) {
            case "sectionHeader":
                // divider counts only when it is Boolean.TRUE, so a missing key, false or the
                // string "true" all give no divider.
                return new VisualStatStyles.SectionHeader((String) item.get("title"), Boolean.TRUE.equals(item.get("divider")));
            case "textBlock":
                return new VisualStatStyles.TextBlock((String) item.get("text"));
            case "standardPlayerItem":
                return parseTopThreePLayers(item);
            case "odds":
                return parseOdds(item);
            case "oddsMatchSlip":
                // The after value is read out here and handed over separately; parseOddsMatchSlip
                // itself reads it from no key.
                return parseOddsMatchSlip(item, (String) item.get("after"));
            case "audio":
                return new VisualStatStyles.Audio((String) item.get("url"), (String) item.get("image"),
                        (String) item.get("artist"), (String) item.get("title"));
            default:
                return null;
        }
    }

    /**
     * A list of players with values; null without a player list.
     */
    public static VisualStatStyles.StandardPlayerItem parseTopThreePLayers(HashMap<String, Object> item) {
        // An unchecked cast: each row must be a map, and a players value of another kind throws
        // here or in the loop.
        List<HashMap<String, Object>> rows = (List<HashMap<String, Object>>) item.get("players");
        if (rows == null) {
            return null;
        }
        List<VisualStatStyles.PlayerValue> players = new ArrayList<>();
        for (HashMap<String, Object> row : rows) {
            // string() turns each value into text with String.valueOf, so a numeric playerID
            // arrives in its decimal text form and a missing key gives null.
            players.add(new VisualStatStyles.PlayerValue(string(row.get("playerID")), string(row.get("value")),
                    string(row.get("subText"))));
        }
        return new VisualStatStyles.StandardPlayerItem((String) item.get("title"), players);
    }

    public static VisualStatStyles.Odds parseOdds(HashMap<String, Object> item) {
        if (item == null) {
            return null;
        }
        // With no restrictions object, or one that is not a map, this is an empty map, so the
        // restriction type and regions below are both null.
        HashMap<String, Object> restrictions = restrictions(item);
        return new VisualStatStyles.Odds(string(item.get("title")),
                string(item.get("leftOddsTitle")), string(item.get("leftOdds")), string(item.get("leftOddsURL")),
                string(item.get("drawOddsTitle")), string(item.get("drawOdds")), string(item.get("drawOddsURL")),
                string(item.get("rightOddsTitle")), string(item.get("rightOdds")), string(item.get("rightOddsURL")),
                string(item.get("color")), string(item.get("image")), string(restrictions.get("type")),
                (List<String>) restrictions.get("regions"), string(item.get("tracking")));
    }

    /**
     * The odds of a match placed after the named overview section; null without odds.
     */
    public static VisualStatStyles.OddsMatchSlip parseOddsMatchSlip(HashMap<String, Object> item, String after) {
        if (item == null) {
            return null;
        }
        HashMap<String, Object> restrictions = restrictions(item);
        return new VisualStatStyles.OddsMatchSlip(after, string(item.get("title")),
                string(item.get("leftOddsTitle")), string(item.get("leftOdds")), string(item.get("leftOddsURL")),
                string(item.get("drawOddsTitle")), string(item.get("drawOdds")), string(item.get("drawOddsURL")),
                string(item.get("rightOddsTitle")), string(item.get("rightOdds")), string(item.get("rightOddsURL")),
                string(item.get("color")), string(item.get("image")), string(restrictions.get("type")),
                (List<String>) restrictions.get("regions"), string(item.get("tracking")));
    }

    /**
     * Gives the restrictions map, or a new empty map when the key is absent or holds something
     * else, so callers can call get() on it without a null check.
     */
    private static HashMap<String, Object> restrictions(HashMap<String, Object> item) {
        Object restrictions = item.get("restrictions");
        return restrictions instanceof HashMap ? (HashMap<String, Object>) restrictions : new HashMap<String, Object>();
    }

    private static String string(Object value) {
        // null stays null rather than becoming the text "null", and any other value becomes its
        // toString text.
        return value == null ? null : String.valueOf(value);
    }
}
