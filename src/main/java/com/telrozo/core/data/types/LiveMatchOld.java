/*
 * Holds one match's live data as a graph of plain objects that are built through constructors and
 * read through getters; the outer class has setters only for the on-field line-up list and the two
 * substitute lists, which the constructor does not take. Everything is Serializable, so the whole
 * graph can pass through Java serialization. The two SparseArray fields, players and events, are
 * transient and are written by hand in writeObject and readObject as a count followed by key and
 * value pairs. getPlayerById looks players up by id, and stats-table rows copy their names from
 * those players through initPlayer.
 */
package com.telrozo.core.data.types;

import android.text.TextUtils;
import android.util.SparseArray;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.Player;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A match's live feed, as Parser.parseLiveMatchOld builds it: scores, players, line-ups, the
 * player stats table, the action timeline, shots and events, recaps and odds. Positions are
 * fractions of the field's width and height.
 */
public class LiveMatchOld implements Serializable {
    private Long matchId;
    private LiveMatchScores scores;
    private LiveMatchLineUpsStatsTable lineUpsStatsTable;
    private LiveMatchLineUpsStatsTableMulti lineupsStatsTableMulti;
    /**
     * Transient because SparseArray is not Serializable; writeObject and readObject carry it
     * instead. getPlayerById reads it keyed by player id.
     */
    private transient SparseArray<LiveMatchTeamPlayer> players;
    /**
     * stats and matchTrends share the same item type and are kept as two separate lists.
     */
    private ArrayList<VisualStatStyles.BaseFeedItem> stats;
    private LiveMatchMatchClock matchClock;
    private LiveMatchLineUpsField lineUpsField;
    private ArrayList<LiveMatchActionTimeLinePeriod> periods;
    private ArrayList<LiveMatchActionTimeLineDrive> drives;
    private ArrayList<VisualStatStyles.BaseFeedItem> matchTrends;
    /**
     * Boxed so that a missing value stays null; getMaximumRating turns that null into 0.
     */
    private Integer maximumRating;
    private ActionField actionField;
    /**
     * Transient for the same reason as players, and restored by readObject right after players.
     */
    private transient SparseArray<Event> events;
    private ArrayList<NewsDisplayItem> newsItems;
    private List<VisualStatStyles.OddsMatchSlip> oddsItems;
    /**
     * These three fields are not taken by the constructor; they stay null until their setters are
     * called, and they are serialized by default like the other non-transient fields.
     */
    private ArrayList<SMLineUpsListOnFieldItem> lineUpsListOnFieldItems;
    private ArrayList<String> lineUpsListSubstituteHome;
    private ArrayList<String> lineUpsListSubstituteAway;

    /**
     * Stores each argument as given, without copying or null checks, so the lists and SparseArrays
     * passed in stay shared between the caller and this object.
     */
    public LiveMatchOld(Long matchId, LiveMatchScores scores, LiveMatchLineUpsStatsTable lineUpsStatsTable, LiveMatchLineUpsStatsTableMulti lineupsStatsTableMulti, SparseArray<LiveMatchTeamPlayer> players, ArrayList<VisualStatStyles.BaseFeedItem> stats, LiveMatchMatchClock matchClock, LiveMatchLineUpsField lineUpsField, ArrayList<LiveMatchActionTimeLinePeriod> periods, ArrayList<LiveMatchActionTimeLineDrive> drives, ArrayList<VisualStatStyles.BaseFeedItem> matchTrends, Integer maximumRating, ActionField actionField, SparseArray<Event> events, ArrayList<NewsDisplayItem> newsItems, List<VisualStatStyles.OddsMatchSlip> oddsItems) {
        this.matchId = matchId;
        this.scores = scores;
        this.lineUpsStatsTable = lineUpsStatsTable;
        this.lineupsStatsTableMulti = lineupsStatsTableMulti;
        this.players = players;
        this.stats = stats;
        this.matchClock = matchClock;
        this.lineUpsField = lineUpsField;
        this.periods = periods;
        this.drives = drives;
        this.matchTrends = matchTrends;
        this.maximumRating = maximumRating;
        this.actionField = actionField;
        this.events = events;
        this.newsItems = newsItems;
        this.oddsItems = oddsItems;
    }

    public Long getMatchId() {
        return matchId;
    }

    public LiveMatchScores getScores() {
        return scores;
    }

    public LiveMatchLineUpsStatsTable getLineUpsStatsTable() {
        return lineUpsStatsTable;
    }

    public LiveMatchLineUpsStatsTableMulti getLineupsStatsTableMulti() {
        return lineupsStatsTableMulti;
    }

