package com.telrozo.core;

/**
 * The screens and services an app flavour plugs into the core: which activity opens a match or a
 * player, and which services sync the news tabs.
 */
public interface ApplicationModule {
    Class getMatchStartActivityClass();

    Class getPlayerProfileActivityClass();

    Class getNewsSyncServiceClass();

    Class getNewsTeamSyncServiceClass();

    Class getVideoSyncServiceClass();
}
