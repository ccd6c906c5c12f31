/*
 * Holds a player's profile feed in three parts, with no setters: the tab list, a map from header
 * id to header data, and the match history as titled lists of matches. A tab names its header by
 * id, so a view finds a tab's header by looking that id up in the headers map. HashMap.get gives
 * null when no header has that id. The getters return the stored collections themselves, so a
 * caller that edits one changes this object.
 */
package com.telrozo.core.data.types;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A player's profile feed as Parser.parsePlayerProfileTabData builds it: tabs, headers by id and the match history (time machine).
 */
public class PlayerProfileDataOld {
    /**
     * Tabs in the order the constructor received them; ArrayList keeps that order.
     */
    private ArrayList<PlayerProfileTabData> tabs;
    /**
     * Keyed by header id, the same string a PlayerProfileTabData returns from getHeaderId.
     */
    private HashMap<String, PlayerProfileHeaderData> headers;
    /**
     * Each entry is one titled group of past matches.
     */
    private ArrayList<HistoryMatchList> timeMachine;

    public PlayerProfileDataOld(ArrayList<PlayerProfileTabData> tabs, HashMap<String, PlayerProfileHeaderData> headers, ArrayList<HistoryMatchList> timeMachine) {
        this.tabs = tabs;
        this.headers = headers;
        this.timeMachine = timeMachine;
    }

    public ArrayList<PlayerProfileTabData> getTabs() {
        return tabs;
    }

    public HashMap<String, PlayerProfileHeaderData> getHeaders() {
        return headers;
    }

    public ArrayList<HistoryMatchList> getTimeMachine() {
        return timeMachine;
    }

    public static class HistoryMatchList {
        private String title;
        private ArrayList<HistoryMatch> matches;

        public HistoryMatchList(String title, ArrayList<HistoryMatch> matches) {
            this.title = title;
            this.matches = matches;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<HistoryMatch> getMatches() {
            return matches;
        }
    }

    public static class HistoryMatch {
        /**
         * The match id is a long, while the opponent team id below is an int, so the two are not
         * interchangeable.
         */
        private long matchId;
        private int rating;
        private String score;
        private String utcStartTime;
        private String round;
        private int opponentTeamId;
        private String opponentTeamName;
        private String matchResult;

        public HistoryMatch(long matchId, int rating, String score, String utcStartTime, String round, int opponentTeamId, String opponentTeamName, String matchResult) {
            this.matchId = matchId;
            this.rating = rating;
            this.score = score;
            this.utcStartTime = utcStartTime;
            this.round = round;
            this.opponentTeamId = opponentTeamId;
            this.opponentTeamName = opponentTeamName;
            this.matchResult = matchResult;
        }

        public long getMatchId() {
            return matchId;
        }

        public int getRating() {
            return rating;
        }

        public String getScore() {
            return score;
        }

        public String getUtcStartTime() {
            return utcStartTime;
        }

        public String getRound() {
            return round;
        }

        public int getOpponentTeamId() {
            return opponentTeamId;
        }

        public String getOpponentTeamName() {
            return opponentTeamName;
        }

        public String getMatchResult() {
            return matchResult;
        }
    }
}
