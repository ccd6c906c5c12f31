package com.telrozo.core.event;

/**
 * Posted when NewsPlayerSyncService has finished, whatever the outcome.
 */
public class NewsPlayerSyncServiceFinished {
}
