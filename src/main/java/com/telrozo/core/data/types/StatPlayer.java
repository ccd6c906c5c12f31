package com.telrozo.core.data.types;

import java.util.HashMap;

/**
 * A player's raw stat values in the stats feed, with the player's key.
 */
public class StatPlayer {
    private HashMap<String, Object> values;
    private String key;

    public StatPlayer(HashMap<String, Object> values, String key) {
        this.values = values;
        this.key = key;
    }

    public HashMap<String, Object> getValues() {
        return values;
    }

    public String getKey() {
        return key;
    }
}
