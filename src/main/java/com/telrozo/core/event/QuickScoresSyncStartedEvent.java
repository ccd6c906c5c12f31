package com.telrozo.core.event;

/**
 * Posted when QuickScoresSyncService starts.
 */
public class QuickScoresSyncStartedEvent {
}
