package com.telrozo.core.event;

/**
 * Posted when PlayerProfileLiveSyncService has finished.
 */
public class PlayerProfileLiveSyncFinishedEvent {
}
