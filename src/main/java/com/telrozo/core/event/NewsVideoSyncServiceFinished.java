package com.telrozo.core.event;

/**
 * Posted when the news videos have been synced, whatever the outcome.
 */
public class NewsVideoSyncServiceFinished {
}
