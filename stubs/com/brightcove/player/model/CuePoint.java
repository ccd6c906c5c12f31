package com.brightcove.player.model;

import java.util.Map;

/**
 * Stand-in for the Brightcove Player SDK's CuePoint: a marker of a type (e.g. "ad") at a position
 * in the video, sent to the player with the "setCuePoint" event.
 */
public class CuePoint {

    /** Where in the video the cue point sits; the app only places cue points BEFORE the content. */
    public enum PositionType {
        BEFORE
    }

    private final PositionType positionType;
    private final String type;
    private final Map<String, Object> properties;

    public CuePoint(PositionType positionType, String type, Map<String, Object> properties) {
        this.positionType = positionType;
        this.type = type;
        this.properties = properties;
    }

    public PositionType getPositionType() {
        return positionType;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
