package com.telrozo.core.event;

/**
 * Posted when MyTeamSyncService has finished, whatever the outcome.
 */
public class MyTeamSyncFinishedEvent {
}
