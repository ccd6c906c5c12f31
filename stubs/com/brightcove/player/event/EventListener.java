package com.brightcove.player.event;

/**
 * Stand-in for the Brightcove Player SDK's EventListener: the callback an {@link EventEmitter}
 * calls for each event of the type it was registered for.
 */
public interface EventListener {

    void processEvent(Event event);
}
