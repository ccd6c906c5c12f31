/*
 * Describes how one stat is shown: its full and short titles, the format strings for its total and
 * per-game values, and an int sort order. The class only holds these values and applies none of
 * them, so sorting by sortOrder is left to its users.
 */
package com.telrozo.core.data.types;

/**
 * How a stat of the stats feed is shown: titles, value formats and its place in the list.
 */
public class StatFormatItem {
    private String key;
    private String title;
    private String shortTitle;
    private String statFormat;
    private String perGameFormat;
    private int sortOrder;

    public StatFormatItem(String key, String title, String shortTitle, String statFormat, String perGameFormat, int sortOrder) {
        this.key = key;
        this.title = title;
        this.shortTitle = shortTitle;
        this.statFormat = statFormat;
        this.perGameFormat = perGameFormat;
        this.sortOrder = sortOrder;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getStatFormat() {
        return statFormat;
    }

    public String getPerGameFormat() {
        return perGameFormat;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
