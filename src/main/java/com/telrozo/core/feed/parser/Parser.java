/*
 * Turns raw JSON feed text into the app's data objects for news items, the TV guide, live and
 * preview matches, player profiles, stats tables, the almanac and team pages. Most methods read
 * the text with a Jackson ObjectMapper into nested maps and lists, then cast each field by hand.
 * Table-like sections are passed row by row to SMFeedItemParse.createFeedItem. parseMyTeam and the
 * news helpers use org.json or LoganSquare instead. Live and preview match parsing read the
 * flip-home/away setting from SMApplicationCore. Apart from isRestriction, each method catches its
 * own exceptions, logs them with Timber and returns null for malformed input.
 */
package com.telrozo.core.feed.parser;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Almanac;
import com.telrozo.core.data.KpiRow;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.StatData;
import com.telrozo.core.data.StatItem;
import com.telrozo.core.data.TeamStatsContainer;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.data.types.PlayerProfileDataOld;
import com.telrozo.core.data.types.PlayerProfileHeaderData;
import com.telrozo.core.data.types.PlayerProfileTabData;
import com.telrozo.core.data.types.PreviewMatchItem;
import com.telrozo.core.data.types.PreviewMatchOld;
import com.telrozo.core.data.types.StatFormatItem;
import com.telrozo.core.data.types.StatPlayer;
import com.telrozo.core.data.types.StatsOld;
import com.telrozo.core.data.types.TVGuideChannel;
import com.telrozo.core.data.types.TVGuideMatch;
import com.telrozo.core.data.types.TVGuideMatchTime;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.data.types.TVGuideRegion;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Has no fields, so its methods share no state; the only outside state read is the locale and the
 * flip-home/away flag from the SMApplicationCore singleton. Some methods build on others here:
 * parseMyTeam uses parseNewsItemJsonObject, which uses isRestriction, and the match and preview
 * parsers reuse parseNewsDisplayItemJsonObject for their recap lists.
 */
