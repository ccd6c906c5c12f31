package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.Match;

import java.util.List;
import java.util.Map;

/**
 * The quick-scores feed: current scores of the matches, the versions of the other feeds, the
 * current round per competition, refresh periods and the live-socket settings.
 */
@JsonObject
public class QuickScoresResponse extends BaseResponse {
    @JsonField(name = "c")
    QuickScoresFeedContent content;

    public QuickScoresFeedContent getContent() {
        return content;
    }

    @JsonObject
    public static class QuickScoresFeedContent {
        @JsonField(name = "feedVersion")
        FeedVersions feedVersion;
        @JsonField(name = "currentRounds")
        Map<String, String> currentRounds;
        @JsonField(name = "matches")
        List<QuickScoresMatch> matchList;
        @JsonField(name = "liveRefreshPeriod")
        int liveRefreshPeriod;
        @JsonField(name = "quickScoreRefreshPeriod")
        int quickScoreRefreshPeriod;
        @JsonField(name = "socketsConfig")
        SocketsConfig socketsConfig;

        public FeedVersions getFeedVersion() {
            return feedVersion;
        }

        public Map<String, String> getCurrentRounds() {
            return currentRounds;
        }

        public List<QuickScoresMatch> getMatchList() {
            return matchList;
        }

        /**
         * Seconds between refreshes while a match is live.
         */
        public int getLiveRefreshPeriod() {
            return liveRefreshPeriod;
        }

        /**
         * Seconds between refreshes otherwise.
         */
        public int getQuickScoreRefreshPeriod() {
            return quickScoreRefreshPeriod;
        }

        public SocketsConfig getSocketsConfig() {
            return socketsConfig;
        }

        /**
         * The newest version of each feed, keyed "feedName:feedVersion:feedId".
         */
        @JsonObject
        public static class FeedVersions {
            @JsonField(name = "versions")
            Map<String, String> versions;

            public Map<String, String> getVersions() {
                return versions;
            }
        }

        @JsonObject
        public static class QuickScoresMatch {
            @JsonField(name = "id")
            String id;
            @JsonField(name = "qs")
            Match.QuickScore quickScore;

            public String getId() {
                return id;
            }

            public Match.QuickScore getQuickScore() {
                return quickScore;
            }
        }

        /**
         * When the live-event socket runs ("alwaysOn", "matchDay", "liveMatch", "alwaysOff"), the
         * realm it connects to, and whether a match-update event refreshes the match feed.
         */
        @JsonObject
        public static class SocketsConfig {
            @JsonField(name = "type")
            String type;
            @JsonField(name = "realm")
            String realm;
            @JsonField(name = "matchUpdateEventTriggersFeedRefresh")
            boolean matchUpdateEventTriggersFeedRefresh;

            public String getType() {
                return type;
            }

            public String getRealm() {
                return realm;
            }

            public boolean isMatchUpdateEventTriggersFeedRefresh() {
                return matchUpdateEventTriggersFeedRefresh;
            }
        }
    }
}
