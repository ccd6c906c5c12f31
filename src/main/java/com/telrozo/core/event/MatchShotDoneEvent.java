package com.telrozo.core.event;

/**
 * Posted when a shot replay on the action field has finished.
 */
public class MatchShotDoneEvent {
}
