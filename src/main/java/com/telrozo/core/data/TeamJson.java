package com.telrozo.core.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The raw JSON of a team's feed, cached per team in the Room table teamjson.
 */
@Entity(tableName = "teamjson")
public class TeamJson {
    @PrimaryKey
    @NonNull
    String teamId = "";
    String json;

    public TeamJson() {
    }

    @NonNull
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(@NonNull String teamId) {
        this.teamId = teamId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
