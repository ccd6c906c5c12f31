package com.telrozo.core.ui.news;

/**
 * The news of a team; the tab type (one per team) is set by the screen.
 */
public class NewsTeamViewModel extends BaseNewsViewModel {
    public NewsTeamViewModel() {
        super(0);
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
