package com.brightcove.player.model;

import java.util.Map;

/**
 * Stand-in for the Brightcove Player SDK's Video: a catalog entry with its properties ("id",
 * "duration" in ms) and the source the player plays.
 */
public class Video {

    public static final String ID = "id";
    public static final String DURATION = "duration";

    private final Map<String, Object> properties;
    private final Source source;

    public Video(Map<String, Object> properties, Source source) {
        this.properties = properties;
        this.source = source;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getId() {
        return (String) properties.get(ID);
    }

    /** Length in milliseconds, 0 when the properties carry none. */
    public long getDuration() {
        Object duration = properties.get(DURATION);
        return duration instanceof Number ? ((Number) duration).longValue() : 0L;
    }

    public Source getSource() {
        return source;
    }
}
