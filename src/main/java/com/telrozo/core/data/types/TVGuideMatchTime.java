package com.telrozo.core.data.types;

import com.telrozo.core.util.DateUtils;

import java.util.Date;

/**
 * A broadcast of a match on one channel: when, and its delay ("live" or e.g. "1 hr").
 */
public class TVGuideMatchTime {
    private String channelId;
    private String utcStartTime;
    private String delay;

    public TVGuideMatchTime(String channelId, String utcStartTime, String delay) {
        this.channelId = channelId;
        this.utcStartTime = utcStartTime;
        this.delay = delay;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDelay() {
        return delay;
    }

    /**
     * The broadcast start, parsed from its UTC string; null when that does not parse.
     */
    public Date getStartTime() {
        return DateUtils.parseStringToDate(utcStartTime);
    }
}
