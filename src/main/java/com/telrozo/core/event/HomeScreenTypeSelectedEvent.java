package com.telrozo.core.event;

import com.telrozo.core.ui.settings.HomeScreenType;

/**
 * Posted when the user has chosen the screen the app starts with.
 */
public class HomeScreenTypeSelectedEvent {
    private final HomeScreenType screenType;

    public HomeScreenTypeSelectedEvent(HomeScreenType screenType) {
        this.screenType = screenType;
    }

    public HomeScreenType getScreenType() {
        return screenType;
    }
}
