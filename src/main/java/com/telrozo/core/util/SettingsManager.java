/*
 * Keeps the app's settings in one private SharedPreferences file through static getter and setter
 * pairs that each take a Context and work on keys named by the constants here. Simple values are
 * stored as strings, ints, booleans or string sets; lists and maps are turned into JSON text with
 * LoganSquare or org.json and parsed back on each read. Setters use apply(), so the next read sees
 * the new value at once while the disk write finishes in the background. IOException and
 * JSONException from the JSON work are logged with Timber instead of thrown, and each getter then
 * returns its own fallback.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.ui.tips.UserSelectionTip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * The app's stored settings, in one SharedPreferences file. Every getter reads what its setter
 * writes.
 */
public class SettingsManager {
    /**
     * Every key below lives in this one file; changing the name would leave all stored settings
     * behind in the old file and start every user from defaults.
     */
    private static final String PREFS_NAME = "sm_settings";

    /**
     * The key strings are what sits on the device: renaming one makes its getter lose the value
     * users already stored under the old name.
     */
    private static final String SOCKETS_TYPE = "sockets_type";
    private static final String SOCKETS_REALM = "sockets_realm";
    private static final String MATCH_UPDATE_TRIGGERS_REFRESH = "match_update_triggers_refresh";
    private static final String CHANNEL_SUBSCRIPTIONS = "channel_subscriptions";
    private static final String LIVE_REFRESH_PERIOD = "live_refresh_period";
    private static final String QUICK_SCORE_REFRESH_PERIOD = "quick_score_refresh_period";
    private static final String CURRENT_ROUNDS = "current_rounds";
    /**
     * A prefix, not a whole key: the widget id is appended, so widget 17 is stored under
     * "widget_item_index_17".
     */
    private static final String WIDGET_ITEM_INDEX = "widget_item_index_";
    private static final String STATE = "state";
    private static final String COMPETITION_ID = "competition_id";
    private static final String MY_TEAM_ID = "my_team_id";
    private static final String LADDER_INDEX = "ladder_index";
    private static final String LADDER_INDEX_COMPETITION_ID = "ladder_index_competition_id";
    private static final String LADDER_SORT_INDEX = "ladder_sort_index";
    private static final String FIXTURE_INITIAL_LOADED = "fixture_initial_loaded";
    private static final String INTERSTITIAL_VIEW_COUNTER = "interstitial_view_counter";
    private static final String PROMPT_VIEW_DATE = "prompt_view_date";
    private static final String NEWS_PROMPT_VIEW_DATE = "news_prompt_view_date";
    private static final String VIDEO_BOTTOM_MESSAGE_SEEN = "video_bottom_message_seen";
    private static final String HOME_ACTIVITY_ID = "home_activity_id";
    private static final String TV_REGION = "tv_region";
    private static final String TV_REGION_NAME = "tv_region_name";

    /**
     * Fetched on each call instead of held in a field, so no Context is kept; any Context of the
     * app reaches the same file by name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null marks a key never written, and the string getters built on this pass that null on;
     * getHomeActivityId supplies its own default instead.
     */
    private static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * Passing null as the value removes the key in SharedPreferences, so the matching getter
     * returns its default again.
     */
    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * When the live-event socket runs: "alwaysOn", "matchDay", "liveMatch" or "alwaysOff".
     */
    public static String getSocketsType(Context context) {
        return getString(context, SOCKETS_TYPE);
    }

    public static void setSocketsType(Context context, String type) {
        putString(context, SOCKETS_TYPE, type);
    }

    public static String getSocketsRealm(Context context) {
        return getString(context, SOCKETS_REALM);
    }

    public static void setSocketsRealm(Context context, String realm) {
        putString(context, SOCKETS_REALM, realm);
    }

    public static boolean isMatchUpdateEventTriggersFeedRefresh(Context context) {
        // False until a setter call stores true.
        return prefs(context).getBoolean(MATCH_UPDATE_TRIGGERS_REFRESH, false);
    }

    public static void setMatchUpdateEventTriggersFeedRefresh(Context context, boolean triggers) {
        prefs(context).edit().putBoolean(MATCH_UPDATE_TRIGGERS_REFRESH, triggers).apply();
    }

