package com.telrozo.core.event;

import com.telrozo.core.data.types.TVGuideRegion;

/**
 * Posted when the user has chosen the region of the TV guide.
 */
public class TVRegionSelectedEvent {
    private final TVGuideRegion item;

    public TVRegionSelectedEvent(TVGuideRegion item) {
        this.item = item;
    }

    public TVGuideRegion getItem() {
        return item;
    }
}
