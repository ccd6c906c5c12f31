package com.telrozo.core.event;

/**
 * Posted when QuickScoresSyncService has finished, whatever the outcome.
 */
public class QuickScoresSyncFinishedEvent {
}