    /**
     * The push topics the user is subscribed to; empty when none.
     */
    public static ArrayList<String> getChannelSubscriptions(Context context) {
        String json = getString(context, CHANNEL_SUBSCRIPTIONS);
        // A missing value and one LoganSquare can't read both end in the empty list below, so
        // callers never get null.
        if (json != null) {
            try {
                // Copied into an ArrayList so the caller gets a list it can change, of the
                // declared type.
                return new ArrayList<>(LoganSquare.parseList(json, String.class));
            } catch (IOException e) {
                Timber.e(e, "Can't read channel subscriptions");
            }
        }
        return new ArrayList<>();
    }

    public static void setChannelSubscriptions(Context context, ArrayList<String> channels) {
        try {
            // When serializing fails nothing is written, so the previously stored subscriptions
            // stay in place.
            putString(context, CHANNEL_SUBSCRIPTIONS, LoganSquare.serialize(channels, String.class));
        } catch (IOException e) {
            Timber.e(e, "Can't store channel subscriptions");
        }
    }

    /**
     * Seconds between quick-score refreshes while a match is live.
     */
    public static int getLiveRefreshPeriod(Context context) {
        // 0 when never stored; no default period is supplied here.
        return prefs(context).getInt(LIVE_REFRESH_PERIOD, 0);
    }

    public static void setLiveRefreshPeriod(Context context, int seconds) {
        prefs(context).edit().putInt(LIVE_REFRESH_PERIOD, seconds).apply();
    }

    /**
     * Seconds between quick-score refreshes otherwise.
     */
    public static int getQuickScoreRefreshPeriod(Context context) {
        return prefs(context).getInt(QUICK_SCORE_REFRESH_PERIOD, 0);
    }

    public static void setQuickScoreRefreshPeriod(Context context, int seconds) {
        prefs(context).edit().putInt(QUICK_SCORE_REFRESH_PERIOD, seconds).apply();
    }

    /**
     * The current round of each competition, by competition id; null before the first quick
     * scores.
     */
    public static Map<String, String> getCurrentRoundsFromQuickScore(Context context) {
        String json = getString(context, CURRENT_ROUNDS);
        // Unlike getChannelSubscriptions, both a missing and an unreadable value give null, so
        // callers must check before using the map.
        if (json != null) {
            try {
                return LoganSquare.parseMap(json, String.class);
            } catch (IOException e) {
                Timber.e(e, "Can't read current rounds");
            }
        }
        return null;
    }

    public static void setCurrentRoundsFromQuickScore(Context context, Map<String, String> currentRounds) {
        try {
            // Copied into a HashMap before serializing, so any Map implementation can be passed; a
            // null map throws NullPointerException from the copy.
            putString(context, CURRENT_ROUNDS, LoganSquare.serialize(new HashMap<>(currentRounds), String.class));
        } catch (IOException e) {
            Timber.e(e, "Can't store current rounds");
        }
    }

    /**
     * The item a news or scores widget shows, by widget id; 0 at first.
     */
    public static int getWidgetItemIndex(Context context, int widgetId) {
        // Each widget gets its own key from the prefix plus its id; a widget never set reads 0,
        // the first item.
        return prefs(context).getInt(WIDGET_ITEM_INDEX + widgetId, 0);
    }

    public static void setWidgetItemIndex(Context context, int widgetId, int index) {
        prefs(context).edit().putInt(WIDGET_ITEM_INDEX + widgetId, index).apply();
    }

    public static void removeWidgetItemIndex(Context context, int widgetId) {
        // Deletes that widget's key, so a later widget given the same id starts again at item 0.
        prefs(context).edit().remove(WIDGET_ITEM_INDEX + widgetId).apply();
    }

    /**
     * The user's Australian state from the location ("vic", "nsw", ...); null when unknown.
     */
    public static String getState(Context context) {
        return getString(context, STATE);
    }

    public static void setState(Context context, String state) {
        putString(context, STATE, state);
    }

    /**
     * The competition the fixture last showed; null before the user chose one.
     */
    public static String getCompetitionId(Context context) {
        return getString(context, COMPETITION_ID);
    }

    public static void setCompetitionId(Context context, String competitionId) {
        putString(context, COMPETITION_ID, competitionId);
    }

