/*
 * Holds a team's view data. Only teamId and a JSON string reach the database, through
 * getContentValues and the Db contract. The players, injuries, labels, feed items, news, odds and
 * merchandise link are plain in-memory fields set and read through accessors. Nothing here reads a
 * cursor or decodes JSON, so callers fill json and the typed fields separately. The class and its
 * two nested value types are Serializable, so a whole MyTeam can be passed as a serialized object.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.net.Uri;

import com.telrozo.core.data.types.VisualStatStyles;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;
import java.util.List;

public class MyTeam implements DbObject, Serializable {

    private String teamId;
    /**
     * The only content stored besides teamId. The typed fields below are not derived from it here
     * and are not written back into it.
     */
    private String json;

    /**
     * Every field from here down is in memory only and is absent from the stored row. Serializing
     * a MyTeam also writes these fields, so each held object must be Serializable at runtime or
     * serialization fails with NotSerializableException.
     */
    private VisualStatStyles.StandardPlayerItem topThreePlayers;

    private List<TeamInjuries> teamInjuries;
    private List<Player> players;
    private List<DetailsLabel> detailsLabels;
    private List<VisualStatStyles.BaseFeedItem> teamInfoItems;

    private List<NewsItem> articles;
    private List<NewsItem> tweets;

    private String merchandiseURL;

    private VisualStatStyles.Odds odds;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public List<TeamInjuries> getTeamInjuries() {
        return teamInjuries;
    }

    public void setTeamInjuries(List<TeamInjuries> teamInjuries) {
        this.teamInjuries = teamInjuries;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public List<DetailsLabel> getDetailsLabels() {
        return detailsLabels;
    }

    public void setDetailsLabels(List<DetailsLabel> detailsLabels) {
        this.detailsLabels = detailsLabels;
    }

    public VisualStatStyles.StandardPlayerItem getTopThreePlayers() {
        return topThreePlayers;
    }

    public void setTopThreePlayers(VisualStatStyles.StandardPlayerItem topThreePlayers) {
        this.topThreePlayers = topThreePlayers;
    }

    public List<NewsItem> getArticles() {
        return articles;
    }

    public void setArticles(List<NewsItem> articles) {
        this.articles = articles;
    }

    public List<NewsItem> getTweets() {
        return tweets;
    }

    public void setTweets(List<NewsItem> tweets) {
        this.tweets = tweets;
    }

    public String getMerchandiseURL() {
        return merchandiseURL;
    }

    public void setMerchandiseURL(String merchandiseURL) {
        this.merchandiseURL = merchandiseURL;
    }

    public List<VisualStatStyles.BaseFeedItem> getTeamInfoItems() {
        return teamInfoItems;
    }

    public void setTeamInfoItems(List<VisualStatStyles.BaseFeedItem> teamInfoItems) {
        this.teamInfoItems = teamInfoItems;
    }

    public VisualStatStyles.Odds getOdds() {
        return odds;
    }

    public void setOdds(VisualStatStyles.Odds odds) {
        this.odds = odds;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(MyTeam.Db.TEAM_ID, teamId);
        values.put(MyTeam.Db.JSON, json);
        return values;
    }

    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String TEAM_ID = "teamId";
        @Column(Column.Type.TEXT)
        String JSON = "json";
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/myteam");
    }

    /**
     * Immutable pair of a player id and an injury text. The id is an int here, while Player and
     * Injury keep ids as strings, so matching them needs a conversion.
     */
    public static class TeamInjuries implements Serializable {
        int playerId;
        String injury;

        public TeamInjuries(int playerId, String injury) {
            this.playerId = playerId;
            this.injury = injury;
        }

        public int getPlayerId() {
            return playerId;
        }

        public String getInjury() {
            return injury;
        }
    }

    /**
     * Immutable title/value pair of display strings.
     */
    public static class DetailsLabel implements Serializable {
        private String title;
        private String value;

        public DetailsLabel(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

}
