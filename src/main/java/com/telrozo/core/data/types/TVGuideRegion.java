package com.telrozo.core.data.types;

import java.io.Serializable;

/**
 * A region of the TV guide, e.g. a state, with its time zone.
 */
public class TVGuideRegion implements Serializable {
    private String name;
    private String id;
    private String timezone;

    public TVGuideRegion(String name, String id, String timezone) {
        this.name = name;
        this.id = id;
        this.timezone = timezone;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getTimezone() {
        return timezone;
    }
}
