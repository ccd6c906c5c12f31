package com.telrozo.core.event;

import com.telrozo.core.data.NewsDisplayItem;

/**
 * Posted when a recommended tag is tapped; carries the tag as an "all" row.
 */
public class NewsTagSelectedEvent {
    private final NewsDisplayItem displayItem;

    public NewsTagSelectedEvent(NewsDisplayItem displayItem) {
        this.displayItem = displayItem;
    }

    public NewsDisplayItem getDisplayItem() {
        return displayItem;
    }
}