    /**
     * The competition the fixture shows first: the app's own setting.
     */
    public static String getDefaultCompetitionId(Context context) {
        // Read from a string resource rather than the preferences, so it is fixed per build and
        // nothing in this class can change it.
        return context.getString(com.telrozo.core.R.string.default_competition_id);
    }

    /**
     * The user's team; null until one is chosen.
     */
    public static String getMyTeamId(Context context) {
        return getString(context, MY_TEAM_ID);
    }

    public static void setMyTeamId(Context context, String teamId) {
        putString(context, MY_TEAM_ID, teamId);
    }

    public static int getLadderIndex(Context context) {
        return prefs(context).getInt(LADDER_INDEX, 0);
    }

    public static void setLadderIndex(Context context, int index) {
        prefs(context).edit().putInt(LADDER_INDEX, index).apply();
    }

    public static String getLadderIndexCompetitionId(Context context) {
        return getString(context, LADDER_INDEX_COMPETITION_ID);
    }

    public static void setLadderIndexCompetitionId(Context context, String competitionId) {
        putString(context, LADDER_INDEX_COMPETITION_ID, competitionId);
    }

    public static int getLadderSortIndex(Context context) {
        return prefs(context).getInt(LADDER_SORT_INDEX, 0);
    }

    public static void setLadderSortIndex(Context context, int index) {
        prefs(context).edit().putInt(LADDER_SORT_INDEX, index).apply();
    }

    public static boolean isFixtureInitialLoaded(Context context) {
        // False on a fresh install until a caller stores true.
        return prefs(context).getBoolean(FIXTURE_INITIAL_LOADED, false);
    }

    public static void setFixtureInitialLoaded(Context context, boolean loaded) {
        prefs(context).edit().putBoolean(FIXTURE_INITIAL_LOADED, loaded).apply();
    }

    /**
     * Videos watched since the last interstitial.
     */
    public static int getInterstitialViewCounter(Context context) {
        // 0 when never stored; nothing here increments it, so the caller stores each new value.
        return prefs(context).getInt(INTERSTITIAL_VIEW_COUNTER, 0);
    }

    public static void setInterstitialViewCounter(Context context, int counter) {
        prefs(context).edit().putInt(INTERSTITIAL_VIEW_COUNTER, counter).apply();
    }

    /**
     * The day ("yyyy-MM-dd") the video prompt was last shown.
     */
    public static String getPromptViewDate(Context context) {
        return getString(context, PROMPT_VIEW_DATE);
    }

    public static void setPromptViewDate(Context context, String date) {
        // The text is stored as given; its format is not checked here.
        putString(context, PROMPT_VIEW_DATE, date);
    }

    /**
     * The day ("yyyy-MM-dd") the news prompt was last shown.
     */
    public static String getNewsPromptViewDate(Context context) {
        return getString(context, NEWS_PROMPT_VIEW_DATE);
    }

    public static boolean isVideoBottomMessageSeen(Context context) {
        return prefs(context).getBoolean(VIDEO_BOTTOM_MESSAGE_SEEN, false);
    }

    public static void setVideoBottomMessageSeen(Context context, boolean seen) {
        prefs(context).edit().putBoolean(VIDEO_BOTTOM_MESSAGE_SEEN, seen).apply();
    }

    /**
     * The first screen of the home screen: "news" (the default) or "fixture".
     */
    public static String getHomeActivityId(Context context) {
        // The only string getter with a non-null default: an unset value reads "news", the id of
        // HomeScreenType.NEWS, so the news screen is the choice until the user picks another.
        return prefs(context).getString(HOME_ACTIVITY_ID, "news");
    }

    public static void setHomeActivityId(Context context, String id) {
        // Storing null removes the key, after which the getter reads "news" again.
        putString(context, HOME_ACTIVITY_ID, id);
    }

    /**
     * The TV guide's region id, e.g. "vic"; null until one is chosen.
     */
    public static String getTVRegion(Context context) {
        return getString(context, TV_REGION);
    }

    public static String getTVRegionName(Context context) {
        // Written only by setTVRegion, together with the id, so it is null as long as no region
        // was ever chosen.
        return getString(context, TV_REGION_NAME);
    }

