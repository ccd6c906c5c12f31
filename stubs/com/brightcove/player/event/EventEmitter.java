package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Stand-in for the Brightcove Player SDK's EventEmitter: listeners by event type, called at once
 * (on the caller's thread, in registration order) by emit. request/respond lets a plugin ask the
 * app for data: the listener fills the event's properties and calls respond(event).
 */
public class EventEmitter {

    private final Map<String, LinkedHashMap<Integer, EventListener>> listeners = new HashMap<>();
    private int nextToken = 1;

    /** Registers a listener for one event type and returns the token for {@link #off}. */
    public int on(String type, EventListener listener) {
        LinkedHashMap<Integer, EventListener> forType = listeners.get(type);
        if (forType == null) {
            forType = new LinkedHashMap<>();
            listeners.put(type, forType);
        }
        int token = nextToken++;
        forType.put(token, listener);
        return token;
    }

    public void off(String type, int token) {
        LinkedHashMap<Integer, EventListener> forType = listeners.get(type);
        if (forType != null) {
            forType.remove(token);
        }
    }

    public void emit(String type) {
        emit(type, new HashMap<>());
    }

    public void emit(String type, Map<String, Object> properties) {
        dispatch(new Event(type, properties));
    }

    /**
     * Emits an event whose answer comes back through {@code responseListener} when a listener
     * calls {@link #respond(Event)}.
     */
    public void request(String type, Map<String, Object> properties, EventListener responseListener) {
        Event event = new Event(type, properties);
        event.responseListener = responseListener;
        dispatch(event);
    }

    /** Hands an event received from {@link #request} back to its sender. */
    public void respond(Event event) {
        if (event.responseListener == null) {
            Timber.w("respond(%s): the event was not sent as a request", event.getType());
            return;
        }
        event.responseListener.processEvent(event);
    }

    private void dispatch(Event event) {
        LinkedHashMap<Integer, EventListener> forType = listeners.get(event.getType());
        if (forType == null) {
            return;
        }
        // A copy, so listeners may register or remove listeners while the event is handled.
        List<EventListener> current = new ArrayList<>(forType.values());
        for (EventListener listener : current) {
            listener.processEvent(event);
        }
    }
}
