/*
 * Maps a one-stream group from the feed's JSON to a row of the Room table onestream_group, keyed
 * by the feed's own id.
 */
package com.telrozo.core.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A group of one-stream sources (e.g. "Clubs", "Media").
 */
@Entity(tableName = "onestream_group")
@JsonObject
public class OneStreamGroup {
    /**
     * The key comes straight from the feed, so the same group in a later feed has the same key; a
     * missing id reads as 0.
     */
    @PrimaryKey
    @JsonField(name = "id")
    int id;
    @JsonField(name = "title")
    String title;

    public OneStreamGroup() {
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
}
