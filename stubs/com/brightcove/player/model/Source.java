package com.brightcove.player.model;

import java.util.Map;

/**
 * Stand-in for the Brightcove Player SDK's Source: one rendition of a video, described by its
 * properties. The stand-in catalog has no server and so no media URL; its sources carry only the
 * id of their video.
 */
public class Source {

    public static final String VIDEO_ID = "videoId";

    private final Map<String, Object> properties;

    public Source(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
