package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The stat values of one player or team, keyed by stat key: the value (text) and the average or
 * rank under it (subText).
 */
@JsonObject
public class StatItem implements Serializable {
    @JsonField(name = "id")
    Integer id;
    @JsonField(name = "teamID")
    Integer teamId;
    @JsonField(name = "text")
    Map<String, String> text = new HashMap<>();
    @JsonField(name = "subText")
    Map<String, String> subText = new HashMap<>();

    public StatItem() {
    }

    public StatItem(Integer id) {
        this.id = id;
    }

    public void addTextValue(String key, String value) {
        text.put(key, value);
    }

    public void addSubTextValue(String key, String value) {
        subText.put(key, value);
    }

    public Integer getId() {
        return id;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public Map<String, String> getText() {
        return text;
    }

    public Map<String, String> getSubText() {
        return subText;
    }
}
