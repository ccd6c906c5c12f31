package com.telrozo.core.event;

/**
 * Posted when NewsTeamSyncService has finished, whatever the outcome.
 */
public class NewsTeamSyncServiceFinished {
}
