package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One ranking page: a stat (key and title) and the ids of the players, or teams, ranked by it in
 * order.
 */
@JsonObject
public class StatData implements Serializable {
    @JsonField(name = "key")
    String key;
    @JsonField(name = "title")
    String title;
    @JsonField(name = "items")
    List<Integer> items;
    /**
     * True for a page that ranks teams rather than players.
     */
    @JsonField(name = "teams")
    boolean teams;
    boolean teamData;

    public StatData() {
    }

    /**
     * A page from a team feed; the ids arrive as raw JSON numbers.
     */
    public StatData(String key, String title, ArrayList<Object> players) {
        this.key = key;
        this.title = title;
        this.items = new ArrayList<>();
        if (players != null) {
            for (Object id : players) {
                items.add(Integer.valueOf(String.valueOf(id)));
            }
        }
    }

    public StatData(String key, String title, List<Integer> items, boolean teamData) {
        this.key = key;
        this.title = title;
        this.items = items;
        this.teamData = teamData;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getItems() {
        return items;
    }

    /**
     * The ranked ids, read as player ids.
     */
    public List<Integer> getPlayers() {
        return items;
    }

    public boolean isTeams() {
        return teams;
    }

    /**
     * True when the ids were filtered down to team rows.
     */
    public boolean isTeamData() {
        return teamData;
    }
}
