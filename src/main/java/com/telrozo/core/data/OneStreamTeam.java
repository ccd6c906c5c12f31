/*
 * Maps a team's starting one-stream sources from the feed's JSON to a row of the Room table
 * onestream_team, keyed by the team id.
 */
package com.telrozo.core.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The one-stream sources that a team's stream starts with.
 */
@Entity(tableName = "onestream_team")
@JsonObject
public class OneStreamTeam {
    @PrimaryKey
    @JsonField(name = "id")
    int id;
    /**
     * The source ids are strings here while OneStreamSource.id is an int, so matching them needs a
     * conversion; null when the feed omits sourceIDs.
     */
    @JsonField(name = "sourceIDs")
    List<String> sourceIdList;

    public OneStreamTeam() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getSourceIdList() {
        return sourceIdList;
    }

    public void setSourceIdList(List<String> sourceIdList) {
        this.sourceIdList = sourceIdList;
    }
}
