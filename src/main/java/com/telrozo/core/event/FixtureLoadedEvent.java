package com.telrozo.core.event;

/**
 * Posted when a fixture page has loaded its matches.
 */
public class FixtureLoadedEvent {
}
