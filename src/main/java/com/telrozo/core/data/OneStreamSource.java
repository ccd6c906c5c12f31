/*
 * Maps a one-stream source from the feed's JSON to a row of the Room table onestream_source, keyed
 * by the feed's own id.
 */
package com.telrozo.core.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A news source that the one-stream tab can include, in a group and optionally tied to a team.
 */
@Entity(tableName = "onestream_source")
@JsonObject
public class OneStreamSource {
    /**
     * The feed's id is the key, so the same source in a later feed maps to the same key.
     */
    @PrimaryKey
    @JsonField(name = "id")
    int id;
    @JsonField(name = "title")
    String title;
    @JsonField(name = "description")
    String description;
    @JsonField(name = "image")
    String image;
    /**
     * groupId and teamId are plain ints with no declared relation to other tables, so nothing here
     * keeps them pointing at existing groups or teams; a key the feed omits reads as 0.
     */
    @JsonField(name = "groupID")
    int groupId;
    @JsonField(name = "teamID")
    int teamId;

    public OneStreamSource() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