public class Parser {
    /**
     * Returns true when an item must be hidden for the current locale. Example: type "allow" with
     * regions ["GB","IE"] and locale "US" gives true, and type "deny" with the same list and
     * locale "GB" gives true. Any other type string, an empty type, an empty regions array, or a
     * missing key (a JSONException, logged) gives false.
     */
    public static boolean isRestriction(JSONObject restrictions) {
        try {
            String type = restrictions.getString("type");
            JSONArray regionsArray = restrictions.getJSONArray("regions");
            if (!TextUtils.isEmpty(type) && regionsArray.length() > 0) {
                // The locale is matched against the region entries by exact, case-sensitive string
                // equality through List.contains, so the feed and getLocale must use the same
                // spelling.
                String current_locale = SMApplicationCore.getInstance().getLocale();
                List<String> regions = new ArrayList<String>(regionsArray.length());
                for (int i = 0; i < regionsArray.length(); i++) {
                    // Each entry is turned into text with toString, so a numeric region entry is
                    // compared by its decimal form.
                    regions.add(regionsArray.get(i).toString());
                }
                if (type.equals("allow") && !regions.contains(current_locale))
                    return true;
                else if (type.equals("deny") && regions.contains(current_locale))
                    return true;
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * Builds a NewsItem from an org.json object. contentID, displayType, viewType, headline,
     * datetime, providerID, leadArticle and image are required: getString and getInt throw when
     * one is absent, the catch logs it, and null comes back. The other fields are copied only when
     * present. Null is also returned for region-restricted video items, so callers treat null as
     * "skip this item".
     */
    public static NewsItem parseNewsItemJsonObject(JSONObject object) {
        if (object == null)
            return null;
        try {
            NewsItem item = new NewsItem();
            item.setId(object.getString("contentID"));
            item.setDisplayType(object.getString("displayType"));
            item.setViewType(object.getString("viewType"));
            item.setHeadline(object.getString("headline"));
            // The datetime text goes through DateUtils.parseStringToDate and is stored as epoch
            // milliseconds from Date.getTime.
            item.setDateTime(DateUtils.parseStringToDate(object.getString("datetime")).getTime());
            item.setProviderId(object.getInt("providerID"));
            // leadArticle is an integer flag: 1 marks a lead article and any other number marks a
            // normal one.
            item.setLeadArticle(object.getInt("leadArticle") == 1);
            item.setImageUrl(object.getString("image"));
            if (object.has("newsSourceImage")) {
                item.setNewsSourceImage(object.getString("newsSourceImage"));
            }
            // Region restrictions are looked at only for items that carry a brightcoveID; a
            // restrictions object on any other item is ignored.
            if (object.has("brightcoveID")) {
                item.setBrightcoverId(object.getString("brightcoveID"));
                if (object.has("restrictions")) {
                    // A restricted item is dropped by returning null here, even though the fields
                    // above were already set on it.
                    if (isRestriction(object.getJSONObject("restrictions")))
                        return null;
                }
            }
            if (object.has("imagePlaceholder")) {
                item.setImagePlaceholder(object.getString("imagePlaceholder"));
            }
            if (object.has("sharing")) {
                JSONObject sharing = object.getJSONObject("sharing");
                // When a sharing object is present, its text and url are both required; a missing
                // one throws and drops the whole item, while retweetID stays optional.
                item.setSharingText(sharing.getString("text"));
                item.setSharingUrl(sharing.getString("url"));
                if (sharing.has("retweetID")) {
                    item.setSharingRetweetId(sharing.getString("retweetID"));
                }
            }
            if (object.has("teams")) {
                String teams = object.getString("teams");
                // teams arrives as one string; an empty string or the literal "[]" leaves the
                // teams unset instead of passing it to Utils.parseStringAsList.
                if (!TextUtils.isEmpty(teams) && !teams.equals("[]")) {
                    item.setTeams(Utils.parseStringAsList(teams));
                }
            }
            if (object.has("abstract")) {
                item.setAbstractText(object.getString("abstract"));
            }
            // Checked after abstract, so when both keys exist the newsAbstract text replaces the
            // abstract text.
            if (object.has("newsAbstract")) {
                item.setAbstractText(object.getString("newsAbstract"));
            }
            if (object.has("subHeadline")) {
                item.setSubHeadline(object.getString("subHeadline"));
            }
            if (object.has("navTitle")) {
                item.setNavTitle(object.getString("navTitle"));
            }
            if (object.has("link")) {
                item.setLink(object.getString("link"));
            }
            if (object.has("article")) {
                item.setArticle(object.getString("article"));
            }
            if (object.has("nativeScrollSpeed")) {
                item.setNativeScrollSpeed(object.getBoolean("nativeScrollSpeed"));
            }
            if (object.has("isYouTube")) {
                item.setYouTube(object.getBoolean("isYouTube"));
            }
            // A media object, when present, must carry both url and type, or the whole item is
            // dropped.
            if (object.has("media")) {
                JSONObject mediaObj = object.getJSONObject("media");
                NewsItem.Media media = new NewsItem.Media();
                media.setUrl(mediaObj.getString("url"));
                media.setType(mediaObj.getString("type"));
                item.setMedia(media);
            }
            return item;
        } catch (Exception e) {
            Timber.e(e, "Can't parse news item");
        }
        return null;
    }

    /**
     * Maps a JSON string onto NewsItem with LoganSquare and wraps it as a small "news" display
     * item. Every "left" in viewType and in imageUrl is replaced with "right": a viewType
     * "image-left" becomes "image-right", so no "left" remains in either value. Failures are
     * logged at debug level and give null, and the recap loops in this class add that null to
     * their lists as it is.
     */
    public static NewsDisplayItem parseNewsDisplayItemJsonObject(String newsItemObj) {
        try {
            // A malformed string makes LoganSquare throw, which lands in the catch below.
            NewsItem item = LoganSquare.parse(newsItemObj, NewsItem.class);
            String viewType = item.getViewType();
            if (viewType != null)
                viewType = viewType.replace("left", "right");
            if (item.getImageUrl() != null)
                item.setImageUrl(item.getImageUrl().replace("left", "right"));
            // The rewritten viewType is stored on both the NewsItem and the wrapper, so the two
            // agree.
            item.setViewType(viewType);
            NewsDisplayItem ndi = new NewsDisplayItem();
            ndi.setType("news");
            ndi.setSize("small");
            ndi.setViewType(viewType);
            ndi.setNewsItem(item);
            return ndi;
        } catch (Exception e) {
            Timber.d(e, "Can't parse news item");
        }
        return null;
    }


    /**
     * Builds a TVGuideOld from a document with three top-level arrays. regions and channels become
     * maps keyed by their IDs, and tvguide becomes a map from regionID to that region's matches. A
     * later entry with a repeated ID replaces the earlier one, and an absent array leaves its map
     * empty.
     */
    public static TVGuideOld parseTVGuide(String data) {

        // Null or empty text returns null before any parsing.
        if (TextUtils.isEmpty(data))
            return null;
        TVGuideOld tvGuideOld;
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Jackson reads the whole document as untyped values: JSON objects become maps, arrays
            // become ArrayList, and whole numbers become Integer when they fit and Long when they
            // do not.
            HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);
            tvGuideOld = new TVGuideOld();
            String title = (String) rootFeedObject.get("title");
            tvGuideOld.setTitle(title);
            // The casts assume the feed's shape; a regions value that is not an array throws
            // ClassCastException, and the whole guide becomes null.
            ArrayList<Object> regionsObject = (ArrayList<Object>) rootFeedObject.get("regions");
            HashMap<String, TVGuideRegion> regionMap = new HashMap<>();
            if (regionsObject != null) {
                for (Object regionObject : regionsObject) {
                    HashMap<String, Object> regionMapObject = (HashMap<String, Object>) regionObject;
                    String name = (String) regionMapObject.get("name");
                    String regionID = (String) regionMapObject.get("regionID");
                    String timeZone = (String) regionMapObject.get("timezone");
                    // Regions are keyed by regionID, and the same IDs key the match map built
                    // below, so a region's matches are found through its ID.
                    regionMap.put(regionID, new TVGuideRegion(name, regionID, timeZone));
                }
            }
            tvGuideOld.setRegions(regionMap);
            ArrayList<Object> channelsObject = (ArrayList<Object>) rootFeedObject.get("channels");
            HashMap<String, TVGuideChannel> channelMap = new HashMap<>();
            if (channelsObject != null) {
                for (Object chObject : channelsObject) {
                    HashMap<String, Object> channelMapObject = (HashMap<String, Object>) chObject;
                    String name = (String) channelMapObject.get("name");
                    String channelID = (String) channelMapObject.get("channelID");
                    String channelType = (String) channelMapObject.get("channelType");
                    String image = (String) channelMapObject.get("image");
                    // channelID keys this map and also appears in each TVGuideMatchTime, which
                    // links a broadcast time to its channel details.
                    channelMap.put(channelID, new TVGuideChannel(name, channelID, channelType, image));
                }
            }
            tvGuideOld.setChannels(channelMap);
            ArrayList<Object> matchesObject = (ArrayList<Object>) rootFeedObject.get("tvguide");
            HashMap<String, ArrayList<TVGuideMatch>> matchMap = new HashMap<>();
            if (matchesObject != null) {
                for (Object matchMapObject : matchesObject) {
                    HashMap<String, Object> regMatchMapObject = (HashMap<String, Object>) matchMapObject;
                    String regionID = (String) regMatchMapObject.get("regionID");
                    // A region entry without a matches array still gets an empty list in the map.
                    ArrayList<Object> mtObjectArrayList = (ArrayList<Object>) regMatchMapObject.get("matches");
                    ArrayList<TVGuideMatch> tvGuideMatches = new ArrayList<>();
                    if (mtObjectArrayList != null) {
                        for (Object matchObject : mtObjectArrayList) {
                            HashMap<String, Object> tvMatchObject = (HashMap<String, Object>) matchObject;
                            Object mtID = tvMatchObject.get("matchID");
                            long matchID;
                            // matchID arrives as Integer or Long depending on its size: 3000000000
                            // is above Integer.MAX_VALUE (2147483647) and so arrives as Long. Any
                            // other type, or a missing value, throws and the whole guide is
                            // dropped.
                            if (mtID instanceof Long)
                                matchID = (long) mtID;
                            else
                                matchID = Long.valueOf((Integer)mtID);
                            ArrayList<Object> channels = (ArrayList<Object>) tvMatchObject.get("channels");
                            ArrayList<TVGuideMatchTime> tVGuideMatchTimes = new ArrayList<>();
                            if (channels != null) {
                                for (Object ch : channels) {
                                    HashMap<String, Object> chMapObject = (HashMap<String, Object>) ch;
                                    String utcStartTime = (String) chMapObject.get("utcStartTime");
                                    String delay = (String) chMapObject.get("delay");
                                    String channelID = (String) chMapObject.get("channelID");
                                    // Start times and delays are kept as the feed's strings; no
                                    // date parsing happens here.
                                    TVGuideMatchTime time = new TVGuideMatchTime(channelID, utcStartTime, delay);
                                    tVGuideMatchTimes.add(time);
                                }
                            }
                            TVGuideMatch match = new TVGuideMatch(matchID, tVGuideMatchTimes);
                            tvGuideMatches.add(match);
                        }
                    }
                    // Matches are grouped under their regionID; a second tvguide entry with the
                    // same regionID replaces the first group.
                    matchMap.put(regionID, tvGuideMatches);
                }
            }
            tvGuideOld.setMatches(matchMap);
        } catch (Exception e) {
            // Partial results are discarded: an exception anywhere above gives null rather than a
            // half-built guide.
            tvGuideOld = null;
            Timber.e(e, "parseTVGuide crashed");
        }
        return tvGuideOld;

    }

    /**
     * Builds the full live-match model from one JSON document: scores, stats tables, players,
     * clock, line-ups, action timeline, events, shot field, line-up list, recaps and odds. Many
     * sections are optional, but matchID, scores, players, matchClock, actionTimeline and the root
     * maximumRating are read without guards, so a document missing any of them ends in the catch
     * and yields null. With the flip setting on, home and away swap places in scores, box scores,
     * timeline events, the action timeline and the line-up list as each value is read.
     */
    public static LiveMatchOld parseLiveMatchOld(String data) {
        if (TextUtils.isEmpty(data))
            return null;
        LiveMatchOld liveMatch = null;
        // Declared outside the try so the failure log can name the match; it stays null when
        // parsing fails before the ID is read.
        Long matchId = null;
        try {
            // Read once, so every section of this parse uses the same flip setting.
            boolean flipHomeAway = SMApplicationCore.getInstance().isFlipHomeAwayTeams();

            String updatedData = data;
            if(flipHomeAway){
                // Swapping left and right takes three passes through a placeholder, because two
                // direct replaces would leave every side label the same. Example: "leftA rightB"
                // becomes "ztempA rightB", then "ztempA leftB", then "rightA leftB". The passes run
                // on the whole raw JSON text, keys and values alike.
                updatedData = data.replace("left","ztemp");
                updatedData = updatedData.replace("right","left");
                updatedData = updatedData.replace("ztemp","right");
            }

            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(updatedData, HashMap.class);

            // Concatenating with "" first lets the ID arrive as Integer, Long or numeric string; a
            // missing ID becomes the text "null", fails Long.parseLong, and drops the whole match.
            matchId = Long.parseLong("" + rootFeedObject.get("matchID"));

            HashMap<String, Object> scoresObject = null;
            String homeOdds;
            String awayOdds;
            String homeScore;
            String awayScore;
            String clockStringPeriod;
            String clockStringTime;
            ArrayList<LiveMatchOld.LiveMatchScoresDetailItem> scoresDetailItems;
            LiveMatchOld.LiveMatchWeather weather;
            LiveMatchOld.LiveMatchScores scores;
            ArrayList<String> matchHighlights = null;
            // scores must be an object; a missing one throws on the first lookup below and the
            // match is dropped.
            scoresObject = (HashMap<String, Object>) rootFeedObject.get("scores");
            // Under flip, the away value is stored as home and the home value as away, here and in
            // the score lines below; the swap happens as each value is read.
            homeOdds = (String) scoresObject.get(flipHomeAway ? "awayOdds" : "homeOdds");
            awayOdds = (String) scoresObject.get(flipHomeAway ? "homeOdds" : "awayOdds");
            HashMap<String, Object> weatherObject = null;
            try {
                // A weather value that is not an object, such as a plain string, throws
                // ClassCastException here; it is ignored and treated like a missing weather.
                weatherObject = (HashMap<String, Object>) scoresObject.get("weather");
            } catch (ClassCastException ignored) {
            }
            if(weatherObject == null)
                weatherObject = new HashMap<>();
            // With the empty map in place, lookups for a missing weather return null, so the
            // weather built next carries null fields rather than the empty strings given here.
            weather = new LiveMatchOld.LiveMatchWeather("", "", "");
            if (weatherObject != null) {
                String imageURL = (String) weatherObject.get("image");
                String imageText = (String) weatherObject.get("text");
                String imageVersion = (String) weatherObject.get("imageVersion");
                weather = new LiveMatchOld.LiveMatchWeather(imageURL, imageText, imageVersion);
            }
            homeScore = (String) scoresObject.get(flipHomeAway ? "awayScore" : "homeScore");
            awayScore = (String) scoresObject.get(flipHomeAway ? "homeScore" : "awayScore");
            clockStringPeriod = (String) scoresObject.get("clockStringPeriod");
            clockStringTime = (String) scoresObject.get("clockStringTime");
            // detailItems is optional. Each entry becomes one of three detail types chosen by its
            // type string, compared without regard to case; entries of any other type are dropped.
            ArrayList<HashMap<String, Object>> scoresDetailItemsObject = (ArrayList<HashMap<String, Object>>) scoresObject.get("detailItems");
            scoresDetailItems = new ArrayList<>();
            if (scoresDetailItemsObject != null) {
                for (HashMap<String, Object> scDtObject : scoresDetailItemsObject) {
                    LiveMatchOld.LiveMatchScoresDetailItem res;
                    String type = (String) scDtObject.get("type");
                    if ("boxScores".equalsIgnoreCase(type)) {
                        // Box-score headers keep their order while the home and away value rows
                        // trade places under flip.
                        ArrayList<String> headers = (ArrayList<String>) scDtObject.get("headers");
                        res = new LiveMatchOld.LiveMatchScoresDetailItemBoxScores(type, headers,
                                (ArrayList<String>) scDtObject.get(flipHomeAway ? "awayValues" : "homeValues"),
                                (ArrayList<String>) scDtObject.get(flipHomeAway ? "homeValues" : "awayValues"));
                    } else if ("topPlayers".equalsIgnoreCase(type)) {
                        String title = (String) scDtObject.get("title");
                        ArrayList<HashMap<String, Object>> players = (ArrayList<HashMap<String, Object>>) scDtObject.get("players");
                        ArrayList<LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer> playersRes = new ArrayList<>();
                        if (players != null) {
                            for (final HashMap<String, Object> row : players) {
                                // playerID and teamID are unboxed from Integer, so a missing or
                                // Long value throws and the whole match is dropped.
                                int playerID = (int) row.get("playerID");
                                int teamID = (int) row.get("teamID");
                                // The image of a top player is filled from the subText key.
                                String image = (String) row.get("subText");
                                String playerName = null;
                                if(row.containsKey("playerName"))
                                    playerName = (String)row.get("playerName");
                                playersRes.add(new LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer(playerID, teamID, playerName, image));
                            }
                            res = new LiveMatchOld.LiveMatchScoresDetailItemTopPlayers(type, title, playersRes);
                        } else {
                            // A topPlayers item without a players list is left out rather than
                            // shown empty.
                            res = null;
                        }
                    } else if ("timeLine".equalsIgnoreCase(type)) {
                        // The timeline placeholder text is kept with the item; when events is
                        // absent the item holds an empty event list.
                        String timelinePlaceholder = (String) scDtObject.get("timelinePlaceholder");
                        ArrayList<HashMap<String, Object>> events = (ArrayList<HashMap<String, Object>>) scDtObject.get("events");
                        ArrayList<LiveMatchOld.LiveMatchScoresTimeLineEvent> eventsRes = new ArrayList<>();
                        if (events != null)
                        for (final HashMap<String, Object> row : events) {
                            String image = (String) row.get("image");
                            String borderColour = (String) row.get("border");
                            // isHomeTeam is unboxed when the event is built, so each timeline
                            // event needs it. Under flip it is inverted, e.g. true becomes false,
                            // matching the swapped scores.
                            Boolean isHomeTeam = (Boolean) row.get("isHomeTeam");
                            String time = (String) row.get("time");
                            String title = (String) row.get("title");
                            eventsRes.add(new LiveMatchOld.LiveMatchScoresTimeLineEvent(image, borderColour, flipHomeAway ? !isHomeTeam : isHomeTeam, time, title));
                        }
                        res = new LiveMatchOld.LiveMatchScoresTimeLineItem(type, timelinePlaceholder, eventsRes);
                    } else
                        res = null;
                    if (res != null)
                        scoresDetailItems.add(res);
                }
            }
            // matchHighlights stays null when the key is absent; a present but empty list stays an
            // empty list.
            if(scoresObject.containsKey("matchHighlights"))
                matchHighlights = (ArrayList<String>) scoresObject.get("matchHighlights");
            scores = new LiveMatchOld.LiveMatchScores(homeOdds, awayOdds, weather, homeScore, awayScore, clockStringPeriod,
                    clockStringTime, scoresDetailItems, matchHighlights);
            LiveMatchOld.LiveMatchLineUpsStatsTableMulti lineupsStatsTableMulti = null;
            // The multi-group stats table is optional; when absent, lineupsStatsTableMulti stays
            // null in the result.
            if (rootFeedObject.containsKey("lineupsStatsTableMulti")) {
                HashMap<String, Object> multiTableObj = (HashMap<String, Object>) rootFeedObject.get("lineupsStatsTableMulti");
                ArrayList<HashMap<String, Object>> groupObj = (ArrayList<HashMap<String, Object>>) multiTableObj.get("groups");
                List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup> groups = null;
                if (groupObj != null) {
                    groups = new ArrayList<>();
                    for (HashMap<String, Object> ob : groupObj) {
                        HashMap<String, Object> players;
                        ArrayList<HashMap<String, Object>> columnsObj;
                        List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn> columns;

                        String title = (String) ob.get("title");
                        // A group without a players object is skipped. A group without columns
                        // keeps a null columns list, not an empty one.
                        if ((players = (HashMap<String, Object>) ob.get("players")) == null)
                            continue;

                        columns = null;
                        if ((columnsObj = (ArrayList<HashMap<String, Object>>) ob.get("columns")) != null) {
                            columns = new ArrayList<>();
                            for (HashMap<String, Object> col : columnsObj) {
                                columns.add(new LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn((String) col.get("title"), (String) col.get("key")));
                            }
                        }
                        groups.add(new LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup(title, players, columns));
                    }
                }

                // Players are keyed by the decimal text of playerID, so 1234 is stored under
                // "1234"; a repeated ID keeps the last entry.
                HashMap<String, LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer> multiPlayers = new HashMap<>();
                List<HashMap<String, Object>> multipPlayersObject = (ArrayList<HashMap<String, Object>>) multiTableObj.get("players");
                if (multipPlayersObject != null) {
                    for (HashMap<String, Object> playerObject : multipPlayersObject) {
                        Integer playerID = (Integer) playerObject.get("playerID");
                        Integer rating = (Integer) playerObject.get("rating");
                        // The player's values map is passed on raw, with no conversion here.
                        HashMap<String, Object> values = (HashMap<String, Object>) playerObject.get("values");
                        LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer playerMultiPlaye = new LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer(playerID, rating, values);
                        multiPlayers.put(String.valueOf(playerID), playerMultiPlaye);
                    }
                }
                if (multiTableObj != null) {

                    // maximumRating of the multi table must be an Integer when present; when
                    // absent it is null.
                    Integer maximumRating = (Integer) multiTableObj.get("maximumRating");
                    lineupsStatsTableMulti = new LiveMatchOld.LiveMatchLineUpsStatsTableMulti(groups, multiPlayers, maximumRating);
                }
            }
            // The single stats table is optional; when absent the model still gets a table with
            // empty columns, empty players and a maximum rating of 0.
            HashMap<String, Object> lineupsStatsTableObject = (HashMap<String, Object>) rootFeedObject.get("lineupsStatsTable");
            ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> preColumns = new ArrayList<>();
            ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns = new ArrayList<>();
            ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> players = new ArrayList<>();
            Integer maximumRating = 0;
            if (lineupsStatsTableObject != null) {
                ArrayList<HashMap<String, Object>> preColumnsObject = (ArrayList<HashMap<String, Object>>) lineupsStatsTableObject.get("columns");
                for (HashMap<String, Object> pco : preColumnsObject) {
                    String columnTitle = (String) pco.get("title");
                    String columnType = (String) pco.get("type");
                    Boolean higherIsBetter = (Boolean) pco.get("higherIsBetter");
                    String columnDescription = null;
                    if (pco.containsKey("description"))
                        columnDescription = (String) pco.get("description");

                    preColumns.add(new LiveMatchOld.LiveMatchLineUpsStatsTableColumn(columnTitle, columnType, higherIsBetter, columnDescription, true));
                }

                // Only columnsFull fills the columns list passed on to the table; without it that
                // list stays empty.
                if (lineupsStatsTableObject.containsKey("columnsFull")) {

                    ArrayList<HashMap<String, Object>> columnsObject = (ArrayList<HashMap<String, Object>>) lineupsStatsTableObject.get("columnsFull");
                    for (HashMap<String, Object> co : columnsObject) {
                        String columnTitle = (String) co.get("title");
                        String columnType = (String) co.get("type");
                        Boolean higherIsBetter = (Boolean) co.get("higherIsBetter");
                        String columnDescription = null;
                        if(co.containsKey("description"))
                             columnDescription = (String) co.get("description");
                        // eg Atrightted -> Attempted
                        if (null != columnDescription) {
                            // A description that arrives as "Atrightted" is restored to
                            // "Attempted", but only in full-column descriptions.
                            columnDescription = columnDescription.replace("Atrightted", "Attempted");
                        }
                        Boolean isDefault = (Boolean) co.get("isDefault");
                        columns.add(new LiveMatchOld.LiveMatchLineUpsStatsTableColumn(columnTitle, columnType, higherIsBetter, columnDescription, isDefault));
                    }
                }

                ArrayList<HashMap<String, Object>> playersObject = (ArrayList<HashMap<String, Object>>) lineupsStatsTableObject.get("players");
                for (HashMap<String, Object> po : playersObject) {
                    // playerID and rating are kept as Integer objects and may be null when absent.
                    Integer playerId = (Integer) po.get("playerID");
                    Integer rating = (Integer) po.get("rating");
                    ArrayList<Object> preValues = (ArrayList<Object>) po.get("values");

                    ArrayList<Object> valuesFull = null;
                    // valuesFull stays null when the player has no such key; the values list is
                    // taken as sent.
                    if (po.containsKey("valuesFull")) {
                        valuesFull = (ArrayList<Object>) po.get("valuesFull");
                    }
                    players.add(new LiveMatchOld.LiveMatchLineUpsStatsTablePlayer(playerId, preValues, valuesFull, rating));
                }
                // Inside a present table, a missing maximumRating gives null instead of the
                // default 0.
                maximumRating = (Integer) lineupsStatsTableObject.get("maximumRating");
            }

            LiveMatchOld.LiveMatchLineUpsStatsTable lineupsStatsTable =
                    new LiveMatchOld.LiveMatchLineUpsStatsTable(columns, players, maximumRating);
            SparseArray<LiveMatchOld.LiveMatchTeamPlayer> statsPlayers;
            Integer homeTeamID = 0;
            Integer awayTeamID = 0;

            // players is required: a missing list throws on iteration and the match is dropped.
            // The loop also settles the two team IDs that the action timeline uses later.
            ArrayList<HashMap<String, Object>> playersObject = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("players");

            statsPlayers = new SparseArray<>();
            for (HashMap<String, Object> po : playersObject) {
                String firstName = (String) po.get("firstName");
                String lastName = (String) po.get("lastName");
                // playerNumber may be a number or a string with spaces: " 7 " trims to 7. A
                // missing value becomes "null" and fails to parse, dropping the match.
                Integer playerNumber = new Integer(String.valueOf(po.get("playerNumber")).trim());
                Integer playerID = (Integer) po.get("playerID");
                Integer teamID = (Integer) po.get("teamID");
                Integer rating = (Integer) po.get("rating");
                String positionPrimary = (String) po.get("positionPrimary");
                String knownName = null;
                if(po.containsKey("knownName"))
                    knownName = (String) po.get("knownName");

                // The first player's team becomes home, and any player on another team sets away.
                // Example: teams 10, 10, 20, 10 give home 10 and away 20. With three teams, 10,
                // 20, 30, the last different one seen, 30, ends up as away, so feed order decides
                // the result.
                if ((0 == homeTeamID) || homeTeamID.equals(teamID)) {
                    homeTeamID = teamID;
                } else {
                    awayTeamID = teamID;
                }

                // The SparseArray is keyed by playerID; a repeated ID replaces the earlier player.
                statsPlayers.put(playerID, new LiveMatchOld.LiveMatchTeamPlayer(firstName, lastName, knownName, playerNumber, playerID, positionPrimary, teamID, rating));
            }


            // matchTrend and statsTable are optional; when present, their tableData must be a
            // list, and each row goes through SMFeedItemParse.createFeedItem with null results
            // left out.
            HashMap<String, Object> matchTrendObject = (HashMap<String, Object>) rootFeedObject.get("matchTrend");
            ArrayList<VisualStatStyles.BaseFeedItem> matchTrends = new ArrayList<>();
            if (matchTrendObject != null) {
                ArrayList<HashMap<String, Object>> tableData =
                        (ArrayList<HashMap<String, Object>>) matchTrendObject.get("tableData");
                for (HashMap<String, Object> td : tableData) {
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(td);
                    if (feedItem != null)
                        matchTrends.add(feedItem);
                }
            }

            HashMap<String, Object> statsTableObject = (HashMap<String, Object>) rootFeedObject.get("statsTable");
            ArrayList<VisualStatStyles.BaseFeedItem> stats = new ArrayList<>();
            if (statsTableObject != null) {
                ArrayList<HashMap<String, Object>> tableData =
                        (ArrayList<HashMap<String, Object>>) statsTableObject.get("tableData");
                for (HashMap<String, Object> td : tableData) {
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(td);
                    if (feedItem != null)
                        stats.add(feedItem);
                }
            }

            // matchClock is required. parseInt on the string form accepts an Integer or numeric
            // text; parseBoolean gives true only for "true" in any case, so a missing or other
            // value gives false.
            HashMap<String, Object> matchClockObject = (HashMap<String, Object>) rootFeedObject.get("matchClock");
            Integer currentPeriod = Integer.parseInt("" + matchClockObject.get("currentPeriod"));
            Integer secondsElapsedInCurrentPeriod = Integer.parseInt("" + matchClockObject.get("secondsElapsedInCurrentPeriod"));
            Boolean currentPeriodIsComplete = Boolean.parseBoolean("" + matchClockObject.get("currentPeriodIsComplete"));

            LiveMatchOld.LiveMatchMatchClock matchClock = new LiveMatchOld.LiveMatchMatchClock(currentPeriod, secondsElapsedInCurrentPeriod, currentPeriodIsComplete);


            // The line-ups field is optional, but when present its headers and players lists are
            // both required.
            HashMap<String, Object> lineupsObject = (HashMap<String, Object>) rootFeedObject.get("lineupsField");

            LiveMatchOld.LiveMatchLineUpsField field = null;
            if (lineupsObject != null) {
                ArrayList<HashMap<String, Object>> headersObject =
                        (ArrayList<HashMap<String, Object>>) lineupsObject.get("headers");
                ArrayList<LiveMatchOld.LiveMatchLineUpsFieldHeader> headers = new ArrayList<>();
                for (HashMap<String, Object> ho : headersObject) {
                    ArrayList<Double> position = (ArrayList<Double>) ho.get("position");
                    String title = (String) ho.get("title");
                    headers.add(new LiveMatchOld.LiveMatchLineUpsFieldHeader(position, title));
                }

                ArrayList<HashMap<String, Object>> playersFullObject =
                        (ArrayList<HashMap<String, Object>>) lineupsObject.get("players");
                ArrayList<LiveMatchOld.LiveMatchLineUpsFieldPlayer> playersFull = new ArrayList<>();
                for (HashMap<String, Object> hmo : playersFullObject) {

                    Integer playerID = null;
                    // playerID may be absent, leaving null, or arrive as a number or numeric text.
                    if (hmo.get("playerID") != null)
                        playerID = Integer.parseInt("" + hmo.get("playerID"));
                    Boolean onField = (Boolean) hmo.get("onField");
                    ArrayList<Double> position = (ArrayList<Double>) hmo.get("position");
                    ArrayList<LiveMatchOld.LineUpsFlag> flags = null;
                    if (hmo.containsKey("flags")) {
                        ArrayList<HashMap<String, Object>> lineUpsFlagsObject =
                                (ArrayList<HashMap<String, Object>>) hmo.get("flags");
                        flags = new ArrayList<>();
                        for (HashMap<String, Object> lufo : lineUpsFlagsObject) {
                            // z is unboxed, so each flag must have one; isSubstitution defaults to
                            // false when absent.
                            int z = (Integer) lufo.get("z");
                            String image = (String) lufo.get("image");
                            ArrayList<Double> flagPosition = (ArrayList<Double>) lufo.get("position");
                            boolean isSubstitution = false;
                            if (lufo.containsKey("isSubstitution"))
                                isSubstitution = (boolean) lufo.get("isSubstitution");
                            flags.add(new LiveMatchOld.LineUpsFlag(z, image, flagPosition, isSubstitution));
                        }
                    }
                    playersFull.add(new LiveMatchOld.LiveMatchLineUpsFieldPlayer(playerID, onField, position, flags));
                }
                field = new LiveMatchOld.LiveMatchLineUpsField(headers, playersFull);
            }

            // actionTimeline itself is required: containsKey on a missing object throws and drops
            // the match. Its periods and drives are each optional and stay null when absent.
            HashMap<String, Object> actionTimelineObject = (HashMap<String, Object>) rootFeedObject.get("actionTimeline");
            ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriod> periods = null;
            if (actionTimelineObject.containsKey("periods")) {
                periods = new ArrayList<>();
                ArrayList<HashMap<String, Object>> periodsObject =
                        (ArrayList<HashMap<String, Object>>) actionTimelineObject.get("periods");
                // Each period is handled on its own; its events are collected first and its length
                // is read afterwards.
                for (HashMap<String, Object> po : periodsObject) {
                    ArrayList<HashMap<String, Object>> preEventsObject = (ArrayList<HashMap<String, Object>>) po.get("events");

                    ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriodEvent> preEvents = new ArrayList<>();
                    if (preEventsObject != null) {
                        for (HashMap<String, Object> peo : preEventsObject) {
                            Integer seconds = 0;
                            try {
                                // A non-numeric seconds value is logged, and the break ends
                                // reading this period's events; events before it are kept and the
                                // period is still added below.
                                seconds = Integer.parseInt("" + peo.get("seconds"));
                            } catch (NumberFormatException nfe) {
                                Timber.e(nfe, "Wrong seconds=[" + peo.get("seconds") + "]");
                                break;
                            }
                            // commentary is required for each event. Its teamID is a fallback that
                            // is replaced below whenever the scrubber carries isHomeTeam.
                            HashMap<String, Object> commentaryObject = (HashMap<String, Object>) peo.get("commentary");
                            String subText = (String) commentaryObject.get("subText");
                            String text = (String) commentaryObject.get("text");
                            String image = (String) commentaryObject.get("image");

                            HashMap<String, Object> scrubberObject = (HashMap<String, Object>) peo.get("scrubber");
                            Integer teamID = null;
                            if (commentaryObject.get("teamID") != null)
                                teamID = Integer.parseInt("" + commentaryObject.get("teamID"));

                            Boolean scrubberIsHomeTeam = false;
                            String scrubberImage = "";
                            if (scrubberObject != null) {
                                // Under flip the scrubber side is inverted, then mapped to the
                                // home or away team ID found from the players list above, which is
                                // why players are parsed before the timeline. Example: home 10,
                                // away 20, isHomeTeam true with flip on gives false and teamID 20.
                                Boolean isHomeTeam = (Boolean) scrubberObject.get("isHomeTeam");
                                if (flipHomeAway && isHomeTeam != null)
                                    isHomeTeam = !isHomeTeam;

                                if (isHomeTeam != null) {
                                    scrubberIsHomeTeam = isHomeTeam;
                                    teamID = isHomeTeam ? homeTeamID : awayTeamID;
                                }
                                scrubberImage = (String) scrubberObject.get("image");
                            }
                            Integer playerID = null;
                            // playerID on the commentary is optional and may be a number or
                            // numeric text.
                            if (commentaryObject.get("playerID") != null)
                                playerID = Integer.parseInt("" + commentaryObject.get("playerID"));

                            LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary commentary =
                                    new LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary(subText, text, image, teamID, playerID, scrubberImage, scrubberIsHomeTeam);

                            // scoreChange defaults to 0 and is negated under flip, so 3 becomes -3
                            // and its sign follows the swapped sides.
                            Integer scoreChange = 0;
                            if (peo.get("scoreChange") != null)
                                scoreChange = Integer.parseInt("" + peo.get("scoreChange"));
                            if(flipHomeAway){
                                scoreChange = -scoreChange;
                            }

                            // eventID may be Integer or Long; a Long is narrowed with intValue,
                            // and absence or any other type gives -1. The value matches keys in
                            // the events SparseArray built below.
                            Object eventIDObject = null;
                            if(peo.containsKey("eventID")) eventIDObject = peo.get("eventID");
                            int eventID = -1;
                            if (eventIDObject != null) {
                                if (eventIDObject instanceof Integer) eventID = (Integer) eventIDObject;
                                else if (eventIDObject instanceof Long) eventID = ((Long)eventIDObject).intValue();
                            }

                            preEvents.add(new LiveMatchOld.LiveMatchActionTimeLinePeriodEvent(seconds, commentary, scoreChange, eventID));
                        }
                    }
                    // A period whose length or proportionalLength is missing or non-numeric is
                    // logged and left out, together with the events read for it; other periods
                    // still parse.
                    try {
                        Integer length = Integer.parseInt("" + po.get("length"));
                        Double proportionalLength = Double.parseDouble("" + po.get("proportionalLength"));
                        periods.add(new LiveMatchOld.LiveMatchActionTimeLinePeriod(preEvents, length, proportionalLength));
                    } catch (Exception e) {
                        Timber.e(e, "Wrong data");
                    }
                }
            }

            ArrayList<LiveMatchOld.LiveMatchActionTimeLineDrive> drives = null;

            if (actionTimelineObject.containsKey("drives")) {
                drives = new ArrayList<>();
                ArrayList<HashMap<String, Object>> drivesObject = (ArrayList<HashMap<String, Object>>) actionTimelineObject.get("drives");
                if (drivesObject != null) {
                    for (HashMap<String, Object> rawDrive : drivesObject) {
                        // teamID is unboxed, so each drive needs an Integer one, and each drive
                        // event needs an Integer playID and commentary teamID.
                        int teamID = (int) rawDrive.get("teamID");
                        String outcome = (String) rawDrive.get("outcome");
                        String details = (String) rawDrive.get("details");
                        String subDetails = (String) rawDrive.get("subDetails");

                        List<LiveMatchOld.LiveMatchActionTimeLineDriveEvent> driveEvents = new ArrayList<>();
                        List<HashMap<String, Object>> events = (ArrayList<HashMap<String, Object>>) rawDrive.get("events");
                        if (events != null) {
                            for (HashMap<String, Object> e : events) {
                                int playID = (int) e.get("playID");
                                HashMap<String, Object> commentary = (HashMap<String, Object>) e.get("commentary");
                                int commentaryTeamID = (int) commentary.get("teamID");
                                String commentaryText = (String) commentary.get("secondaryText");
                                String commentarySubText = (String) commentary.get("headerText");
                                String commentaryHeaderText = (String) commentary.get("text");
                                String commentaryImage = (String) commentary.get("image");

                                // Each event is inserted at index 0, so the list ends up in
                                // reverse feed order, and drives below are stored the same way.
                                // Example: feed events A, B, C are stored as C, B, A.
                                driveEvents.add(0, new LiveMatchOld.LiveMatchActionTimeLineDriveEvent(playID,
                                        new LiveMatchOld.LiveMatchActionTimeLineDriveEventCommentary(commentaryTeamID, commentaryText, commentarySubText, commentaryHeaderText, commentaryImage)));
                            }
                        }
                        drives.add(0, new LiveMatchOld.LiveMatchActionTimeLineDrive(driveEvents, teamID, outcome, details, subDetails));
                    }
                }
            }

            // Events are keyed by eventID in a SparseArray; events without an ID all share key -1,
            // and only the last of them stays.
            SparseArray<LiveMatchOld.Event> events = new SparseArray<>();

            if (rootFeedObject.containsKey("events")) {
                ArrayList<HashMap<String, Object>> eventsObject = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("events");
                for (HashMap<String, Object> event : eventsObject) {

                    Object eventIDObject = event.get("eventID");
                    int eventID = -1;
                    if (eventIDObject != null) {
                        if (eventIDObject instanceof Integer) eventID = (Integer) eventIDObject;
                        else if (eventIDObject instanceof Long) eventID = ((Long)eventIDObject).intValue();
                    }
                    String time = (String) event.get("time");
                    String text = (String) event.get("text");
                    String subText = (String) event.get("subText");
                    int teamID = -1;
                    Object teamIDObject = event.get("teamID");
                    // teamID stays -1 when absent; when present it must be an Integer.
                    if(teamIDObject != null)
                        teamID = (int) teamIDObject;

                    HashMap<String, Object> goalMapObject = (HashMap<String, Object>) event.get("goalMap");
                    // goalMap is required in each event, and shotReplay must be a list whose
                    // entries each carry an Integer playerID.
                    ArrayList<Double> goalMapPos = (ArrayList<Double>) goalMapObject.get("position");
                    String goalMapImage = (String) goalMapObject.get("image");
                    LiveMatchOld.Event.GoalMap goalMap = new LiveMatchOld.Event.GoalMap(goalMapImage, goalMapPos);

                    ArrayList<HashMap<String, Object>> shotReplaysObject = (ArrayList<HashMap<String, Object>>) event.get("shotReplay");
                    ArrayList<LiveMatchOld.Event.ShotReplay> shotReplays = new ArrayList<>();
                    for (HashMap<String, Object> ho : shotReplaysObject) {
                        int playerID = (int) ho.get("playerID");
                        String playerName = (String) ho.get("playerName");
                        String line = (String) ho.get("line");
                        String dotColor = (String) ho.get("dotColor");
                        ArrayList<Double> startPosition = (ArrayList<Double>) ho.get("startPosition");
                        ArrayList<Double> endPosition = (ArrayList<Double>) ho.get("endPosition");

                        shotReplays.add(new LiveMatchOld.Event.ShotReplay(playerID, playerName, line, dotColor, startPosition, endPosition));
                    }
                    LiveMatchOld.Event res = new LiveMatchOld.Event(eventID, time, text, subText, teamID, shotReplays, goalMap);
                    // The key comes from getEventId on the built event, so the map key and the
                    // stored ID agree.
                    events.put(res.getEventId(), res);
                }
            }

            LiveMatchOld.ActionField actionField = null;
            // actionField is optional; when present, its key list is required and shots are
            // optional.
            if (rootFeedObject.containsKey("actionField")) {
                HashMap<String, Object> actionFieldObject = (HashMap<String, Object>) rootFeedObject.get("actionField");
                ArrayList<LiveMatchOld.ActionField.Key> keys = new ArrayList<>();
                ArrayList<HashMap<String, Object>> keysObject = (ArrayList<HashMap<String, Object>>) actionFieldObject.get("key");
                for (HashMap<String, Object> ko : keysObject) {
                    String title = (String) ko.get("title");
                    String image = (String) ko.get("image");
                    LiveMatchOld.ActionField.Key key = new LiveMatchOld.ActionField.Key(title, image);
                    keys.add(key);
                }

                ArrayList<LiveMatchOld.ActionField.Shot> shots = new ArrayList<>();
                ArrayList<HashMap<String, Object>> shotObject = (ArrayList<HashMap<String, Object>>) actionFieldObject.get("shots");
                if (!Utils.isEmpty(shotObject)) {
                    for (HashMap<String, Object> so : shotObject) {
                        ArrayList<Double> position = (ArrayList<Double>) so.get("position");
                        // playerID and z are unboxed, so each shot needs both. eventID follows the
                        // same Integer, Long or -1 rule as timeline events, which lets a shot be
                        // matched to an entry in the events map.
                        int playerID = (int) so.get("playerID");
                        Object eIID = so.get("eventID");
                        int eventID = -1;
                        if (eIID != null) {
                            if (eIID instanceof Integer) eventID = (Integer) eIID;
                            else if (eIID instanceof Long) eventID = ((Long)eIID).intValue();
                        }
                        int z = (int) so.get("z");
                        String image = (String) so.get("image");
                        String dotColor = (String) so.get("dotColor");
                        String style = (String) so.get("style");
                        shots.add(new LiveMatchOld.ActionField.Shot(position, playerID, eventID, image, dotColor, style, z));
                    }


                    // Shots are sorted by ascending z, so z values 3, 1, 2 become 1, 2, 3;
                    // Collections.sort is stable, so shots with equal z keep feed order.
                    Collections.sort(shots, new Comparator<LiveMatchOld.ActionField.Shot>() {
                        @Override
                        public int compare(LiveMatchOld.ActionField.Shot lhs, LiveMatchOld.ActionField.Shot rhs) {
                            return (lhs.getZ() > rhs.getZ()) ? 1 : (lhs.getZ() == rhs.getZ()) ? 0 : -1;
                        }
                    });
                }

                // With no shots, the field still carries its keys and an empty shot list.
                actionField = new LiveMatchOld.ActionField(keys, shots);
            }

            HashMap<String, Object> lineupsFieldObject = (HashMap<String, Object>) rootFeedObject.get("lineupsField");

            ArrayList<LiveMatchOld.SMLineUpsFieldHeader> lufHeaders = null;

            if (lineupsFieldObject != null) {
                ArrayList<HashMap<String, Object>> lufPlayersObject = (ArrayList<HashMap<String, Object>>) lineupsFieldObject.get("players");
                ArrayList<LiveMatchOld.SMLineUpsFieldPlayer> preLufPlayers = new ArrayList<>();
                for (HashMap<String, Object> playerObject : lufPlayersObject) {
                    String colour = (String) playerObject.get("colour");
                    Integer playerID = (Integer) playerObject.get("playerID");
                    String positionLabel = (String) playerObject.get("positionLabel");
                    ArrayList<Double> position = (ArrayList<Double>) playerObject.get("position");
                    Boolean onField = (Boolean) playerObject.get("onField");
                    if(onField == null)
                        onField = false;

                    ArrayList<HashMap<String, Object>> flags = (ArrayList<HashMap<String, Object>>) playerObject.get("flags");
                    ArrayList<LiveMatchOld.SMLineUpsFieldPlayerFlag> preFlags = new ArrayList<>();
                    if (flags != null) {
                        for (HashMap<String, Object> ho : flags) {
                            String flagImage = (String) ho.get("image");
                            ArrayList<Double> flagPosition = (ArrayList<Double>) ho.get("position");
                            if (!Utils.isEmpty(flagPosition)) {
                                ArrayList<Double> flagPositionTemp = new ArrayList<>();
                                for (Object p : flagPosition) {
                                    flagPositionTemp.add(Double.parseDouble("" + p));
                                }

                                preFlags.add(new LiveMatchOld.SMLineUpsFieldPlayerFlag(flagImage, flagPositionTemp));
                            }
                        }
                    }
                    preLufPlayers.add(new LiveMatchOld.SMLineUpsFieldPlayer(colour, playerID, positionLabel, position, onField, preFlags));
                }

                ArrayList<HashMap<String, Object>> headersObject = (ArrayList<HashMap<String, Object>>) lineupsFieldObject.get("headers");
                lufHeaders = new ArrayList<>();
                for (HashMap<String, Object> headerObject : headersObject) {
                    String title = (String) headerObject.get("title");
                    ArrayList<Double> position = (ArrayList<Double>) headerObject.get("position");
                    lufHeaders.add(new LiveMatchOld.SMLineUpsFieldHeader(title, position));
                }
            }

            HashMap<String, Object> lineupListObject = null;
            ArrayList<LiveMatchOld.SMLineUpsListOnFieldItem> lufPlayersOnField = null;
            ArrayList<String> lufPlayersSubstituteHome = null;
            ArrayList<String> lufPlayersSubstituteAway = null;

            // lineupsList is optional; when present, both players.onField and players.substitute
            // are required.
            if (rootFeedObject.containsKey("lineupsList")) {
                lineupListObject = (HashMap<String, Object>) rootFeedObject.get("lineupsList");
                HashMap<String, Object> lineupPlayers = (HashMap<String, Object>) lineupListObject.get("players");
                ArrayList<HashMap<String, Object>> onFieldObject = (ArrayList<HashMap<String, Object>>) lineupPlayers.get("onField");
                lufPlayersOnField = new ArrayList<>();
                HashMap<String, Object> homePlayer = null, awayPlayer = null;
                for (HashMap<String, Object> hp : onFieldObject) {
                    // Under flip, the feed's away player fills the home slot and the home player
                    // fills the away slot. A row missing either side is left out.
                    homePlayer = (HashMap<String, Object>) hp.get(flipHomeAway ? "awayPlayer" : "homePlayer");
                    awayPlayer = (HashMap<String, Object>) hp.get(flipHomeAway ? "homePlayer" : "awayPlayer");
                    if (homePlayer != null && awayPlayer != null) {
                        lufPlayersOnField.add(new LiveMatchOld.SMLineUpsListOnFieldItem((Integer) homePlayer.get("playerID"), (String) homePlayer.get("statValue"), (Integer) awayPlayer.get("playerID"), (String) awayPlayer.get("statValue"), (String) hp.get("statTitle"), (String) hp.get("positionColor"), (String) hp.get("positionLabel")));
                    }
                }
                HashMap<String, Object> substitute = (HashMap<String, Object>) lineupPlayers.get("substitute");
                // The substitute lists trade places the same way under flip.
                lufPlayersSubstituteHome = (ArrayList<String>) substitute.get(flipHomeAway ? "awayPlayers" : "homePlayers");
                lufPlayersSubstituteAway = (ArrayList<String>) substitute.get(flipHomeAway ? "homePlayers" : "awayPlayers");
            }

            // recap is optional and stays null when absent. Each raw map is written back to JSON
            // text so it can go through the LoganSquare-based parseNewsDisplayItemJsonObject, and
            // an entry that fails there adds null.
            ArrayList<NewsDisplayItem> recaps = null;
            if (rootFeedObject.containsKey("recap")) {

                ArrayList<HashMap<String, Object>> newsRawData = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("recap");
                recaps = new ArrayList<>(newsRawData.size());
                for (HashMap<String, Object> newsItemRawData : newsRawData) {
                    recaps.add(parseNewsDisplayItemJsonObject(mapper.writeValueAsString(newsItemRawData)));
                }
            }
            List<VisualStatStyles.OddsMatchSlip> oddsItems = null;
            // oddsItems is used only when it is a list; any other type leaves it null. Each
            // entry's oddsItem and after values go to SMFeedItemParse.parseOddsMatchSlip, and null
            // results are dropped.
            if (rootFeedObject.containsKey("oddsItems")) {
                if (rootFeedObject.get("oddsItems") instanceof ArrayList) {
                    ArrayList<HashMap<String, Object>> odds = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("oddsItems");
                    oddsItems = new ArrayList<VisualStatStyles.OddsMatchSlip>(odds.size());
                    for (int i = 0; i < odds.size(); i++) {
                        HashMap<String, Object> tmp = odds.get(i);
                        VisualStatStyles.OddsMatchSlip oms = SMFeedItemParse.parseOddsMatchSlip((HashMap<String, Object>) tmp.get("oddsItem"), (String) tmp.get("after"));
                        if (null != oms)
                            oddsItems.add(oms);
                    }
                }
            }
            // The root maximumRating is required; a missing value becomes "null", fails to parse
            // and drops the match.
            Integer currentMaximumRating = Integer.parseInt("" + rootFeedObject.get("maximumRating"));
            liveMatch = new LiveMatchOld(matchId, scores, lineupsStatsTable, lineupsStatsTableMulti, statsPlayers, stats,
                    matchClock, field, periods, drives, matchTrends, currentMaximumRating, actionField, events, recaps, oddsItems);
            // The line-up list parts are set after construction and stay null when lineupsList is
            // absent.
            liveMatch.setLineUpsListOnFieldItems(lufPlayersOnField);
            liveMatch.setLineUpsListSubstituteAway(lufPlayersSubstituteAway);
            liveMatch.setLineUpsListSubstituteHome(lufPlayersSubstituteHome);

        } catch (Exception e) {
            // Any failure above discards all sections; the result is null, and the log names the
            // match ID if it was read.
            liveMatch = null;
            Timber.e(e, "Can't parseLiveMatchOld LiveMatchOld " + matchId);
        }

        return liveMatch;
    }

    /**
     * Builds the pre-match model: preview items, weather, players, line-up field, history, KPIs,
     * head-to-head and recaps. preview with its tableData and the players list are required. A
     * faulty line-up field gives an empty field, and history, kpis or headToHead of the wrong type
     * give empty parts; other failures log and return null.
     */
    public static PreviewMatchOld parsePreviewMatchOld(String data) {
        if (TextUtils.isEmpty(data))
            return null;
        PreviewMatchOld previewMatch = null;
        try {
            boolean flipHomeAway = SMApplicationCore.getInstance().isFlipHomeAwayTeams();

            String updatedData = data;
            // Same three-pass left/right swap as in parseLiveMatchOld, over the whole raw text; no
            // home/away fields are swapped by name in this method.
            if(flipHomeAway){
                updatedData = data.replace("left","ztemp");
                updatedData = updatedData.replace("right","left");
                updatedData = updatedData.replace("ztemp","right");
            }

            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(updatedData, HashMap.class);

            ArrayList<VisualStatStyles.BaseFeedItem> preview = new ArrayList<>();
            HashMap<String, Object> tableVO =
                    (HashMap<String, Object>) rootFeedObject.get("preview");
            // preview and its tableData are required; a missing one drops the whole preview.
            ArrayList<HashMap<String, Object>> tableData =
                    (ArrayList<HashMap<String, Object>>) tableVO.get("tableData");
            for (HashMap<String, Object> td : tableData) {
                VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(td);
                if (feedItem != null)
                    preview.add(feedItem);
            }

            // When no preview item parses, a "Preview" section header and a fixed note are added
            // instead, so the list is never empty.
            if(preview.size() == 0) {
                preview.add(new VisualStatStyles.SectionHeader("Preview", false));
                preview.add(new VisualStatStyles.TextBlock("A match preview will be available closer to the match start date."));
            }
            //Get Weather
            LiveMatchOld.LiveMatchWeather weather =
                    new LiveMatchOld.LiveMatchWeather("", "", "");

            // Weather is read from inside the preview object, not from the root; when absent, the
            // empty-string weather above is kept.
            HashMap<String, Object> weatherMap =
                    (HashMap<String, Object>) tableVO.get("weather");


            if (weatherMap != null) {
                String imageURL = (String) weatherMap.get("image");
                String imageText = (String) weatherMap.get("text");
                String imageVersion = (String) weatherMap.get("imageVersion");

                weather = new LiveMatchOld.LiveMatchWeather(imageURL, imageText, imageVersion);
                System.out.println("WEATHER IS PARSED");
            }else System.out.println("WEATHER IUS NULL");

            // recap is optional; absent or empty gives an empty list rather than null, and entries
            // that fail to parse add null.
            ArrayList<HashMap<String, Object>> newsRawData = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("recap");
            ArrayList<NewsDisplayItem> recaps = new ArrayList<>();
            if (!Utils.isEmpty(newsRawData)) {
                recaps = new ArrayList<>(newsRawData.size());
                for (HashMap<String, Object> newsItemRawData : newsRawData) {
                    recaps.add(parseNewsDisplayItemJsonObject(mapper.writeValueAsString(newsItemRawData)));
                }
            }

            SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players;

            ArrayList<HashMap<String, Object>> playersObject = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("players");
            players = new SparseArray<>();

            for (HashMap<String, Object> po : playersObject) {
                String firstName = (String) po.get("firstName");
                String lastName = (String) po.get("lastName");
                // Here playerNumber must already be an Integer; a string number throws and drops
                // the preview.
                Integer playerNumber = (Integer) po.get("playerNumber");
                Integer playerID = (Integer) po.get("playerID");
                Integer teamID = (Integer) po.get("teamID");
                Integer rating = (Integer) po.get("rating");
                String positionPrimary = (String) po.get("positionPrimary");
                String knownName = null;
                if(po.containsKey("knownName"))
                    knownName = (String) po.get("knownName");
                // Players are keyed by playerID; a repeated ID keeps the last one.
                players.put(playerID, new LiveMatchOld.LiveMatchTeamPlayer(firstName, lastName, knownName, playerNumber, playerID, positionPrimary, teamID, rating));
            }


            LiveMatchOld.LiveMatchLineUpsField field = null;
            // Any failure in the line-up field, including its absence, gives a field with no
            // headers and no players instead of failing the preview.
            try {
                HashMap<String, Object> lineupsObject = (HashMap<String, Object>) rootFeedObject.get("lineupsField");
                ArrayList<HashMap<String, Object>> headersObject =
                        (ArrayList<HashMap<String, Object>>) lineupsObject.get("headers");
                ArrayList<LiveMatchOld.LiveMatchLineUpsFieldHeader> headers = new ArrayList<>();
                for (HashMap<String, Object> ho : headersObject) {
                    ArrayList<Double> position = (ArrayList<Double>) ho.get("position");
                    String title = (String) ho.get("title");
                    headers.add(new LiveMatchOld.LiveMatchLineUpsFieldHeader(position, title));
                }

                ArrayList<HashMap<String, Object>> playersFullObject =
                        (ArrayList<HashMap<String, Object>>) lineupsObject.get("players");
                ArrayList<LiveMatchOld.LiveMatchLineUpsFieldPlayer> playersFull = new ArrayList<>();
                for (HashMap<String, Object> hmo : playersFullObject) {

                    // playerID must be an Integer here; any failure in this loop falls to the
                    // empty-field catch below.
                    Integer playerID = (Integer) hmo.get("playerID");
                    Boolean onField = (Boolean) hmo.get("onField");
                    ArrayList<Double> position = (ArrayList<Double>) hmo.get("position");
                    ArrayList<LiveMatchOld.LineUpsFlag> flags = null;
                    if (hmo.containsKey("flags")) {
                        ArrayList<HashMap<String, Object>> lineUpsFlagsObject =
                                (ArrayList<HashMap<String, Object>>) hmo.get("flags");
                        flags = new ArrayList<>();
                        for (HashMap<String, Object> lufo : lineUpsFlagsObject) {
                            int z = (Integer) lufo.get("z");
                            String image = (String) lufo.get("image");
                            ArrayList<Double> flagPosition = (ArrayList<Double>) lufo.get("position");
                            boolean isSubstitution = false;
                            if (lufo.containsKey("isSubstitution"))
                                isSubstitution = (boolean) lufo.get("isSubstitution");
                            flags.add(new LiveMatchOld.LineUpsFlag(z, image, flagPosition, isSubstitution));
                        }
                    }
                    playersFull.add(new LiveMatchOld.LiveMatchLineUpsFieldPlayer(playerID, onField, position, flags));
                }
                field = new LiveMatchOld.LiveMatchLineUpsField(headers, playersFull);
            } catch (Exception e) {
                field = new LiveMatchOld.LiveMatchLineUpsField(new ArrayList<LiveMatchOld.LiveMatchLineUpsFieldHeader>(), new ArrayList<LiveMatchOld.LiveMatchLineUpsFieldPlayer>());
            }

            ArrayList<VisualStatStyles.BaseFeedItem> history = new ArrayList<>();
            HashMap<String, Object> historyMap = null;
            // A history value that is not an object is logged and treated as empty; a missing
            // history or missing tableData gives no items.
            try {
                historyMap = (HashMap<String, Object>) rootFeedObject.get("history");
            } catch (ClassCastException cce) {
                Timber.e(cce, "");
                historyMap = new HashMap<>();
            }
            if(historyMap != null) {
                ArrayList<HashMap<String, Object>> historyTableData = (ArrayList<HashMap<String, Object>>) historyMap.get("tableData");
                if (historyTableData != null) {
                    for (HashMap<String, Object> td : historyTableData) {
                        VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(td);
                        if (feedItem != null)
                            history.add(feedItem);
                    }
                }
            }
            HashMap<String, ArrayList<KpiRow>> kpiRows = new HashMap<>();
            ArrayList<HashMap<String, Object>> kpiData = null;
            try {
                kpiData = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("kpis");
            } catch (ClassCastException cce) {
                // kpis that are not a list are skipped
            }
            if (kpiData != null) {
                for (HashMap<String, Object> kpis : kpiData) {

                    // teamID is turned into its text form as the map key, so 12 becomes "12", and
                    // a missing teamID gives the key "null". Entries without a data list are
                    // skipped, and a repeated team replaces the earlier rows.
                    String teamID = String.valueOf(kpis.get("teamID"));
                    ArrayList<HashMap<String, Object>> kpiRowsData = (ArrayList<HashMap<String, Object>>) kpis.get("data");
                    if (kpiRowsData == null)
                        continue;
                    ArrayList<KpiRow> kpiRow = new ArrayList<>();
                    for (HashMap<String, Object> kpiDataRow : kpiRowsData) {
                        // number and text are passed to KpiRow as raw values without casting.
                        kpiRow.add(new KpiRow(kpiDataRow.get("number"), kpiDataRow.get("text")));
                    }
                    kpiRows.put(teamID, kpiRow);
                }
            }

            ArrayList<VisualStatStyles.BaseFeedItem> h2h = new ArrayList<>();
            HashMap<String, Object> h2hMap = null;
            try {
                // headToHead follows the same rules as history: wrong type is logged and treated
                // as empty, missing gives no items.
                h2hMap = (HashMap<String, Object>) rootFeedObject.get("headToHead");
            } catch (ClassCastException cce) {
                Timber.e(cce, "");
                h2hMap = new HashMap<>();
            }
            if(h2hMap != null) {
                ArrayList<HashMap<String, Object>> h2hTableData = (ArrayList<HashMap<String, Object>>) h2hMap.get("tableData");
                if (h2hTableData != null) {
                    for (HashMap<String, Object> td : h2hTableData) {
                        VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(td);
                        if (feedItem != null)
                            h2h.add(feedItem);
                    }
                }
            }
            previewMatch = new PreviewMatchOld(weather, field, players, history, preview, h2h, kpiRows, recaps);
        } catch (Exception e) {
            previewMatch = null;
            Timber.e(e, "Can't parsePreviewMatchOld LiveMatchOld");
        }

        return previewMatch;
    }

    /**
     * Builds a player profile from tabs, headers and timeMachine. tabs is required; each tab names
     * a headerID, and headers are stored in a map under the same IDs so a tab's header can be
     * looked up. timeMachine is optional and its errors are absorbed; any other failure logs and
     * returns null.
     */
    public static PlayerProfileDataOld parsePlayerProfileTabData(String data) {
        if (TextUtils.isEmpty(data))
            return null;
        PlayerProfileDataOld playerProfileDataOld = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);
            ArrayList<HashMap<String, Object>> tabsObject =
                    (ArrayList<HashMap<String, Object>>) rootFeedObject.get("tabs");

            ArrayList<PlayerProfileTabData> tabs = new ArrayList<>();
            ArrayList<HashMap<String, Object>> contentObject;
            ArrayList<VisualStatStyles.BaseFeedItem> content;

            // Tabs keep feed order.
            for (HashMap<String, Object> tabObject : tabsObject) {
                String title = (String) tabObject.get("title");
                String headerID = (String) tabObject.get("headerID");
                contentObject = (ArrayList<HashMap<String, Object>>) tabObject.get("content");

                content = new ArrayList<>();
                if (contentObject != null) {
                    for (HashMap<String, Object> line : contentObject) {
                        // One entry is added per content element, in order, exactly as
                        // createFeedItem returns it, null results included.
                        content.add(SMFeedItemParse.createFeedItem(line));
                    }
                }

                tabs.add(new PlayerProfileTabData(title, headerID, content));
            }


            HashMap<String, PlayerProfileHeaderData> headers =
                    new HashMap<>();
            ArrayList<HashMap<String, Object>> headersObject =
                    (ArrayList<HashMap<String, Object>>) rootFeedObject.get("headers");
            if (headersObject != null) {
                for (HashMap<String, Object> headerObject : headersObject) {
                    String headerID = (String) headerObject.get("headerID");
                    String type = (String) headerObject.get("type");
                    String dob = (String) headerObject.get("dob");
                    String dobLabel = (String) headerObject.get("dobLabel");
                    String heightLabel = (String) headerObject.get("heightLabel");
                    String weightLabel = (String) headerObject.get("weightLabel");
                    String positionLabel = (String) headerObject.get("positionLabel");
                    String countryLabel = (String) headerObject.get("countryLabel");

                    String height = (String) headerObject.get("height");
                    String weight = (String) headerObject.get("weight");
                    String position = (String) headerObject.get("position");
                    String country = (String) headerObject.get("country");
                    String countryID = (String) headerObject.get("countryID");

                    PlayerProfileHeaderData data1 = new PlayerProfileHeaderData(headerID, type,
                            dob, dobLabel, heightLabel, weightLabel, positionLabel, countryLabel,
                            height, weight, position, country, countryID);
                    // A repeated headerID keeps the last header.
                    headers.put(headerID, data1);
                }
            }

            ArrayList<PlayerProfileDataOld.HistoryMatchList> timeMachine = null;
            try {
                // If an entry fails midway, the error is logged and timeMachine keeps the lists
                // completed before it; it is null only when the key is absent.
                if (rootFeedObject.containsKey("timeMachine")) {
                    ArrayList<HashMap<String,Object>> timeMachineList = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("timeMachine");
                    timeMachine = new ArrayList<>();
                    for(HashMap<String, Object> hlObject: timeMachineList) {
                        String title = (String) hlObject.get("title");
                        ArrayList<HashMap<String,Object>> matches = (ArrayList<HashMap<String, Object>>) hlObject.get("matches");
                        // A title whose matches list is missing or empty is left out.
                        if(matches != null && matches.size() > 0){
                            ArrayList<PlayerProfileDataOld.HistoryMatch> hm = new ArrayList<>(matches.size());
                            for(HashMap<String,Object> matchObjects: matches){
                                Object mId = matchObjects.get("matchID");
                                long mID;
                                // matchID arrives as Long or Integer depending on its size, and an
                                // Integer is widened to long; rating and opponentTeamID must be
                                // Integers.
                                if(mId instanceof Long)
                                    mID = (long) mId;
                                else
                                    mID = (int) mId;
                                int rating = (int)matchObjects.get("rating");
                                String score = (String)matchObjects.get("score");
                                String utcStartTime = (String)matchObjects.get("utcStartTime");
                                String round = (String)matchObjects.get("round");
                                int opponentTeamID = (int)matchObjects.get("opponentTeamID");
                                String opponentTeamName = (String)matchObjects.get("opponentTeamName");
                                String matchResult = (String)matchObjects.get("matchResult");
                                hm.add(new PlayerProfileDataOld.HistoryMatch(mID, rating, score, utcStartTime, round, opponentTeamID, opponentTeamName, matchResult));
                            }
                            timeMachine.add(new PlayerProfileDataOld.HistoryMatchList(title, hm));
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Error parsing time machine");
            }

            playerProfileDataOld = new PlayerProfileDataOld(tabs, headers, timeMachine);
        } catch (Exception e) {
            playerProfileDataOld = null;
            Timber.e(e, "Can't parsePlayerProfileTabData PlayerProfileDataOld");
        }

        return playerProfileDataOld;
    }

    /**
     * Builds StatsOld from two root maps: "s" describes the stat columns and "p" holds per-player
     * data keyed by player key. "s" is required; "p" may be missing or of another type and then
     * gives no players. The time taken is logged at debug level.
     */
    public static StatsOld parseStats(String data) {
        if (TextUtils.isEmpty(data))
            return null;
        StatsOld stats = null;
        long startTime = SystemClock.elapsedRealtime();
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);
            stats = new StatsOld();

            HashMap<String, Object> format = (HashMap<String, Object>) rootFeedObject.get("s");

            // Each key of "s" becomes one StatFormatItem; the map's own order does not matter
            // because the items are sorted next.
            String[] keys = format.keySet().toArray(new String[0]);
            ArrayList<StatFormatItem> formatItems = new ArrayList<>();
            for (String k : keys) {
                HashMap<String, Object> inner = (HashMap<String, Object>) format.get(k);
                String t = (String) inner.get("t");
                String st = (String) inner.get("st");
                String sf = (String) inner.get("sf");
                String pf = (String) inner.get("pf");
                // so is the sort order and is unboxed, so each format entry needs an integer one.
                int so = (int) inner.get("so");
                formatItems.add(new StatFormatItem(k, t, st, sf, pf, so));
            }

            // Sorts ascending by sort order, so so values 3, 1, 2 give 1, 2, 3; ties keep their
            // earlier order because the sort is stable.
            Collections.sort(formatItems, new Comparator<StatFormatItem>() {
                @Override
                public int compare(StatFormatItem lhs, StatFormatItem rhs) {
                    return lhs.getSortOrder() > rhs.getSortOrder() ? 1 : (lhs.getSortOrder() < rhs.getSortOrder() ? -1 : 0);
                }
            });

            stats.setFormatItems(formatItems);

            HashMap<String, HashMap<String, Object>> players = null;
            try{
                players = (HashMap<String, HashMap<String, Object>>) rootFeedObject.get("p");
            }catch(ClassCastException cce){
                Timber.e(cce, "");
                players = new HashMap<>();
            }
            if(players == null)
                players = new HashMap<>();
            keys = players.keySet().toArray(new String[0]);
            ArrayList<StatPlayer> playerItemList = new ArrayList<>();
            for (String k : keys) {
                HashMap<String, Object> inner = players.get(k);

                // StatPlayer receives the player's raw map and its key as they are; the values are
                // not converted here.
                StatPlayer statPlayer = new StatPlayer(inner, k);
                playerItemList.add(statPlayer);
            }
            stats.setPlayers(playerItemList);
            // The elapsed time covers reading, sorting and building players, in milliseconds from
            // SystemClock.elapsedRealtime.
            Timber.d("@@@@ STARTS PARSING TIME" + (SystemClock.elapsedRealtime() - startTime));
        } catch (Exception e) {
            stats = null;
            Timber.e(e, "Stats Feed Parse Crashed");
        }

        return stats;
    }

