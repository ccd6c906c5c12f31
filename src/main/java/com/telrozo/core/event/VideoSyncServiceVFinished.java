package com.telrozo.core.event;

/**
 * Posted when the vertical videos have been synced, whatever the outcome.
 */
public class VideoSyncServiceVFinished {
}
