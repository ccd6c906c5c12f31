package com.telrozo.core.event;

/**
 * Posted when PlayerProfileSyncService has finished, whatever the outcome.
 */
public class PlayerProfileSyncFinishedEvent {
}
