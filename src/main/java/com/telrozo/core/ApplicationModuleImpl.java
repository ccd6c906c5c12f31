/*
 * Binds the core's module interface to concrete classes of this app: each method returns a fixed
 * class literal for the match-start and player-profile screens and for the news, team-news and
 * video sync services. It holds no state, so its methods can be called in any order and any number
 * of times.
 */
package com.telrozo.core;

import com.telrozo.core.service.NewsSyncService;
import com.telrozo.core.service.NewsTeamSyncService;
import com.telrozo.core.service.VideoSyncService;
import com.telrozo.core.ui.match.MatchStartActivity;
import com.telrozo.core.ui.player.PlayerProfileActivity;

/**
 * The screens and services of this app.
 */
public class ApplicationModuleImpl implements ApplicationModule {

    /**
     * Each method returns the class itself, not an instance, and returns the same class on every
     * call.
     */
    @Override
    public Class getMatchStartActivityClass() {
        return MatchStartActivity.class;
    }

    @Override
    public Class getPlayerProfileActivityClass() {
        return PlayerProfileActivity.class;
    }

    @Override
    public Class getNewsSyncServiceClass() {
        return NewsSyncService.class;
    }

    @Override
    public Class getNewsTeamSyncServiceClass() {
        return NewsTeamSyncService.class;
    }

    @Override
    public Class getVideoSyncServiceClass() {
        return VideoSyncService.class;
    }
}
