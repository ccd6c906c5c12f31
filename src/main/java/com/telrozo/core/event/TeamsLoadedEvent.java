package com.telrozo.core.event;

/**
 * Posted when the teams and players dictionary has been loaded.
 */
public class TeamsLoadedEvent {
}