    /**
     * Parses the list under "i" into feed items, dropping null results. A missing "i" throws and
     * gives null, while a document that is the JSON literal null gives an empty list.
     */
    public static ArrayList<VisualStatStyles.BaseFeedItem> parseHeadToHeadTables(String data) {
        if (TextUtils.isEmpty(data))
            return null;

        ArrayList<VisualStatStyles.BaseFeedItem> tables = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);

            tables = new ArrayList<>();
            if (rootFeedObject != null) {
                ArrayList<HashMap<String, Object>> tableData =
                        (ArrayList<HashMap<String, Object>>) rootFeedObject.get("i");
                for (HashMap<String, Object> td : tableData) {
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(td);
                    if (feedItem != null)
                        tables.add(feedItem);
                }
            }

        } catch (Exception ignored) {
            Timber.e(ignored, "parseHeadToHeadTables crashed");
            tables = null;
        }

        return tables;
    }

    /**
     * Builds an Almanac with one Year per entry of "years", in feed order, each holding its title
     * and the feed items of its tableData with null results dropped. years and each tableData are
     * required; a missing one gives null for the whole almanac.
     */
    public static Almanac parseAlmanac(String data) {
        if (TextUtils.isEmpty(data))
            return null;

        Almanac almanac = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);

            ArrayList<HashMap<String, Object>> years = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("years");
            almanac = new Almanac();
            for (HashMap<String, Object> o : years) {
                String title = (String) o.get("title");
                ArrayList<VisualStatStyles.BaseFeedItem> list = new ArrayList<>();
                ArrayList<HashMap<String, Object>> tableData =
                        (ArrayList<HashMap<String, Object>>) o.get("tableData");
                for (HashMap<String, Object> td : tableData) {
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(td);
                    if (feedItem != null)
                        list.add(feedItem);
                }
                almanac.addYear(new Almanac.Year(title, list));
            }


        } catch (Exception ignored) {
            Timber.e(ignored, "parseAlmanac crashed");
            almanac = null;
        }

        return almanac;
    }

    /**
     * Builds the team page in two passes over the same text. The org.json pass reads
     * merchandiseURL, teamInjuries, detailLabels, players and news, all required, so a missing one
     * gives null. A second Jackson pass reads teamInfo, odds and teamTopThree; its failure is only
     * logged, leaving those parts unset while the first pass's data is still returned.
     */
    public static MyTeam parseMyTeam(String data) {
        if (TextUtils.isEmpty(data))
            return null;

        MyTeam myTeam = null;
        try {
            myTeam = new MyTeam();
            // org.json throws JSONException for any required key below that is missing or of the
            // wrong type, which ends in the outer catch.
            JSONObject j = new JSONObject(data);
            String merchandiseURL = j.getString("merchandiseURL");
            myTeam.setMerchandiseURL(merchandiseURL);

            //teamInjuries
            JSONArray ti = j.getJSONArray("teamInjuries");
            List<MyTeam.TeamInjuries> injuries = new ArrayList<>();
            for (int i = 0; i < ti.length(); i++) {
                JSONObject rec = ti.getJSONObject(i);
                // Each injury needs an integer playerID and injury text.
                int playerID = rec.getInt("playerID");
                String injury = rec.getString("injury");
                injuries.add(new MyTeam.TeamInjuries(playerID, injury));
            }
            myTeam.setTeamInjuries(injuries);
            //detailsLabels
            JSONArray dl = j.getJSONArray("detailLabels");
            List<MyTeam.DetailsLabel> labels = new ArrayList<>();
            for (int i = 0; i < dl.length(); i++) {
                JSONObject rec = dl.getJSONObject(i);
                String subText = rec.getString("subText");
                String value = rec.getString("value");
                labels.add(new MyTeam.DetailsLabel(subText, value));
            }
            myTeam.setDetailsLabels(labels);
            //players
            JSONArray plrs = j.getJSONArray("players");
            List<Player> players = new ArrayList<>();
            for (int i = 0; i < plrs.length(); i++) {
                JSONObject rec = plrs.getJSONObject(i);
                Player player = new Player();

                // playerID is stored as its decimal text, so 57 becomes "57"; playerNumber, both
                // names and imageVersion are required per player, while positionPrimary and
                // fullName are optional.
                player.setId(String.valueOf(rec.getInt("playerID")));
                if (rec.has("positionPrimary"))
                    player.setP(rec.getString("positionPrimary"));

                player.setNum(rec.getInt("playerNumber"));
                player.setFirstName(rec.getString("firstName"));
                player.setLastName(rec.getString("lastName"));
                if (rec.has("fullName"))
                    player.setFullName(rec.getString("fullName"));
                player.setImageVersion(rec.getString("imageVersion"));

                players.add(player);
            }
            myTeam.setPlayers(players);
            //news
            JSONObject news = j.getJSONObject("news");

            List<NewsItem> articles = new ArrayList<>();
            List<NewsItem> tweets = new ArrayList<>();
            // Articles and tweets each have their own try, so a bad tweets list does not lose the
            // articles. Items that parseNewsItemJsonObject rejects, including region-restricted
            // videos, are skipped, and each list is stored only after its loop finishes.
            try {
                if (news.has("articles")) {
                    JSONArray arts = news.getJSONArray("articles");
                    for (int i = 0; i < arts.length(); i++) {
                        JSONObject rec = arts.getJSONObject(i);
                        NewsItem item = parseNewsItemJsonObject(rec);
                        if (item != null)
                            articles.add(item);
                    }
                    myTeam.setArticles(articles);
                }
            } catch (Exception ignored) {
                Timber.e(ignored, "Can't parse articles");
            }
            try {
                if (news.has("tweets")) {
                    JSONArray arts = news.getJSONArray("tweets");
                    for (int i = 0; i < arts.length(); i++) {
                        JSONObject rec = arts.getJSONObject(i);
                        NewsItem item = parseNewsItemJsonObject(rec);
                        if (item != null)
                            tweets.add(item);
                    }
                    myTeam.setTweets(tweets);
                }
            } catch (Exception ignored) {
                Timber.e(ignored, "Can't parse tweets");
            }

            // createFeedItem and the odds helpers take HashMap values rather than org.json
            // objects, so the same text is parsed again with Jackson here.
            try { //teamInfo
                ObjectMapper mapper = new ObjectMapper();
                HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);

                ArrayList<HashMap<String, Object>> teamInfo = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("teamInfo");

                ArrayList<VisualStatStyles.BaseFeedItem> list = new ArrayList<>();
                // teamInfo must be a list; each entry becomes a feed item and null results are
                // dropped.
                for (HashMap<String, Object> o : teamInfo) {
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(o);
                    if (feedItem != null)
                        list.add(feedItem);
                }
                myTeam.setTeamInfoItems(list);

                //odds
                Object oddObject = rootFeedObject.get("odds");
                if (oddObject != null) {
                    VisualStatStyles.Odds odds = SMFeedItemParse.parseOdds((HashMap<String, Object>) oddObject);
                    // Odds are kept only when parseOdds returns a value and
                    // Utils.checkIsRegionAllowed accepts its restriction type and regions.
                    if (odds != null && Utils.checkIsRegionAllowed(odds.getRestrictionType(), odds.getRestrictionRegions(), false)) {
                        myTeam.setOdds(odds);
                    }
                }
                //teamTopThree
                Object teamTopThree = rootFeedObject.get("teamTopThree");
                if(teamTopThree != null){
                    VisualStatStyles.StandardPlayerItem standardPlayerItem = SMFeedItemParse.parseTopThreePLayers((HashMap<String, Object>) teamTopThree);
                    if(standardPlayerItem != null){
                        myTeam.setTopThreePlayers(standardPlayerItem);
                    }
                }
            } catch (Exception e1) {
                Timber.e(e1);
            }

        } catch (Exception ignored) {
            Timber.e(ignored, "parseMyTeam crashed");
            myTeam = null;
        }

        return myTeam;
    }

    /**
     * Builds per-player stats for the team page from teamStats.full.data and
     * teamStats.playerStats. The keys of the full entries, in order, decide which values are
     * copied from each player's text and subText maps. teamStats, full and its data are required,
     * and when Utils.isEmpty reports playerStats empty, null is returned directly.
     */
    public static TeamStatsContainer parseMyTeamStats(String data) {
        if (TextUtils.isEmpty(data))
            return null;

        TeamStatsContainer statsContainer = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);
            HashMap<String, Object> stats = (HashMap<String, Object>) rootFeedObject.get("teamStats");
            ArrayList<Object> playerStats = (ArrayList<Object>) stats.get("playerStats");

            HashMap<String, Object> mainStatsOP = (HashMap<String, Object>) stats.get("full");
            ArrayList<Object> full = (ArrayList<Object>) mainStatsOP.get("data");


            if (Utils.isEmpty(playerStats))
                return null;

            ArrayList<StatItem> statsResult = new ArrayList<>(playerStats.size());
            ArrayList<StatData> statsDataResult = new ArrayList<>(full.size());
            ArrayList<String> keys = new ArrayList<>(full.size());
            for (Object o : full) {
                HashMap<String, Object> oo = (HashMap<String, Object>) o;
                String key = (String) oo.get("key");
                String title = (String) oo.get("title");
                ArrayList<Object> players = (ArrayList<Object>) oo.get("players");
                // keys keeps the order of the full entries, which is also the order in which
                // values are added to each StatItem.
                keys.add(key);
                statsDataResult.add(new StatData(key, title, players));
            }
            for (Object o : playerStats) {
                HashMap<String, Object> oo = (HashMap<String, Object>) o;
                Integer playerID = (Integer)oo.get("playerID");
                StatItem item = new StatItem(playerID);
                HashMap<String, String> obj = (HashMap<String, String>) oo.get("text");
                HashMap<String, String> obj2 = (HashMap<String, String>) oo.get("subText");
                // For each key from full, the player's text and subText values are copied, and a
                // key the player lacks is passed on as null. Both maps must exist. Example: keys
                // ["goals","shots"] with text {"goals":"4"} adds goals "4" and shots null.
                for (String ke : keys) {
                    String s1 = obj.get(ke);
                    String s2 = obj2.get(ke);
                    item.addTextValue(ke, s1);
                    item.addSubTextValue(ke, s2);
                }
                statsResult.add(item);
            }
            statsContainer = new TeamStatsContainer(statsResult, statsDataResult);
        } catch (Exception ignored) {
            Timber.e(ignored, "parseMyTeam crashed");
            statsContainer = null;
        }

        return statsContainer;
    }

    /**
     * Returns the preview's feed items plus the recap display items. preview is required, a
     * missing tableData returns null directly, and recap absent or empty gives an empty list.
     */
    public static PreviewMatchItem parsePreviewItems(String data) {
        if (TextUtils.isEmpty(data))
            return null;

        PreviewMatchItem previewMatchItem = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);
            HashMap<String, Object> preview = (HashMap<String, Object>) rootFeedObject.get("preview");
            ArrayList<HashMap<String, Object>> tableData = (ArrayList<HashMap<String, Object>>) preview.get("tableData");

            if (tableData == null) {
                return null;
            }
            ArrayList<VisualStatStyles.BaseFeedItem> previewItems = new ArrayList<>();
            for (HashMap<String, Object> td : tableData) {
                VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(td);
                if (feedItem != null) {
                    previewItems.add(feedItem);
                }
            }
            ArrayList<HashMap<String, Object>> recapValue = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("recap");
            ArrayList<NewsDisplayItem> newsDisplayItems = new ArrayList<>();
            if (!Utils.isEmpty(recapValue)) {
                newsDisplayItems = new ArrayList<>(recapValue.size());
                for (HashMap<String, Object> newsItemRawData : recapValue) {
                    newsDisplayItems.add(parseNewsDisplayItemJsonObject(mapper.writeValueAsString(newsItemRawData)));
                }
            }
            previewMatchItem = new PreviewMatchItem(previewItems, newsDisplayItems);
        } catch (Exception ignored) {
            Timber.e(ignored, "parsePreviewItems crashed");
            previewMatchItem = null;
        }

        return previewMatchItem;
    }
    /**
     * Turns the body list into feed items, dropping null results. A missing body returns null
     * without logging; a present but empty one gives an empty list.
     */
    public static List<VisualStatStyles.BaseFeedItem> parseArticleBody(String data) {
        if (TextUtils.isEmpty(data))
            return null;
        List<VisualStatStyles.BaseFeedItem> articles = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(data, HashMap.class);

            ArrayList<HashMap<String, Object>> bodyData = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("body");
            if(bodyData != null){
                articles = new ArrayList<>(bodyData.size());
                for (HashMap<String, Object> o : bodyData) {
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(o);
                    if (feedItem != null)
                        articles.add(feedItem);
                }

            }

        } catch (Exception ignored) {
            Timber.e(ignored, "parseArticleBody crashed");
            articles = null;
        }

        return articles;
    }



    /**
     * Turns the sections list into feed items, dropping null results; missing or empty sections
     * give null.
     */
    public static List<VisualStatStyles.BaseFeedItem> parseStatsCentralJson(String statsFullJson) {
        List<VisualStatStyles.BaseFeedItem> items = null;
        if (TextUtils.isEmpty(statsFullJson)) {
            return null;
        }
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(statsFullJson, HashMap.class);
            ArrayList<HashMap<String, Object>> sections = (ArrayList<HashMap<String, Object>>) rootFeedObject.get("sections");
            if (!Utils.isEmpty(sections)) {
                items = new ArrayList<>(sections.size());
                for (HashMap<String, Object> o : sections) {
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(o);
                    if (feedItem != null)
                        items.add(feedItem);
                }

            }
        } catch (Exception ignored) {
            Timber.e(ignored, "parseStatsCentralJson crashed");
            items = null;
        }
        return items;
    }

    /**
     * Builds one StatItem per playerStats entry, copying only the caller's keys, in keyList order,
     * from its text and subText maps. Either map may be absent and is then skipped. Example:
     * keyList ["goals","assists"] with text {"goals":"3"} adds goals "3" and assists null.
     */
    public static ArrayList<StatItem> parseTeamPlayerStats(String statsFullJson, List<String> keyList) {
        if (TextUtils.isEmpty(statsFullJson)) {
            return null;
        }
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(statsFullJson, HashMap.class);

            // playerStats is required; a missing list throws on iteration, is logged, and null is
            // returned.
            ArrayList<Object> playerStats = (ArrayList<Object>) rootFeedObject.get("playerStats");
            ArrayList<StatItem> result = new ArrayList<>();
            for (Object o : playerStats) {
                HashMap<String, Object> oo = (HashMap<String, Object>) o;
                Integer playerID = (Integer)oo.get("playerID");

                StatItem item = new StatItem(playerID);
                HashMap<String, String> obj = (HashMap<String, String>) oo.get("text");
                HashMap<String, String> obj2 = (HashMap<String, String>) oo.get("subText");
                for (String ke : keyList) {
                    if(obj != null)
                        item.addTextValue(ke, obj.get(ke));
                    if(obj2 != null)
                        item.addSubTextValue(ke, obj2.get(ke));
                }
                result.add(item);
            }

            return result;
        } catch (Exception ignored) {
            Timber.e(ignored, "parseStatsCentralJson crashed");
            return null;
        }
    }

    /**
     * Same shape as parseTeamPlayerStats, but reads the teamStats list and uses each entry's
     * teamID as the StatItem ID.
     */
    public static ArrayList<StatItem> parseTeamStats(String statsFullJson, List<String> keyList) {
        if (TextUtils.isEmpty(statsFullJson)) {
            return null;
        }
        try {
            ObjectMapper mapper = new ObjectMapper();
            HashMap<String, Object> rootFeedObject = mapper.readValue(statsFullJson, HashMap.class);

            // Entries here come from teamStats and are identified by teamID; a missing list logs
            // and returns null.
            ArrayList<Object> playerStats = (ArrayList<Object>) rootFeedObject.get("teamStats");
            ArrayList<StatItem> result = new ArrayList<>();
            for (Object o : playerStats) {
                HashMap<String, Object> oo = (HashMap<String, Object>) o;
                Integer playerID = (Integer)oo.get("teamID");

                StatItem item = new StatItem(playerID);
                HashMap<String, String> obj = (HashMap<String, String>) oo.get("text");
                HashMap<String, String> obj2 = (HashMap<String, String>) oo.get("subText");
                for (String ke : keyList) {
                    if(obj != null)
                        item.addTextValue(ke, obj.get(ke));
                    if(obj2 != null)
                        item.addSubTextValue(ke, obj2.get(ke));
                }
                result.add(item);
            }

            return result;
        } catch (Exception ignored) {
            Timber.e(ignored, "parseStatsCentralJson crashed");
            return null;
        }
    }

}
