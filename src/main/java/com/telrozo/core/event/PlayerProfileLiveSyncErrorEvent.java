package com.telrozo.core.event;

/**
 * Posted when the live player profile feed brought no data.
 */
public class PlayerProfileLiveSyncErrorEvent {
}
