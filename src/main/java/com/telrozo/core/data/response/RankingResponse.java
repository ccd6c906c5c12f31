/*
 * Holds the stats feed once LoganSquare has parsed it: the envelope's "c" object becomes a
 * RankingFeedContent, and its three lists are filled from the JSON keys of the same names. The
 * content class is also a Room entity, so the parsed object can be stored and read back without a
 * separate copy type. Room builds it through the no-argument constructor and fills it through the
 * setters, while LoganSquare writes the annotated fields.
 */
package com.telrozo.core.data.response;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.StatData;
import com.telrozo.core.data.StatItem;

import java.util.List;

/**
 * The stats (ranking) feed: one page of ranked player or team ids per stat, and the values of
 * every player and team.
 */
@JsonObject
public class RankingResponse extends BaseResponse {
    /**
     * Filled from the envelope's "c" key; stays null when the JSON has no such key.
     */
    @JsonField(name = "c")
    RankingFeedContent content;

    public RankingFeedContent getContent() {
        return content;
    }

    /**
     * Stored as the single row 1 of the Room table ranking_feed_content.
     */
    @Entity(tableName = "ranking_feed_content")
    @JsonObject
    public static class RankingFeedContent {
        /**
         * Not a JSON field, so the parser leaves it at its initial 1 and every parsed content
         * carries the same key.
         */
        @PrimaryKey
        int id = 1;
        @JsonField(name = "playerStats")
        List<StatItem> playerStats;
        @JsonField(name = "teamStats")
        List<StatItem> teamStats;
        @JsonField(name = "sections")
        List<StatData> sections;

        /**
         * Room and the LoganSquare mapper both create the object through this constructor before
         * setting its fields.
         */
        public RankingFeedContent() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<StatItem> getPlayerStats() {
            return playerStats;
        }

        public void setPlayerStats(List<StatItem> playerStats) {
            this.playerStats = playerStats;
        }

        public List<StatItem> getTeamStats() {
            return teamStats;
        }

        public void setTeamStats(List<StatItem> teamStats) {
            this.teamStats = teamStats;
        }

        public List<StatData> getSections() {
            return sections;
        }

        public void setSections(List<StatData> sections) {
            this.sections = sections;
        }
    }
}
