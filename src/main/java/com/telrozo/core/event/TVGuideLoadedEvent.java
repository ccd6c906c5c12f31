package com.telrozo.core.event;

/**
 * Posted when the TV guide has been synced and parsed.
 */
public class TVGuideLoadedEvent {
}
