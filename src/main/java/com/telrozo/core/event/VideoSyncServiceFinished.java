package com.telrozo.core.event;

/**
 * Posted when VideoSyncService has finished, whatever the outcome.
 */
public class VideoSyncServiceFinished {
}
