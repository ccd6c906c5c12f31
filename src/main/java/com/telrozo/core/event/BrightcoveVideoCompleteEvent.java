package com.telrozo.core.event;

/**
 * Posted when the video on the current page has played to its end.
 */
public class BrightcoveVideoCompleteEvent {
}