    public SparseArray<LiveMatchTeamPlayer> getPlayers() {
        return players;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getStats() {
        return stats;
    }

    public LiveMatchMatchClock getMatchClock() {
        return matchClock;
    }

    public LiveMatchLineUpsField getLineUpsField() {
        return lineUpsField;
    }

    public ArrayList<LiveMatchActionTimeLinePeriod> getPeriods() {
        return periods;
    }

    public ArrayList<LiveMatchActionTimeLineDrive> getDrives() {
        return drives;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getMatchTrends() {
        return matchTrends;
    }

    /**
     * A null rating reads as 0 rather than throwing when the Integer is unboxed.
     */
    public int getMaximumRating() {
        return maximumRating == null ? 0 : maximumRating;
    }

    public ActionField getActionField() {
        return actionField;
    }

    public SparseArray<Event> getEvents() {
        return events;
    }

    /**
     * The SparseArrays are written as their keys and values, so that the live match travels with
     * its match to the shot replay screen.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The default fields are written first and the two arrays after them; readObject must read
        // in that same order.
        out.defaultWriteObject();
        writeSparseArray(out, players);
        writeSparseArray(out, events);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads the default fields, then players, then events, in the order writeObject wrote
        // them; swapping the two array reads would put events where players belong.
        in.defaultReadObject();
        players = readSparseArray(in);
        events = readSparseArray(in);
    }

    /**
     * A null array is written as -1, so that readSparseArray can give back null rather than an
     * empty array. Example: an array with keys 7 and 12 writes 2, then 7 and its value, then 12
     * and its value. Each value must itself be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private static void writeSparseArray(ObjectOutputStream out, SparseArray<?> array) throws IOException {
        out.writeInt(array == null ? -1 : array.size());
        // The null check in the condition skips the loop for a null array, after the -1 has
        // already been written.
        for (int i = 0; array != null && i < array.size(); i++) {
            out.writeInt(array.keyAt(i));
            out.writeObject(array.valueAt(i));
        }
    }

    /**
     * The cast to T is unchecked because the stream does not record the element type; a wrong T
     * shows up only later, as a ClassCastException where a value is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> SparseArray<T> readSparseArray(ObjectInputStream in) throws IOException, ClassNotFoundException {
        int size = in.readInt();
        // -1 comes back as null, the mirror of a null array at write time.
        if (size < 0) return null;
        // size is the initial capacity, so the puts below do not need to grow the array.
        SparseArray<T> array = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            // keyAt returns keys in ascending order, so the pairs arrive already sorted; a
            // repeated key would overwrite the earlier value.
            array.put(in.readInt(), (T) in.readObject());
        }
        return array;
    }

    public ArrayList<NewsDisplayItem> getNewsItems() {
        return newsItems;
    }

    public List<VisualStatStyles.OddsMatchSlip> getOddsItems() {
        return oddsItems;
    }

    public LiveMatchTeamPlayer getPlayerById(int id) {
        // Returns null both when players itself is null and when no player has that id.
        return players != null ? players.get(id) : null;
    }

    public ArrayList<SMLineUpsListOnFieldItem> getLineUpsListOnFieldItems() {
        return lineUpsListOnFieldItems;
    }

    /**
     * Replaces the list reference; serialization then carries whatever list is set here.
     */
    public void setLineUpsListOnFieldItems(ArrayList<SMLineUpsListOnFieldItem> lineUpsListOnFieldItems) {
        this.lineUpsListOnFieldItems = lineUpsListOnFieldItems;
    }

    public ArrayList<String> getLineUpsListSubstituteHome() {
        return lineUpsListSubstituteHome;
    }

    public void setLineUpsListSubstituteHome(ArrayList<String> lineUpsListSubstituteHome) {
        this.lineUpsListSubstituteHome = lineUpsListSubstituteHome;
    }

    public ArrayList<String> getLineUpsListSubstituteAway() {
        return lineUpsListSubstituteAway;
    }

    public void setLineUpsListSubstituteAway(ArrayList<String> lineUpsListSubstituteAway) {
        this.lineUpsListSubstituteAway = lineUpsListSubstituteAway;
    }

    /**
     * The image and its version are kept as separate strings; nothing here joins them.
     */
    public static class LiveMatchWeather implements Serializable {
        private String image;
        private String text;
        private String imageVersion;

        public LiveMatchWeather(String image, String text, String imageVersion) {
            this.image = image;
            this.text = text;
            this.imageVersion = imageVersion;
        }

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public String getImageVersion() {
            return imageVersion;
        }
    }

    /**
     * Scores, odds and clock parts are all kept as display strings rather than numbers, so they
     * are shown just as they were built.
     */
    public static class LiveMatchScores implements Serializable {
        private String homeOdds;
        private String awayOdds;
        private LiveMatchWeather weather;
        private String homeScore;
        private String awayScore;
        private String clockStringPeriod;
        private String clockStringTime;
        private ArrayList<LiveMatchScoresDetailItem> detailItems;
        private ArrayList<String> highlights;

        public LiveMatchScores(String homeOdds, String awayOdds, LiveMatchWeather weather, String homeScore, String awayScore, String clockStringPeriod, String clockStringTime, ArrayList<LiveMatchScoresDetailItem> detailItems, ArrayList<String> highlights) {
            this.homeOdds = homeOdds;
            this.awayOdds = awayOdds;
            this.weather = weather;
            this.homeScore = homeScore;
            this.awayScore = awayScore;
            this.clockStringPeriod = clockStringPeriod;
            this.clockStringTime = clockStringTime;
            this.detailItems = detailItems;
            this.highlights = highlights;
        }

        public String getHomeOdds() {
            return homeOdds;
        }

        public String getAwayOdds() {
            return awayOdds;
        }

        public LiveMatchWeather getWeather() {
            return weather;
        }

        public String getHomeScore() {
            return homeScore;
        }

        public String getAwayScore() {
            return awayScore;
        }

        public String getClockStringPeriod() {
            return clockStringPeriod;
        }

        public String getClockStringTime() {
            return clockStringTime;
        }

        public ArrayList<LiveMatchScoresDetailItem> getDetailItems() {
            return detailItems;
        }

        public ArrayList<String> getHighlights() {
            return highlights;
        }

        /**
         * The highlights one per line; empty when there are none.
         */
        public String getHighligtsText() {
            // An empty list also gives "", since joining nothing is empty. Example: highlights "A"
            // and "B" give "A\nB".
            return highlights == null ? "" : TextUtils.join("\n", highlights);
        }
    }

    /**
     * A part of the scores overview, told apart by its type ("boxScores", "topPlayers", "timeLine").
     */
    public static class LiveMatchScoresDetailItem implements Serializable {
        /**
         * Subclasses pass their type string to this constructor; it is not checked against the
         * subclass, so the string and the class must be kept in step by whoever builds the item.
         */
        private String type;

        public LiveMatchScoresDetailItem(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * The three lists are stored as given; nothing here checks that they have the same length.
     */
    public static class LiveMatchScoresDetailItemBoxScores extends LiveMatchScoresDetailItem {
        private ArrayList<String> headers;
        private ArrayList<String> homeValues;
        private ArrayList<String> awayValues;

        public LiveMatchScoresDetailItemBoxScores(String type, ArrayList<String> headers, ArrayList<String> homeValues, ArrayList<String> awayValues) {
            super(type);
            this.headers = headers;
            this.homeValues = homeValues;
            this.awayValues = awayValues;
        }

        public ArrayList<String> getHeaders() {
            return headers;
        }

        public ArrayList<String> getHomeValues() {
            return homeValues;
        }

        public ArrayList<String> getAwayValues() {
            return awayValues;
        }
    }

    /**
     * The players list comes straight from the constructor and may be null.
     */
    public static class LiveMatchScoresDetailItemTopPlayers extends LiveMatchScoresDetailItem {
        private String title;
        private ArrayList<LiveMatchScoresDetailItemTopPlayersPlayer> players;

        public LiveMatchScoresDetailItemTopPlayers(String type, String title, ArrayList<LiveMatchScoresDetailItemTopPlayersPlayer> players) {
            super(type);
            this.title = title;
            this.players = players;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<LiveMatchScoresDetailItemTopPlayersPlayer> getPlayers() {
            return players;
        }
    }

    /**
     * The ids are primitive ints, so whoever builds the player has to supply a missing id as some
     * int value, such as 0.
     */
    public static class LiveMatchScoresDetailItemTopPlayersPlayer implements Serializable {
        private int playerId;
        private int teamId;
        private String playerName;
        private String subText;

        public LiveMatchScoresDetailItemTopPlayersPlayer(int playerId, int teamId, String playerName, String subText) {
            this.playerId = playerId;
            this.teamId = teamId;
            this.playerName = playerName;
            this.subText = subText;
        }

        public int getPlayerId() {
            return playerId;
        }

        public int getTeamId() {
            return teamId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getSubText() {
            return subText;
        }
    }

    /**
     * Keeps both a placeholder string and an events list; choosing which to show is left to the
     * reader.
     */
    public static class LiveMatchScoresTimeLineItem extends LiveMatchScoresDetailItem {
        private String placeholder;
        private ArrayList<LiveMatchScoresTimeLineEvent> events;

        public LiveMatchScoresTimeLineItem(String type, String placeholder, ArrayList<LiveMatchScoresTimeLineEvent> events) {
            super(type);
            this.placeholder = placeholder;
            this.events = events;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public ArrayList<LiveMatchScoresTimeLineEvent> getEvents() {
            return events;
        }
    }

    /**
     * homeTeam is a plain boolean, so each event is on one side or the other, with no neutral
     * value.
     */
    public static class LiveMatchScoresTimeLineEvent implements Serializable {
        private String image;
        private String border;
        private boolean homeTeam;
        private String time;
        private String shortTitle;

        public LiveMatchScoresTimeLineEvent(String image, String border, boolean homeTeam, String time, String shortTitle) {
            this.image = image;
            this.border = border;
            this.homeTeam = homeTeam;
            this.time = time;
            this.shortTitle = shortTitle;
        }

        public String getImage() {
            return image;
        }

        public String getBorder() {
            return border;
        }

        public boolean isHomeTeam() {
            return homeTeam;
        }

        public String getTime() {
            return time;
        }

        public String getShortTitle() {
            return shortTitle;
        }
    }

    /**
     * players here is keyed by String, while the outer class's players SparseArray is keyed by
     * int; nothing here links the two. The maximum rating stays boxed and may be null, unlike the
     * outer getter, which turns null into 0.
     */
    public static class LiveMatchLineUpsStatsTableMulti implements Serializable {
        private List<LiveMatchLineUpsStatsTableMultiGroup> groups;
        private HashMap<String, LiveMatchLineUpsStatsTableMultiPlayer> players;
        private Integer maximumRating;

        public LiveMatchLineUpsStatsTableMulti(List<LiveMatchLineUpsStatsTableMultiGroup> groups, HashMap<String, LiveMatchLineUpsStatsTableMultiPlayer> players, Integer maximumRating) {
            this.groups = groups;
            this.players = players;
            this.maximumRating = maximumRating;
        }

        public List<LiveMatchLineUpsStatsTableMultiGroup> getGroups() {
            return groups;
        }

        public HashMap<String, LiveMatchLineUpsStatsTableMultiPlayer> getPlayers() {
            return players;
        }

        public Integer getMaximumRating() {
            return maximumRating;
        }
    }

    public static class LiveMatchLineUpsStatsTableMultiGroup implements Serializable {
        private String title;
        /**
         * A raw HashMap of Object values, so readers must cast each value. Because this class is
         * serialized, every value must itself be Serializable, or serializing the whole match
         * throws.
         */
        private HashMap<String, Object> players;
        private List<LiveMatchLineUpsStatsTableMultiColumn> columns;

        public LiveMatchLineUpsStatsTableMultiGroup(String title, HashMap<String, Object> players, List<LiveMatchLineUpsStatsTableMultiColumn> columns) {
            this.title = title;
            this.players = players;
            this.columns = columns;
        }

        public String getTitle() {
            return title;
        }

        public HashMap<String, Object> getPlayers() {
            return players;
        }

        public List<LiveMatchLineUpsStatsTableMultiColumn> getColumns() {
            return columns;
        }
    }

    /**
     * key is stored next to the title; nothing here looks it up in a player's values map.
     */
    public static class LiveMatchLineUpsStatsTableMultiColumn implements Serializable {
        private String title;
        private String key;

        public LiveMatchLineUpsStatsTableMultiColumn(String title, String key) {
            this.title = title;
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public String getKey() {
            return key;
        }
    }

    public static class LiveMatchLineUpsStatsTableMultiPlayer implements Serializable {
        private Integer playerId;
        private Integer rating;
        /**
         * Values are untyped like the group's players map, and the same Serializable requirement
         * applies to them.
         */
        private HashMap<String, Object> values;

        public LiveMatchLineUpsStatsTableMultiPlayer(Integer playerId, Integer rating, HashMap<String, Object> values) {
            this.playerId = playerId;
            this.rating = rating;
            this.values = values;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public Integer getRating() {
            return rating;
        }

        public HashMap<String, Object> getValues() {
            return values;
        }
    }

    /**
     * higherIsBetter and defaultColumn are boxed, so a column built without them keeps null.
     */
    public static class LiveMatchLineUpsStatsTableColumn implements Serializable {
        private String title;
        private String type;
        private Boolean higherIsBetter;
        private String description;
        private Boolean defaultColumn;

        public LiveMatchLineUpsStatsTableColumn(String title, String type, Boolean higherIsBetter, String description, Boolean defaultColumn) {
            this.title = title;
            this.type = type;
            this.higherIsBetter = higherIsBetter;
            this.description = description;
            this.defaultColumn = defaultColumn;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public Boolean getHigherIsBetter() {
            return higherIsBetter;
        }

        public String getDescription() {
            return description;
        }

        /**
         * A column with no isDefault value is not a default column.
         */
        public boolean isDefault() {
            return defaultColumn != null && defaultColumn;
        }

        /**
         * Columns are the same by title and type, so a column stored in the settings finds its
         * place among a table's columns.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof LiveMatchLineUpsStatsTableColumn)) {
                return false;
            }
            LiveMatchLineUpsStatsTableColumn column = (LiveMatchLineUpsStatsTableColumn) o;
            // TextUtils.equals counts two nulls as equal, so two columns with neither title nor
            // type match each other.
            return TextUtils.equals(title, column.title) && TextUtils.equals(type, column.type);
        }

        @Override
        public int hashCode() {
            // Concatenation turns a null title or type into the text "null", so equal columns
            // always build the same string and the hash stays consistent with equals. Example:
            // title "Goals" and type "int" hash the string "Goals:int".
            return (title + ":" + type).hashCode();
        }
    }

    /**
     * Built in two steps: the constructor sets the id, values and rating, and initPlayer later
     * fills names, number, team and image version from the match's player. The favorite and
     * lastFavItem flags are changed only through their setters.
     */
    public static class LiveMatchLineUpsStatsTablePlayer implements Serializable {
        private Integer playerId;
        private ArrayList<Object> values;
        private ArrayList<Object> valuesFull;
        private Integer rating;

        public LiveMatchLineUpsStatsTablePlayer(Integer playerId, ArrayList<Object> values, ArrayList<Object> valuesFull, Integer rating) {
            this.playerId = playerId;
            this.values = values;
            this.valuesFull = valuesFull;
            this.rating = rating;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public ArrayList<Object> getValues() {
            return values;
        }

        /**
         * These fields stay null, 0 or false until initPlayer or the setters fill them.
         */
        private String firstName;
        private String lastName;
        private String knownName;
        private String position;
        private int num;
        private String teamId;
        private String imageVersion;
        private boolean favorite;
        private boolean lastFavItem;

        /**
         * Copies the names, number, position and team of the match's player, and the image version of
         * the dictionary's player of the same id. A null player changes nothing.
         */
        public void initPlayer(LiveMatchTeamPlayer teamPlayer) {
            if (teamPlayer == null) {
                return;
            }
            firstName = teamPlayer.getFirstName();
            lastName = teamPlayer.getLastName();
            knownName = teamPlayer.getKnownName();
            position = teamPlayer.getPosition();
            // A missing shirt number becomes 0.
            num = teamPlayer.getNumber() != null ? teamPlayer.getNumber() : 0;
            // The team id is stored as text although the source is an Integer; a null stays null
            // instead of becoming the string "null".
            teamId = teamPlayer.getTeamId() != null ? String.valueOf(teamPlayer.getTeamId()) : null;
            // The lookup uses this row's own playerId turned into a string, not the match player's
            // id; a null playerId becomes the string "null".
            Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(playerId));
            imageVersion = player != null ? player.getImageVersion() : null;
        }

        /**
         * The full stat values as text, in the order of the table's full columns.
         */
        public ArrayList<String> getValuesFull() {
            ArrayList<String> result = new ArrayList<>();
            // Falls back to the short values when no full values were given, and the result is a
            // new list that is never null. A null entry becomes "" rather than "null". Example:
            // values [3, null, 1.5] give ["3", "", "1.5"].
            ArrayList<Object> source = valuesFull != null ? valuesFull : values;
            if (source != null) {
                for (Object value : source) {
                    result.add(value == null ? "" : String.valueOf(value));
                }
            }
            return result;
        }

        public float getRating() {
            // A null rating reads as 0, and the Integer is widened to float.
            return rating == null ? 0 : rating;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getKnownName() {
            return knownName;
        }

        public String getPosition() {
            return position;
        }

        public int getNum() {
            return num;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getImageVersion() {
            return imageVersion;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public boolean isLastFavItem() {
            return lastFavItem;
        }

        public void setLastFavItem(boolean lastFavItem) {
            this.lastFavItem = lastFavItem;
        }
    }

    /**
     * The maximum rating stays boxed in the field, and its getter turns null into 0 in the same
     * way as the outer class.
     */
    public static class LiveMatchLineUpsStatsTable implements Serializable {
        private ArrayList<LiveMatchLineUpsStatsTableColumn> columnsFull;
        private ArrayList<LiveMatchLineUpsStatsTablePlayer> players;
        private Integer maximumRating;

        public LiveMatchLineUpsStatsTable(ArrayList<LiveMatchLineUpsStatsTableColumn> columnsFull, ArrayList<LiveMatchLineUpsStatsTablePlayer> players, Integer maximumRating) {
            this.columnsFull = columnsFull;
            this.players = players;
            this.maximumRating = maximumRating;
        }

        public ArrayList<LiveMatchLineUpsStatsTableColumn> getColumnsFull() {
            return columnsFull;
        }

        public ArrayList<LiveMatchLineUpsStatsTablePlayer> getPlayers() {
            return players;
        }

        public int getMaximumRating() {
            return maximumRating == null ? 0 : maximumRating;
        }
    }

    /**
     * Every field is boxed or a reference, so any of them may be null; the getters for rating and
     * the two name forms handle null, the others pass it on.
     */
    public static class LiveMatchTeamPlayer implements Serializable {
        private String firstName;
        private String lastName;
        private String knownName;
        private Integer number;
        private Integer playerId;
        private String position;
        private Integer teamId;
        private Integer rating;

        public LiveMatchTeamPlayer(String firstName, String lastName, String knownName, Integer number, Integer playerId, String position, Integer teamId, Integer rating) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.knownName = knownName;
            this.number = number;
            this.playerId = playerId;
            this.position = position;
            this.teamId = teamId;
            this.rating = rating;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getKnownName() {
            return knownName;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public String getPosition() {
            return position;
        }

        public Integer getTeamId() {
            return teamId;
        }

        /**
         * The shirt number; null when the feed has none.
         */
        public Integer getNumber() {
            return number;
        }

        public float getRating() {
            // A null rating reads as 0.
            return rating == null ? 0 : rating;
        }

        /**
         * The known name, or first and last name.
         */
        public String getFullName() {
            if (!TextUtils.isEmpty(knownName)) {
                return knownName;
            }
            // With no known name and no first name, the last name is returned alone, which is null
            // when that is missing too. Example: "First" and "Last" give "First Last".
            return TextUtils.isEmpty(firstName) ? lastName : firstName + " " + lastName;
        }

        /**
         * The short name shown on the field: the known name, or the first initial and the last name.
         */
        public String getName() {
            if (!TextUtils.isEmpty(knownName)) {
                return knownName;
            }
            // Only the first character of the first name is kept: "First" and "Last" give "F.
            // Last". With an empty first name the last name is used alone, which avoids charAt on
            // an empty string.
            return TextUtils.isEmpty(firstName) ? lastName : firstName.charAt(0) + ". " + lastName;
        }
    }

    /**
     * All three values are boxed and handed out as they are, so callers must expect null for any
     * of them.
     */
    public static class LiveMatchMatchClock implements Serializable {
        private Integer currentPeriod;
        private Integer secondsElapsed;
        private Boolean periodComplete;

        public LiveMatchMatchClock(Integer currentPeriod, Integer secondsElapsed, Boolean periodComplete) {
            this.currentPeriod = currentPeriod;
            this.secondsElapsed = secondsElapsed;
            this.periodComplete = periodComplete;
        }

        public Integer getCurrentPeriod() {
            return currentPeriod;
        }

        public Integer getSecondsElapsed() {
            return secondsElapsed;
        }

        public Boolean getPeriodComplete() {
            return periodComplete;
        }
    }

    public static class LiveMatchLineUpsFieldHeader implements Serializable {
        /**
         * A position list as the feed gives it; this class adds no x or y accessors.
         */
        private ArrayList<Double> position;
        private String title;

        public LiveMatchLineUpsFieldHeader(ArrayList<Double> position, String title) {
            this.position = position;
            this.title = title;
        }

        public ArrayList<Double> getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * z is stored as given, next to the flag's image and position.
     */
    public static class LineUpsFlag implements Serializable {
        private int z;
        private String image;
        private ArrayList<Double> position;
        private boolean substitution;

        public LineUpsFlag(int z, String image, ArrayList<Double> position, boolean substitution) {
            this.z = z;
            this.image = image;
            this.position = position;
            this.substitution = substitution;
        }

        public int getZ() {
            return z;
        }

        public String getImage() {
            return image;
        }

        public ArrayList<Double> getPosition() {
            return position;
        }

        public boolean isSubstitution() {
            return substitution;
        }

        public double getX() {
            // A null or too-short position gives 0 for each missing coordinate instead of
            // throwing. Example: [0.25] gives x 0.25 and y 0.
            return position != null && position.size() > 0 ? position.get(0) : 0;
        }

        public double getY() {
            return position != null && position.size() > 1 ? position.get(1) : 0;
        }
    }

    /**
     * playerId and onField are boxed in storage, but the getters unbox them with null read as 0
     * and false.
     */
    public static class LiveMatchLineUpsFieldPlayer implements Serializable {
        private Integer playerId;
        private Boolean onField;
        private ArrayList<Double> position;
        private ArrayList<LineUpsFlag> flags;

        public LiveMatchLineUpsFieldPlayer(Integer playerId, Boolean onField, ArrayList<Double> position, ArrayList<LineUpsFlag> flags) {
            this.playerId = playerId;
            this.onField = onField;
            this.position = position;
            this.flags = flags;
        }

        public ArrayList<Double> getPosition() {
            return position;
        }

        public ArrayList<LineUpsFlag> getFlags() {
            return flags;
        }

        public int getPlayerId() {
            // A null id reads as 0, so a missing player and a player whose id is 0 look the same
            // here.
            return playerId == null ? 0 : playerId;
        }

        public boolean getOnField() {
            return onField != null && onField;
        }

        public double getPositionX() {
            // Same fallback as LineUpsFlag: a missing coordinate reads as 0.
            return position != null && position.size() > 0 ? position.get(0) : 0;
        }

        public double getPositionY() {
            return position != null && position.size() > 1 ? position.get(1) : 0;
        }
    }

    public static class LiveMatchLineUpsField implements Serializable {
        private ArrayList<LiveMatchLineUpsFieldHeader> headers;
        private ArrayList<LiveMatchLineUpsFieldPlayer> players;

        public LiveMatchLineUpsField(ArrayList<LiveMatchLineUpsFieldHeader> headers, ArrayList<LiveMatchLineUpsFieldPlayer> players) {
            this.headers = headers;
            this.players = players;
        }

        public ArrayList<LiveMatchLineUpsFieldHeader> getHeaders() {
            return headers;
        }

        public ArrayList<LiveMatchLineUpsFieldPlayer> getPlayers() {
            return players;
        }
    }

    /**
     * Every field may be null; scrubberIsHome stays a Boolean, so a missing side is null rather
     * than false.
     */
    public static class LiveMatchActionTimeLinePeriodEventCommentary implements Serializable {
        private String subText;
        private String text;
        private String image;
        private Integer teamId;
        private Integer playerId;
        private String scrubberImage;
        private Boolean scrubberIsHome;

        public LiveMatchActionTimeLinePeriodEventCommentary(String subText, String text, String image, Integer teamId, Integer playerId, String scrubberImage, Boolean scrubberIsHome) {
            this.subText = subText;
            this.text = text;
            this.image = image;
            this.teamId = teamId;
            this.playerId = playerId;
            this.scrubberImage = scrubberImage;
            this.scrubberIsHome = scrubberIsHome;
        }

        public String getSubText() {
            return subText;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }

        public Integer getTeamId() {
            return teamId;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public String getScrubberImage() {
            return scrubberImage;
        }

        public Boolean getScrubberIsHome() {
            return scrubberIsHome;
        }
    }

    public static class LiveMatchActionTimeLinePeriodEvent implements Serializable {
        private Integer seconds;
        private LiveMatchActionTimeLinePeriodEventCommentary commentary;
        private Integer scoreChange;
        /**
         * eventId is a primitive, unlike seconds and scoreChange, so it always holds a number, 0
         * when no other value was given.
         */
        private int eventId;

        public LiveMatchActionTimeLinePeriodEvent(Integer seconds, LiveMatchActionTimeLinePeriodEventCommentary commentary, Integer scoreChange, int eventId) {
            this.seconds = seconds;
            this.commentary = commentary;
            this.scoreChange = scoreChange;
            this.eventId = eventId;
        }

        public Integer getSeconds() {
            return seconds;
        }

        public LiveMatchActionTimeLinePeriodEventCommentary getCommentary() {
            return commentary;
        }

        public Integer getScoreChange() {
            return scoreChange;
        }

        public int getEventId() {
            return eventId;
        }
    }

    public static class LiveMatchActionTimeLinePeriod implements Serializable {
        private ArrayList<LiveMatchActionTimeLinePeriodEvent> events;
        private Integer length;
        /**
         * Both lengths are boxed and returned unchanged, so they may be null.
         */
        private Double proportionalLength;

        public LiveMatchActionTimeLinePeriod(ArrayList<LiveMatchActionTimeLinePeriodEvent> events, Integer length, Double proportionalLength) {
            this.events = events;
            this.length = length;
            this.proportionalLength = proportionalLength;
        }

        public ArrayList<LiveMatchActionTimeLinePeriodEvent> getEvents() {
            return events;
        }

        public Integer getLength() {
            return length;
        }

        public Double getProportionalLength() {
            return proportionalLength;
        }
    }

    /**
     * teamId is a primitive int, while the texts and image may be null.
     */
    public static class LiveMatchActionTimeLineDriveEventCommentary implements Serializable {
        private int teamId;
        private String text;
        private String secondaryText;
        private String headerText;
        private String image;

        public LiveMatchActionTimeLineDriveEventCommentary(int teamId, String text, String secondaryText, String headerText, String image) {
            this.teamId = teamId;
            this.text = text;
            this.secondaryText = secondaryText;
            this.headerText = headerText;
            this.image = image;
        }

        public int getTeamId() {
            return teamId;
        }

        public String getText() {
            return text;
        }

        public String getSecondaryText() {
            return secondaryText;
        }

        public String getHeaderText() {
            return headerText;
        }

        public String getImage() {
            return image;
        }
    }

    public static class LiveMatchActionTimeLineDriveEvent implements Serializable {
        private int playId;
        private LiveMatchActionTimeLineDriveEventCommentary commentary;

        public LiveMatchActionTimeLineDriveEvent(int playId, LiveMatchActionTimeLineDriveEventCommentary commentary) {
            this.playId = playId;
            this.commentary = commentary;
        }

        public int getPlayId() {
            return playId;
        }

        public LiveMatchActionTimeLineDriveEventCommentary getCommentary() {
            return commentary;
        }
    }

    /**
     * A drive of one team: its outcome (the title), details and events, latest event first.
     */
    public static class LiveMatchActionTimeLineDrive implements Serializable {
        /**
         * The events list is stored as given; its order is the order the builder put it in.
         */
        private List<LiveMatchActionTimeLineDriveEvent> events;
        private int teamId;
        private String title;
        private String details;
        private String subDetails;

        public LiveMatchActionTimeLineDrive(List<LiveMatchActionTimeLineDriveEvent> events, int teamId, String title, String details, String subDetails) {
            this.events = events;
            this.teamId = teamId;
            this.title = title;
            this.details = details;
            this.subDetails = subDetails;
        }

        public List<LiveMatchActionTimeLineDriveEvent> getEvents() {
            return events;
        }

        public int getTeamId() {
            return teamId;
        }

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getSubDetails() {
            return subDetails;
        }
    }

    /**
     * Both teamId and eventId are primitives, while the replay list and the goal map may be null.
     */
    public static class Event implements Serializable {
        private int eventId;
        private String time;
        private String text;
        private String subText;
        private int teamId;
        private ArrayList<ShotReplay> shortReplays;
        private GoalMap goalMap;

        public Event(int eventId, String time, String text, String subText, int teamId, ArrayList<ShotReplay> shortReplays, GoalMap goalMap) {
            this.eventId = eventId;
            this.time = time;
            this.text = text;
            this.subText = subText;
            this.teamId = teamId;
            this.shortReplays = shortReplays;
            this.goalMap = goalMap;
        }

        public int getEventId() {
            return eventId;
        }

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
        }

        public String getSubText() {
            return subText;
        }

        public int getTeamId() {
            return teamId;
        }

        public ArrayList<ShotReplay> getShortReplays() {
            return shortReplays;
        }

        public GoalMap getGoalMap() {
            return goalMap;
        }

        /**
         * The position is returned as a raw list; there are no coordinate getters with a fallback
         * here.
         */
        public static class GoalMap implements Serializable {
            private String image;
            private ArrayList<Double> position;

            public GoalMap(String image, ArrayList<Double> position) {
                this.image = image;
                this.position = position;
            }

            public String getImage() {
                return image;
            }

            public ArrayList<Double> getPosition() {
                return position;
            }
        }

        public static class ShotReplay implements Serializable {
            private int playerId;
            private String playerName;
            private String line;
            private String dotColor;
            private ArrayList<Double> startPosition;
            private ArrayList<Double> endPosition;

            public ShotReplay(int playerId, String playerName, String line, String dotColor, ArrayList<Double> startPosition, ArrayList<Double> endPosition) {
                this.playerId = playerId;
                this.playerName = playerName;
                this.line = line;
                this.dotColor = dotColor;
                this.startPosition = startPosition;
                this.endPosition = endPosition;
            }

            public int getPlayerId() {
                return playerId;
            }

            public String getPlayerName() {
                return playerName;
            }

            public String getLine() {
                return line;
            }

            public String getDotColor() {
                return dotColor;
            }

            public ArrayList<Double> getStartPosition() {
                return startPosition;
            }

            public ArrayList<Double> getEndPosition() {
                return endPosition;
            }

            /**
             * Requires startPosition to hold at least two values; unlike LineUpsFlag.getX there is
             * no fallback to 0.
             */
            public double getStartX() {
                return startPosition.get(0);
            }

            public double getStartY() {
                return startPosition.get(1);
            }

            /**
             * Requires endPosition to hold at least two values, as the start getters do for
             * startPosition.
             */
            public double getEndX() {
                return endPosition.get(0);
            }

            public double getEndY() {
                return endPosition.get(1);
            }
        }
    }

    /**
     * Keys and shots are two independent lists; nothing here ties a shot to a key.
     */
    public static class ActionField implements Serializable {
        private ArrayList<Key> keys;
        private ArrayList<Shot> shots;

        public ActionField(ArrayList<Key> keys, ArrayList<Shot> shots) {
            this.keys = keys;
            this.shots = shots;
        }

        public ArrayList<Key> getKeys() {
            return keys;
        }

        public ArrayList<Shot> getShots() {
            return shots;
        }

        public static class Key implements Serializable {
            private String title;
            private String image;

            public Key(String title, String image) {
                this.title = title;
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * eventId and playerId are plain ints; matching them to events or players is left to the
         * caller.
         */
        public static class Shot implements Serializable {
            private ArrayList<Double> position;
            private int playerId;
            private int eventId;
            private String image;
            private String dotColor;
            private String style;
            private int z;

            public Shot(ArrayList<Double> position, int playerId, int eventId, String image, String dotColor, String style, int z) {
                this.position = position;
                this.playerId = playerId;
                this.eventId = eventId;
                this.image = image;
                this.dotColor = dotColor;
                this.style = style;
                this.z = z;
            }

            public ArrayList<Double> getPosition() {
                return position;
            }

            public int getPlayerId() {
                return playerId;
            }

            public int getEventId() {
                return eventId;
            }

            public String getImage() {
                return image;
            }

            public String getDotColor() {
                return dotColor;
            }

            public String getStyle() {
                return style;
            }

            public int getZ() {
                return z;
            }
        }
    }

    /**
     * The flag's position is a raw list, with no coordinate getters.
     */
    public static class SMLineUpsFieldPlayerFlag implements Serializable {
        private String image;
        private ArrayList<Double> position;

        public SMLineUpsFieldPlayerFlag(String image, ArrayList<Double> position) {
            this.image = image;
            this.position = position;
        }

        public String getImage() {
            return image;
        }

        public ArrayList<Double> getPosition() {
            return position;
        }
    }

    /**
     * onField stays a Boolean here, so unlike LiveMatchLineUpsFieldPlayer a missing value comes
     * back as null, not false.
     */
    public static class SMLineUpsFieldPlayer implements Serializable {
        private String colour;
        private Integer playerId;
        private String positionLabel;
        private ArrayList<Double> position;
        private Boolean onField;
        private ArrayList<SMLineUpsFieldPlayerFlag> flags;

        public SMLineUpsFieldPlayer(String colour, Integer playerId, String positionLabel, ArrayList<Double> position, Boolean onField, ArrayList<SMLineUpsFieldPlayerFlag> flags) {
            this.colour = colour;
            this.playerId = playerId;
            this.positionLabel = positionLabel;
            this.position = position;
            this.onField = onField;
            this.flags = flags;
        }

        public String getColour() {
            return colour;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public String getPositionLabel() {
            return positionLabel;
        }

        public ArrayList<Double> getPosition() {
            return position;
        }

        public Boolean getOnField() {
            return onField;
        }

        public ArrayList<SMLineUpsFieldPlayerFlag> getFlags() {
            return flags;
        }
    }

    public static class SMLineUpsFieldHeader implements Serializable {
        private String title;
        private ArrayList<Double> position;

        public SMLineUpsFieldHeader(String title, ArrayList<Double> position) {
            this.title = title;
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<Double> getPosition() {
            return position;
        }
    }

    /**
     * Holds a home id and stat and an away id and stat under one statTitle; both ids are boxed and
     * may be null.
     */
    public static class SMLineUpsListOnFieldItem implements Serializable {
        private Integer homeId;
        private String homeStat;
        private Integer awayId;
        private String awayStat;
        private String statTitle;
        private String positionColor;
        private String positionLabel;

        public SMLineUpsListOnFieldItem(Integer homeId, String homeStat, Integer awayId, String awayStat, String statTitle, String positionColor, String positionLabel) {
            this.homeId = homeId;
            this.homeStat = homeStat;
            this.awayId = awayId;
            this.awayStat = awayStat;
            this.statTitle = statTitle;
            this.positionColor = positionColor;
            this.positionLabel = positionLabel;
        }

        public Integer getHomeId() {
            return homeId;
        }

        public String getHomeStat() {
            return homeStat;
        }

        public Integer getAwayId() {
            return awayId;
        }

        public String getAwayStat() {
            return awayStat;
        }

        public String getStatTitle() {
            return statTitle;
        }

        public String getPositionColor() {
            return positionColor;
        }

        public String getPositionLabel() {
            return positionLabel;
        }
    }
}
