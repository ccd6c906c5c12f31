package com.telrozo.core.event;

/**
 * Posted when NewsSyncService has finished, whatever the outcome.
 */
public class NewsSyncServiceFinished {
}
