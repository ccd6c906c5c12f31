package com.brightcove.player.event;

import java.util.Map;

/**
 * Stand-in for the Brightcove Player SDK's Event: a type plus a mutable property map. The map is
 * the one handed to {@link EventEmitter#emit(String, Map)}, so a listener may add entries (for
 * example the "adsRequests" answer) before calling {@link EventEmitter#respond(Event)}.
 */
public class Event {

    public static final String SOURCE = "source";
    public static final String CUE_POINT = "cue_point";
    public static final String VIDEO = "video";
    public static final String PLAYHEAD_POSITION = "playheadPosition";
    public static final String DURATION = "duration";
    public static final String ERROR_MESSAGE = "errorMessage";

    public final Map<String, Object> properties;
    private final String type;
    /** Called by {@link EventEmitter#respond(Event)}; set only on events sent by request(...). */
    EventListener responseListener;

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties;
    }

    public String getType() {
        return type;
    }
}
