package com.telrozo.core.data.types;

import java.util.ArrayList;

/**
 * One tab of a player profile: its title, the header it shows and its feed items.
 */
public class PlayerProfileTabData {
    private String title;
    private String headerId;
    private ArrayList<VisualStatStyles.BaseFeedItem> tabContent;

    public PlayerProfileTabData(String title, String headerId, ArrayList<VisualStatStyles.BaseFeedItem> tabContent) {
        this.title = title;
        this.headerId = headerId;
        this.tabContent = tabContent;
    }

    public String getTitle() {
        return title;
    }

    public String getHeaderId() {
        return headerId;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getTabContent() {
        return tabContent;
    }
}