    public static void setTVRegion(Context context, String id, String name) {
        // Id and name go into one editor and one apply(), so they are stored together and a reader
        // never sees the id of one choice with the name of another.
        prefs(context).edit().putString(TV_REGION, id).putString(TV_REGION_NAME, name).apply();
    }

    private static final String ONE_STREAM_SOURCES = "one_stream_sources";

    /**
     * The ids of the one-stream tab's sources; empty until some are chosen.
     */
    public static Set<String> getOneStreamSourceSet(Context context) {
        // A set returned by getStringSet must not be changed, so it is copied and the caller may
        // change the result freely; the default is an empty set, so the result is never null.
        return new HashSet<>(prefs(context).getStringSet(ONE_STREAM_SOURCES, new HashSet<String>()));
    }

    public static void setOneStreamSourceSet(Context context, Set<String> sourceIds) {
        // A copy is stored, so changes the caller later makes to its own set are not written
        // through.
        prefs(context).edit().putStringSet(ONE_STREAM_SOURCES, new HashSet<>(sourceIds)).apply();
    }

    private static final String FAVORITE_PLAYERS = "favorite_players";
    private static final String MATCH_PLAYER_STAT_COLUMNS = "match_player_stat_columns";
    private static final String SPONSOR_LINEUPS_IMAGE_LIGHT = "sponsor_lineups_image_light";

    /**
     * The ids of the user's favourite players; null when none were chosen.
     */
    public static Set<String> getFavoritePlayers(Context context) {
        // Unlike getOneStreamSourceSet, the stored set is returned without a copy and the default
        // is null, so callers check for null and leave the set unchanged.
        return prefs(context).getStringSet(FAVORITE_PLAYERS, null);
    }

