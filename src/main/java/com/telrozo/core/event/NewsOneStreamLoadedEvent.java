package com.telrozo.core.event;

/**
 * Posted when the one-stream sources have been loaded.
 */
public class NewsOneStreamLoadedEvent {
}
