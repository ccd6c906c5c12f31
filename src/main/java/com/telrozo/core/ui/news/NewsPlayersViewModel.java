package com.telrozo.core.ui.news;

/**
 * The news about the players of a team; the tab type (one per team) is set by the screen.
 */
public class NewsPlayersViewModel extends BaseNewsViewModel {
    public NewsPlayersViewModel() {
        super(0);
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
