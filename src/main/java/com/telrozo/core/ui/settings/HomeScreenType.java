package com.telrozo.core.ui.settings;

import com.telrozo.core.R;

/**
 * The screens the app can start with; the id is what SMApplicationCore.getHomeActivityId stores.
 */
public enum HomeScreenType {
    NEWS("news", R.string.news),
    FIXTURE("fixture", R.string.screen_type_fixture);

    private final String id;
    private final int titleResId;

    HomeScreenType(String id, int titleResId) {
        this.id = id;
        this.titleResId = titleResId;
    }

    public String getId() {
        return id;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
