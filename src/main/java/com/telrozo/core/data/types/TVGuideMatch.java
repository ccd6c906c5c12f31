package com.telrozo.core.data.types;

import java.util.ArrayList;
import java.util.List;

/**
 * A match in the TV guide and its broadcasts.
 */
public class TVGuideMatch {
    private long id;
    private ArrayList<TVGuideMatchTime> times;

    public TVGuideMatch(long id, ArrayList<TVGuideMatchTime> times) {
        this.id = id;
        this.times = times;
    }

    public Long getId() {
        return id;
    }

    public List<TVGuideMatchTime> getTimes() {
        return times;
    }
}
