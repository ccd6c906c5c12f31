package com.telrozo.core.event;

/**
 * Posted each time a match's live or preview feed has been loaded and attached.
 */
public class MatchLiveLoadedEvent {
}