    /**
     * The columns chosen for the match players table; null until chosen.
     */
    public static List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> getMatchPlayerStatColumns(Context context) {
        // Null when never stored; read with org.json field by field rather than with LoganSquare.
        String json = getString(context, MATCH_PLAYER_STAT_COLUMNS);
        if (json == null) {
            return null;
        }
        List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject column = array.getJSONObject(i);
                // Absent fields fall back one by one: "title" and "type" to "", "description" to
                // null and the two booleans to false, so an entry written with no description
                // reads back with null.
                columns.add(new LiveMatchOld.LiveMatchLineUpsStatsTableColumn(column.optString("title"), column.optString("type"),
                        column.optBoolean("higherIsBetter"), column.optString("description", null), column.optBoolean("isDefault")));
            }
        } catch (JSONException e) {
            Timber.e(e, "Can't read match player stat columns");
            // One malformed entry drops the whole list: null is returned, the same as when nothing
            // was stored.
            return null;
        }
        return columns;
    }

    public static void setMatchPlayerStatColumns(Context context, List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns) {
        JSONArray array = new JSONArray();
        try {
            for (LiveMatchOld.LiveMatchLineUpsStatsTableColumn column : columns) {
                // The field names here must match those read back above; a null description makes
                // JSONObject.put drop that name, which the reader turns back into null.
                array.put(new JSONObject().put("title", column.getTitle()).put("type", column.getType())
                        .put("higherIsBetter", column.getHigherIsBetter()).put("description", column.getDescription())
                        .put("isDefault", column.isDefault()));
            }
        } catch (JSONException e) {
            Timber.e(e, "Can't store match player stat columns");
        }
        putString(context, MATCH_PLAYER_STAT_COLUMNS, array.toString());
    }

    /**
     * The line-ups sponsor's image ("type:id:version:format", light theme); null when there is none.
     */
    public static String getSponsorLineupsImageLight(Context context) {
        return getString(context, SPONSOR_LINEUPS_IMAGE_LIGHT);
    }

    /**
     * A prefix: the keys read back are "head_to_head_player1" and "head_to_head_player2".
     */
    private static final String HEAD_TO_HEAD = "head_to_head_";

    /**
     * The players compared in head to head; null until chosen.
     */
    public static String getHeadToHeadPlayer1(Context context) {
        return getString(context, HEAD_TO_HEAD + "player1");
    }

    public static String getHeadToHeadPlayer2(Context context) {
        return getString(context, HEAD_TO_HEAD + "player2");
    }

    /**
     * Stores the player chosen for one side of head to head: playerTag "player1" or "player2".
     */
    public static void setHeadToHeadPlayer(Context context, String playerTag, String playerId) {
        // playerTag is appended to the prefix, so only "player1" and "player2" write where the two
        // getters read; any other tag makes a key nothing here reads.
        putString(context, HEAD_TO_HEAD + playerTag, playerId);
    }

    private static final String FIXTURE_NOTIFICATION_COMPETITION_ID = "fixture_notification_competition_id";
    private static final String FIXTURE_NOTIFICATION_TITLE = "fixture_notification_title";
    private static final String FIXTURE_NOTIFICATION_SUBTITLE = "fixture_notification_subtitle";
    /**
     * Tips of all competitions share one key, a map by match id; the counts share another, a map
     * by competition id.
     */
    private static final String USER_TIP_SELECTION = "user_tip_selection";
    private static final String USER_TIP_COUNT = "user_tip_count";

    /**
     * The competition a fixture notification points at, with its message; null when there is none.
     */
    public static String getFixtureNotificationCompetitionId(Context context) {
        return getString(context, FIXTURE_NOTIFICATION_COMPETITION_ID);
    }

    public static String getFixtureNotificationTitle(Context context) {
        return getString(context, FIXTURE_NOTIFICATION_TITLE);
    }

    public static String getFixtureNotificationSubTitle(Context context) {
        return getString(context, FIXTURE_NOTIFICATION_SUBTITLE);
    }

    /**
     * The user's tip of each match, by match id; null before the first tip.
     */
    public static Map<String, UserSelectionTip.UserSelection> getUserTipSelection(Context context) {
        String json = getString(context, USER_TIP_SELECTION);
        // Stored as a JSON map from match id to the enum's name, e.g. {"m1":"Home"}; each name is
        // turned back into its constant with valueOf.
        if (json == null) {
            return null;
        }
        Map<String, UserSelectionTip.UserSelection> selections = new HashMap<>();
        try {
            for (Map.Entry<String, String> entry : LoganSquare.parseMap(json, String.class).entrySet()) {
                selections.put(entry.getKey(), UserSelectionTip.UserSelection.valueOf(entry.getValue()));
            }
        } catch (IOException e) {
            // When LoganSquare can't read the text, the still-empty map is returned rather than
            // null, which TipsActivity treats as no tips.
            Timber.e(e, "Can't read tips");
        }
        return selections;
    }

    public static void setUserTipSelection(Context context, Map<String, UserSelectionTip.UserSelection> selections) {
        Map<String, String> names = new HashMap<>();
        for (Map.Entry<String, UserSelectionTip.UserSelection> entry : selections.entrySet()) {
            // Stored by name(), the form valueOf reads back, so renaming a UserSelection constant
            // would make tips already stored under the old name unreadable.
            names.put(entry.getKey(), entry.getValue().name());
        }
        try {
            putString(context, USER_TIP_SELECTION, LoganSquare.serialize(names, String.class));
        } catch (IOException e) {
            Timber.e(e, "Can't store tips");
        }
    }

    /**
     * The user's count of correct tips, by competition id; empty before the first.
     */
    public static Map<String, Integer> getUserTipCount(Context context) {
        String json = getString(context, USER_TIP_COUNT);
        if (json != null) {
            try {
                // Copied into a HashMap so the caller can put into it; TipsActivity adds a new
                // competition with 0, e.g. {"c1":3} becomes {"c1":3,"c2":0}, and writes it back.
                return new HashMap<>(LoganSquare.parseMap(json, Integer.class));
            } catch (IOException e) {
                Timber.e(e, "Can't read tip counts");
            }
        }
        // Empty rather than null when missing or unreadable, so callers can put into the result
        // directly.
        return new HashMap<>();
    }

    public static void setUserTipCount(Context context, Map<String, Integer> counts) {
        try {
            // The whole map replaces the stored one, so callers read it, change their entry and
            // pass all of it back, as TipsActivity does.
            putString(context, USER_TIP_COUNT, LoganSquare.serialize(new HashMap<>(counts), Integer.class));
        } catch (IOException e) {
            Timber.e(e, "Can't store tip counts");
        }
    }
}
